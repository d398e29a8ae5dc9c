// Stand-in for OpenCV's Core: its build information.
package org.opencv.core;

public class Core {
    public static String getBuildInformation_0() {
        // A fixed text, whereas OpenCV reads this from its native library.
        return "OpenCV stand-in: Java only, no native library";
    }
}

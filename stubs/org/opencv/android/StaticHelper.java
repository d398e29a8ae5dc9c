// Stand-in for OpenCV's StaticHelper: loads native libraries, which this host does not have.
package org.opencv.android;

public class StaticHelper {
    /** The libraries listed by the (never loaded) opencv_info library: none. */
    public static String getLibraryList() {
        return "";
    }

    /** Loads a native library; false when it cannot be loaded. */
    public static boolean a(String libName) {
        try {
            System.loadLibrary(libName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}

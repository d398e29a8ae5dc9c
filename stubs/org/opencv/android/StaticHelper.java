// Stand-in for OpenCV's StaticHelper. The OpenCV used here is the Java stand-in in stubs/org/opencv
// (Mat keeps its data in Java), so no native library stands behind it: a load has nothing to load.
package org.opencv.android;

public class StaticHelper {
    /** The libraries listed by the (never loaded) opencv_info library: none. */
    public static String getLibraryList() {
        return "";
    }

    /** Loads a native library: there is none to load, so it succeeds. */
    public static boolean loadLibrary(String libName) {
        // Always true, whereas OpenCV's loadLibrary calls System.loadLibrary and answers false
        // when that fails.
        return true;
    }
}

// Stand-in for OpenCV CvType constants under the app's name.
package app.cvtypes;

public final class MatTypes {
    /** CV_32SC2: two 32-bit ints per element. */
    public static final int INT_PAIR = 12;
}

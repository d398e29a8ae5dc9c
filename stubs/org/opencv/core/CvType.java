// Stand-in for OpenCV CvType constants.
package org.opencv.core;

public final class CvType {
    /** Two 32-bit ints per element. */
    public static final int CV_32SC2 = 12;
}

// Stand-in for OpenCV Mat: an int matrix kept in Java; nativeObj is a unique id, not a native pointer.
package org.opencv.core;

import java.util.concurrent.atomic.AtomicLong;

public class Mat {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    public final long nativeObj = NEXT_ID.getAndIncrement();
    private final int cols;
    private final int channels;
    private final int[] data;

    public Mat() {
        this(0, 0, 0);
    }

    /** {@code type} packs the channel count as OpenCV does: channels = (type >> 3) + 1. */
    public Mat(int rows, int cols, int type) {
        this.cols = cols;
        this.channels = (type >> 3) + 1;
        this.data = new int[rows * cols * channels];
    }

    /** Writes {@code values} from element (row, col) on and answers the number of bytes written. */
    public int put(int row, int col, int[] values) {
        // No type check here, whereas OpenCV's put with an int array throws
        // UnsupportedOperationException unless the depth is 32-bit int.
        System.arraycopy(values, 0, data, (row * cols + col) * channels, values.length);
        return values.length * 4;
    }
}

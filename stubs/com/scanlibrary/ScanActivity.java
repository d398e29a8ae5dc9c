// Stand-in for ScanLibrary's ScanActivity: its colour, grey and black-and-white filters, computed in Java.
package com.scanlibrary;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ScanActivity {
    private static final int MAGIC = 0, GRAY = 1, BW = 2;

    /** Each channel v becomes 1.9v - 80, clamped. */
    public static Bitmap getMagicColorBitmap(Bitmap bitmap) {
        return filter(bitmap, MAGIC);
    }

    /** Luminance 0.299R + 0.587G + 0.114B into every channel. */
    public static Bitmap getGrayBitmap(Bitmap bitmap) {
        return filter(bitmap, GRAY);
    }

    /** Luminance thresholded at 128 to black or white. */
    public static Bitmap getBWBitmap(Bitmap bitmap) {
        return filter(bitmap, BW);
    }

    /** A new ARGB_8888 bitmap; alpha kept, the input untouched, null for null. */
    private static Bitmap filter(Bitmap in, int mode) {
        if (in == null) return null;
        int w = in.getWidth(), h = in.getHeight();
        int[] px = new int[w * h];
        in.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i], r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            if (mode == MAGIC) {
                r = magic(r);
                g = magic(g);
                b = magic(b);
            } else {
                // Java arithmetic stands in for the library's native code here, so results can
                // differ; for example, pure red (255, 0, 0) gives a luminance of 76, which BW
                // turns to black.
                int y = Math.round(0.299f * r + 0.587f * g + 0.114f * b);
                r = g = b = mode == BW ? (y < 128 ? 0 : 255) : y;
            }
            px[i] = Color.argb(Color.alpha(c), r, g, b);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int magic(int v) {
        return Math.max(0, Math.min(255, Math.round(1.9f * v - 80)));
    }
}

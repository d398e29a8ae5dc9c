/*
 * Reads the same Uri twice. The first pass reads only the size; the second decodes with a
 * power-of-two sample size that brings the longer side to at most MAX_SIDE. The stream is opened
 * again because the first pass consumes it.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a picked image, scaled down so that the screens can filter it on the UI thread.
 */
public class ImageLoader {
    private static final int MAX_SIDE = 2048;

    /** Returns the image at uri, or null when it cannot be decoded. */
    public static Bitmap loadImage(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        // Example: 5000x3000 tries 1 (5000), then 2 (2500), then 4 (1250), giving a 1250x750
        // bitmap.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}

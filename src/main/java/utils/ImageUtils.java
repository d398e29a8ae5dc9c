/*
 * Reads the orientation tag from the image file at the given path and, only for the three plain
 * turns of 90, 180 and 270 degrees, returns a rotated copy of the bitmap; any other tag value, a
 * missing tag (read as 0) or an IOException leaves the input as is.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class ImageUtils {
    /** The bitmap turned upright by the EXIF orientation of its file; the same bitmap when no turn is needed. */
    public static Bitmap correctOrientation(Bitmap bitmap, String path) {
        int degrees;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
                default: return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
        // createBitmap moves the rotated bitmap back into view, so a 40x30 bitmap tagged 90 comes
        // back 30x40.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

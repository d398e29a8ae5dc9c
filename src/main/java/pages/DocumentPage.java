/*
 * Wraps a path; write replaces the file's contents with the image at JPEG quality 90. An
 * IOException is rethrown unchecked, so callers such as click handlers need no throws clause but
 * still see the failure.
 */
package pages;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/** One page of a document: its image file. */
public class DocumentPage {
    public String imagePath;

    public DocumentPage(String imagePath) {
        this.imagePath = imagePath;
    }

    /** Writes the image into the page's file as a JPEG. */
    public void write(Bitmap image) {
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

// Stand-in for Glide's RequestBuilder: decodes the file (sampled down to the view's size) into the ImageView at once; no caches.
package com.bumptech.glide;

import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestBuilder {
    private final File file;

    RequestBuilder(File file) {
        this.file = file;
    }

    /** Nothing is cached here. */
    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /** Nothing is cached here. */
    public RequestBuilder skipMemoryCache(boolean skip) {
        return this;
    }

    /** Shows the image; a missing or undecodable file leaves the view as it is. */
    public void into(ImageView view) {
        // Decodes on the calling thread before returning, where Glide loads in the background and
        // sets the image later.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (!file.isFile() || options.outWidth <= 0) return;
        // target size: the view's, else its layout size, else the screen's
        ViewGroup.LayoutParams params = view.getLayoutParams();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        // Glide instead waits for the measured size when neither the view nor its layout params
        // give one.
        int width = view.getWidth() > 0 ? view.getWidth() : params != null && params.width > 0 ? params.width : screen.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : params != null && params.height > 0 ? params.height : screen.heightPixels;
        options.inSampleSize = 1;
        // largest power of two that keeps the image at least as large as the target
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        view.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
    }
}

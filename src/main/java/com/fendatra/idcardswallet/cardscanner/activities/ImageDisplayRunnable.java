/*
 * Reads the holder's size and writes into the activity's preview, polygon view and presenter, so
 * the polygon's coordinates are in the scaled image's pixels, not in the bitmap's.
 */
package com.fendatra.idcardswallet.cardscanner.activities;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import mvp.ScannerPresenterImpl;

/**
 * Shows the bitmap as large as the crop holder allows, with the crop polygon over it just inside
 * the image corners; the shown bitmap is the one the enhance button crops. Posted on the holder,
 * so it runs once the holder has its size.
 */
public class ImageDisplayRunnable implements Runnable {
    public final SimpleDocumentScannerActivity activity;
    public final Bitmap bitmap;

    public ImageDisplayRunnable(SimpleDocumentScannerActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A null bitmap leaves the screen unchanged, including the enhance button.
        if (bitmap == null) return;
        // The smaller ratio fits both sides; for example, a 1000×500 bitmap in an 800×800 holder
        // gives 0.8, so the image is shown at 800×400.
        float scale = Math.min(activity.cropHolder.getWidth() / (float) bitmap.getWidth(),
                activity.cropHolder.getHeight() / (float) bitmap.getHeight());
        int width = Math.round(bitmap.getWidth() * scale), height = Math.round(bitmap.getHeight() * scale);
        activity.previewImage.setImageBitmap(bitmap);
        resize(activity.previewImage, width, height);
        resize(activity.polygonView, width, height);

        // Corners sit 5% in from each edge; for 800×400 that is 40 and 20 px, so corner 0 is (40,
        // 20) and corner 3 is (760, 380).
        float insetX = width / 20f, insetY = height / 20f;
        Map<Integer, PointF> points = new HashMap<>();
        points.put(0, new PointF(insetX, insetY));
        points.put(1, new PointF(width - insetX, insetY));
        points.put(2, new PointF(insetX, height - insetY));
        points.put(3, new PointF(width - insetX, height - insetY));
        activity.polygonView.setPoints(points);
        activity.polygonView.setVisibility(View.VISIBLE);

        ((ScannerPresenterImpl) activity.presenter).bitmap = bitmap;
        ((View) activity.enhanceButton.getParent()).setVisibility(View.VISIBLE);
        // The button's parent was shown just before, because the button cannot appear inside a
        // hidden parent.
        activity.enhanceButton.setVisibility(View.VISIBLE);
    }

    private static void resize(View view, int width, int height) {
        // Edits the existing params, so the view must already have them from its layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}

package com.fendatra.idcardswallet.cardscanner.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.fendatra.idcardswallet.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.Map;

import z5.ScannerPresenterImpl;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimpleDocumentScannerActivityTest {
    /** Started the way start(...) asks for it, with the queued image display run. */
    private static SimpleDocumentScannerActivity start(String path) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDocumentScannerActivity.start(from, path, "folder");
        Intent intent = shadowOf(from).getNextStartedActivity();
        SimpleDocumentScannerActivity activity =
                Robolectric.buildActivity(SimpleDocumentScannerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String image() throws Exception {
        return Screens.imageFile("document.png", Color.RED).getPath();
    }

    /** The picked 8x6 image, decoded from its file. */
    private static SimpleDocumentScannerActivity picked() throws Exception {
        SimpleDocumentScannerActivity activity = start("");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        assertEquals(View.GONE, activity.polygonView.getVisibility());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(image()))));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The image fills the holder's width or height, under a polygon of its size, and can be saved. */
    private static void assertShown(SimpleDocumentScannerActivity activity) {
        Bitmap bitmap = ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap();
        int width = activity.previewImage.getWidth(), height = activity.previewImage.getHeight();
        assertTrue(width == activity.cropHolder.getWidth() || height == activity.cropHolder.getHeight());
        assertEquals(width * bitmap.getHeight(), height * bitmap.getWidth(), bitmap.getWidth());
        assertEquals(View.VISIBLE, activity.polygonView.getVisibility());
        assertEquals(width, activity.polygonView.getWidth());
        Map<Integer, PointF> points = activity.polygonView.getPoints();
        assertTrue(points.get(0).x > 0 && points.get(3).x < width && points.get(3).y < height);
        assertTrue(activity.enhanceButton.isShown());
    }

    @Test
    public void anImagePathIsShownWithTheCropPolygon() throws Exception {
        assertShown(start(image()));
    }

    @Test
    public void withoutAPathThePickedImageIsShown() throws Exception {
        SimpleDocumentScannerActivity activity = picked();
        assertShown(activity);
        assertEquals(8, ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void enhanceSavesThePolygonsCropAndFinishes() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SimpleDocumentScannerActivity activity = picked();
        // The left half of the shown image
        float width = activity.polygonView.getWidth(), height = activity.polygonView.getHeight();
        activity.polygonView.setPoints(Map.of(0, new PointF(0, 0), 1, new PointF(width / 2, 0),
                2, new PointF(0, height), 3, new PointF(width / 2, height)));
        activity.enhanceButton.performClick();

        File[] saved = new File(ScannerPresenterImpl.imageDirectoryPath).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Bitmap crop = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(4, crop.getWidth());
        assertEquals(6, crop.getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openCvWithoutANativeLibraryReportsAnErrorThatCloses() throws Exception {
        SimpleDocumentScannerActivity activity = start(image());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("OpenCV Error", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

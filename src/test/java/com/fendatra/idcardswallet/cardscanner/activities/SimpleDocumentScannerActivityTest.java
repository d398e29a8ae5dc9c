/*
 * Robolectric tests, with native graphics so that bitmaps hold real pixels, of the crop screen
 * that shows a picture under a draggable polygon. A test either starts the screen with an image
 * path, the way the static start method asks, or starts it with no path and feeds a picture
 * through the chooser result in picked. assertShown then checks that the preview keeps the
 * picture's aspect ratio inside its holder, with the polygon over it. The gallery test goes the
 * whole way from a document screen through the scanner and back, and checks that saving the
 * polygon's area adds a page cropped at full resolution.
 */
package com.fendatra.idcardswallet.cardscanner.activities;

import static com.fendatra.idcardswallet.Screens.context;
import static com.fendatra.idcardswallet.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.fendatra.idcardswallet.R;
import com.fendatra.idcardswallet.Screens;
import com.fendatra.idcardswallet.cardscanner.document.DocumentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import pages.DocumentPage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimpleDocumentScannerActivityTest {
    /** Started the way start(...) asks for it, with the queued image display run. */
    private static SimpleDocumentScannerActivity start(String path) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDocumentScannerActivity.start(from, path, "folder");
        // The intent the static start method fired is replayed into a real build of the scanner.
        return scanner(shadowOf(from).getNextStartedActivity());
    }

    private static SimpleDocumentScannerActivity scanner(Intent intent) {
        SimpleDocumentScannerActivity activity =
                Robolectric.buildActivity(SimpleDocumentScannerActivity.class, intent).setup().get();
        // Idling runs the image display the activity queued, so sizes and the polygon are set
        // before the test looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String image() throws Exception {
        return Screens.imageFile("document.png", Color.RED).getPath();
    }

    /** A 300x500 picture, its top half red and its bottom half blue. */
    private static String portrait() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Rows 250 to 499 become blue, so the top half, rows 0 to 249, stays red.
        for (int y = 250; y < 500; y++) for (int x = 0; x < 300; x++) bitmap.setPixel(x, y, Color.BLUE);
        return Screens.imageFile("portrait.png", bitmap).getPath();
    }

    /** The image picked in the scanner, decoded from its file. */
    private static SimpleDocumentScannerActivity picked(SimpleDocumentScannerActivity activity, String image) {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // With no usable path, the scanner asks for a picture through a chooser, and the polygon
        // stays hidden until one arrives.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        assertEquals(View.GONE, activity.polygonView.getVisibility());
        // The picked image comes back as a file Uri in a RESULT_OK result, as a gallery would
        // return it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(image))));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The image fills the holder's width or height, inside it, under a polygon of its size, and can be saved. */
    private static void assertShown(SimpleDocumentScannerActivity activity) {
        Bitmap bitmap = ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap();
        int width = activity.previewImage.getWidth(), height = activity.previewImage.getHeight();
        // Fitting means at least one side of the preview matches the holder exactly.
        assertTrue(width == activity.cropHolder.getWidth() || height == activity.cropHolder.getHeight());
        assertTrue(activity.polygonView.getTop() >= 0 && activity.polygonView.getBottom() <= activity.cropHolder.getHeight());
        assertTrue(activity.polygonView.getLeft() >= 0 && activity.polygonView.getRight() <= activity.cropHolder.getWidth());
        // Checks the aspect ratio with a delta of one bitmap width, which lets the preview height
        // be off by one pixel. For the 300x500 portrait in a preview 330 wide, the height must be
        // within one pixel of 550, since 330*500 and 550*300 are both 165000.
        assertEquals(width * bitmap.getHeight(), height * bitmap.getWidth(), bitmap.getWidth());
        assertEquals(View.VISIBLE, activity.polygonView.getVisibility());
        assertEquals(width, activity.polygonView.getWidth());
        Map<Integer, PointF> points = activity.polygonView.getPoints();
        // Points 0 and 3 lie strictly inside the preview, so the polygon starts inset from the
        // image edges.
        assertTrue(points.get(0).x > 0 && points.get(3).x < width && points.get(3).y < height);
        assertTrue(activity.enhanceButton.isShown());
    }

    @Test
    public void anImagePathIsShownWithTheCropPolygon() throws Exception {
        assertShown(start(image()));
    }

    @Test
    public void withoutAPathThePickedPortraitImageIsShownWhole() throws Exception {
        SimpleDocumentScannerActivity activity = picked(start(""), portrait());
        assertShown(activity);
        // The 300x500 portrait keeps its full width of 300 in the preview bitmap, so it is not
        // scaled down.
        assertEquals(300, ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void galleryThenSaveAddsThePolygonsCropAsTheDocumentsLastPageShownOnReturn() throws Exception {
        File folder = new File(context().getCacheDir(), "Receipt");
        folder.mkdirs();
        // The document folder starts with one page, 01.jpg, so a saved crop must become the second
        // cell.
        Screens.imageFile("Receipt/01.jpg", Color.GREEN);
        ActivityController<DocumentActivity> document = Robolectric.buildActivity(DocumentActivity.class,
                new Intent().putExtra("folderPath", folder.getPath())).setup();
        document.get().findViewById(R.id.menu_item_gallery).performClick();
        SimpleDocumentScannerActivity activity = picked(scanner(shadowOf(document.get()).getNextStartedActivity()), portrait());
        // Pausing and stopping the document screen puts it in the background, as it would be
        // behind the scanner.
        document.pause().stop();
        // The top half of the shown image, saved while an earlier task still runs
        float width = activity.polygonView.getWidth(), height = activity.polygonView.getHeight();
        // Corners 0 and 1 sit on the top edge and corners 2 and 3 halfway down, so the polygon
        // covers the red top half of the shown picture.
        activity.polygonView.setPoints(Map.of(0, new PointF(0, 0), 1, new PointF(width, 0),
                2, new PointF(0, height / 2), 3, new PointF(width, height / 2)));
        CountDownLatch earlier = new CountDownLatch(1);
        // AsyncTask.execute runs on the shared serial executor, so this blocker holds that queue
        // until the latch is released. Any AsyncTask work the save queues has to wait behind it.
        AsyncTask.execute(() -> {
            try {
                earlier.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        activity.enhanceButton.performClick();
        // The scanner closes as soon as save is tapped, while the blocked task still keeps the
        // queue busy.
        assertTrue(activity.isFinishing());

        // The document screen is back in the foreground before the save can finish, so the new
        // page has to appear on the resumed screen.
        document.restart().resume();
        earlier.countDown();
        settle();
        assertEquals(2, document.get().gridView.getChildCount());
        Bitmap crop = BitmapFactory.decodeFile(((DocumentPage) document.get().adapter.mItems.get(1)).imagePath);
        // 300x250 is the top half of the 300x500 picture at its full size, not at the preview's
        // scale.
        assertEquals(300, crop.getWidth());
        assertEquals(250, crop.getHeight());
        int centre = crop.getPixel(150, 125);
        // Thresholds instead of an exact colour allow for small shifts from encoding while still
        // telling the red half from the blue.
        assertTrue(Color.red(centre) > 200 && Color.blue(centre) < 60);
    }

    @Test
    public void openCvStartsWithNoErrorDialog() throws Exception {
        ActivityController<SimpleDocumentScannerActivity> controller = Robolectric.buildActivity(
                SimpleDocumentScannerActivity.class, new Intent().putExtra("key_document", image())).setup();
        // Pausing and resuming runs the resume path a second time, where the screen must neither
        // raise an error dialog nor close itself.
        controller.pause().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(controller.get().isFinishing());
    }
}

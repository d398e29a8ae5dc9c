/*
 * Tests the crop screen, which takes its input from the static AppUtils.currentBitmap and writes
 * its result back there. Each test starts it on a uniform 40x30 grey image, clicks the filter,
 * rotate, done or edit controls, and checks the pixel at (5, 5) or the bitmap's size afterwards.
 * Because the image is uniform, one pixel stands for the whole view.
 */
package com.fendatra.idcardswallet.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.fendatra.idcardswallet.R;
import com.fendatra.idcardswallet.cardscanner.process.view.ProcessImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropDocumentActivityTest {
    /**
     * A grey of 100 in each channel, against which the expected values below show each filter's
     * change.
     */
    private static final int GREY = Color.rgb(100, 100, 100);

    private CropDocument_Activity start() {
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(GREY);
        // The screen reads this static field while being created, so it must be set before the
        // activity is built.
        AppUtils.currentBitmap = image;
        return Robolectric.buildActivity(CropDocument_Activity.class).setup().get();
    }

    private static int shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(5, 5);
    }

    /** Clicks, then lets the filter's background work and its UI update run. */
    private static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        // Twenty rounds of a 20 ms sleep followed by idling the main looper, about 400 ms in all,
        // give background work time to finish and its posted updates time to run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheImageWithBrightnessAndFilters() throws Exception {
        CropDocument_Activity activity = start();
        // Before any change the crop view shows 120 rather than the stored 100, and setting the
        // brightness bar to 50 lifts it to 150.
        assertEquals(Color.rgb(120, 120, 120), shown(activity.cropView));
        ((SeekBar) activity.findViewById(R.id.seekBarBrightness)).setProgress(50);
        assertEquals(Color.rgb(150, 150, 150), shown(activity.cropView));

        // The original view keeps the untouched grey, while the colour filter gives 110 in both
        // the crop view and its own preview.
        assertEquals(GREY, shown(activity.originalView));
        click(activity, R.id.iv_color);
        assertEquals(Color.rgb(110, 110, 110), shown(activity.cropView));
        assertEquals(Color.rgb(110, 110, 110), shown(activity.colorView));
        // The black filter turns this grey fully black, whereas the sharp-black and original
        // choices both give back the input grey.
        click(activity, R.id.iv_ocv_black);
        assertEquals(Color.BLACK, shown(activity.cropView));
        click(activity, R.id.iv_sharp_black);
        assertEquals(GREY, shown(activity.cropView));
        click(activity, R.id.iv_original);
        assertEquals(GREY, shown(activity.cropView));
    }

    @Test
    public void rotateTurnsTheImageTheScreenDrawsAndDoneReturnsTheCrop() throws Exception {
        CropDocument_Activity activity = start();
        click(activity, R.id.iv_Rotate_Doc);
        // Rotation replaces the shared bitmap with a turned one, so 40x30 becomes 30x40.
        assertEquals(30, AppUtils.currentBitmap.getWidth());
        assertEquals(40, AppUtils.currentBitmap.getHeight());
        View screen = activity.getWindow().getDecorView();
        // Drawing the whole window into an offscreen bitmap checks that the screen renders after
        // the rotation without throwing.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        click(activity, R.id.iv_done);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The crop comes back through the shared bitmap; the delta of 1 lets its width differ from
        // 30 by one pixel.
        assertEquals(30, AppUtils.currentBitmap.getWidth(), 1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editOpensTheProcessScreenWithTheCrop() throws Exception {
        CropDocument_Activity activity = start();
        click(activity, R.id.iv_edit);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProcessImageActivity.class.getName(), next.getComponent().getClassName());
        // FORWARD_RESULT sends the process screen's result on to whoever started the crop screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        // Edit stores the brightened crop in the shared bitmap before leaving, so its pixel reads
        // 120, not the original 100.
        assertEquals(Color.rgb(120, 120, 120), AppUtils.currentBitmap.getPixel(5, 5));
    }
}

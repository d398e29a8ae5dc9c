/*
 * Robolectric tests, with native graphics, of the page viewer and of the screen that stacks pages
 * into one image. Both screens get their pages as a string list of file paths under the "pages"
 * extra, and the viewer also gets a starting position. The viewer test swipes, rotates, signs and
 * deletes on a white page written through DocumentPage, and checks the file on disk after each
 * step.
 */
package com.fendatra.idcardswallet.cardscanner.handle;

import static com.fendatra.idcardswallet.Screens.context;
import static com.fendatra.idcardswallet.Screens.imageFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import com.fendatra.idcardswallet.R;
import com.fendatra.idcardswallet.cardscanner.process.view.CombineBitMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pages.DocumentPage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandleActivityTest {
    private HandleActivity activity;

    private static Intent pages(File first, File second) {
        return new Intent().putStringArrayListExtra("pages", new ArrayList<>(List.of(first.getPath(), second.getPath())));
    }

    /** Pixels of the signature's blue ink. */
    private static long inked(File page) {
        Bitmap image = BitmapFactory.decodeFile(page.getPath());
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // A pixel counts as ink when its blue exceeds its red by more than 60. White (255,255,255)
        // gives 0 and pure blue gives 255.
        return Arrays.stream(pixels).filter(p -> Color.blue(p) - Color.red(p) > 60).count();
    }

    private void swipe(float fromX, float toX) {
        // Sends down and up with no moves between them, at a height of 50; the x values set the
        // swipe direction.
        activity.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        activity.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    @Test
    public void theViewerShowsThePageAndItsButtonsAct() throws Exception {
        File page = new File(context().getCacheDir(), "page.jpg");
        Bitmap white = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        // The second page is a 240x160 white image, so both rotation and ink show up in its file.
        new DocumentPage(page.getPath()).write(white);
        activity = Robolectric.buildActivity(HandleActivity.class, pages(imageFile("red.png", Color.RED), page).putExtra("position", 1)).setup().get();
        assertNotNull(activity.layoutTop);
        assertNotNull(activity.layoutBot);
        assertEquals(1, activity.viewPager.current);
        assertNotNull(activity.viewPager.getDrawable());
        // A swipe from x 20 to 200 moves right, back to page 0. The reverse swipe returns to page
        // 1, which the buttons then act on.
        swipe(20, 200);
        assertEquals(0, activity.viewPager.current);
        swipe(200, 20);

        click(R.id.imgRotate);
        // Rotating swaps the sides, so the page that was 240 wide is now 160 wide in the file on
        // disk.
        assertEquals(160, BitmapFactory.decodeFile(page.getPath()).getWidth());

        click(R.id.imgSign);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Ann");
        // Nothing is inked before the dialog is confirmed.
        assertEquals(0, inked(page));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After idling the main looper, the signature must leave more than 20 blue pixels on the
        // page file.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(inked(page) > 20);

        click(R.id.vDelete);
        assertFalse(page.exists());
        // Deleting the shown page removes its file and leaves the viewer on page 0.
        assertEquals(0, activity.viewPager.current);
        click(R.id.imgBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCombinedImageStacksThePages() throws Exception {
        CombineBitMapActivity combine = Robolectric.buildActivity(CombineBitMapActivity.class,
                pages(imageFile("red.png", Color.RED), imageFile("blue.png", Color.BLUE))).setup().get();
        assertNotNull(combine.viewRoot);
        Bitmap combined = ((BitmapDrawable) combine.imgView.getDrawable()).getBitmap();
        // Two 8x6 pages stacked give 8x12. Pixel (4,2) lies in the top page, and (4,9) lies in
        // rows 6 to 11, the bottom page.
        assertEquals(8, combined.getWidth());
        assertEquals(12, combined.getHeight());
        assertEquals(Color.RED, combined.getPixel(4, 2));
        assertEquals(Color.BLUE, combined.getPixel(4, 9));
    }
}

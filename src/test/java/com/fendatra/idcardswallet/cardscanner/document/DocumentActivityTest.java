/*
 * Robolectric tests of the document screen, which shows the images in one folder as a grid of
 * numbered pages. open() creates a folder of three single-colour PNGs and builds the activity on
 * it. The tests then tap, long-press and drag cells with synthetic touch events and press the
 * toolbar and menu buttons. They check started intents, files on disk and flags the activity
 * exposes. The activity field is set only by open(), so every test calls it first.
 */
package com.fendatra.idcardswallet.cardscanner.document;

import static com.fendatra.idcardswallet.Screens.assertStarted;
import static com.fendatra.idcardswallet.Screens.context;
import static com.fendatra.idcardswallet.Screens.imageFile;
import static com.fendatra.idcardswallet.Screens.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fendatra.idcardswallet.Activities.Scanner_Activity;
import com.fendatra.idcardswallet.R;
import com.fendatra.idcardswallet.adskaf.camscanner.MyPDFActivity;
import com.fendatra.idcardswallet.cardscanner.activities.SimpleDocumentScannerActivity;
import com.fendatra.idcardswallet.cardscanner.handle.HandleActivity;
import com.fendatra.idcardswallet.cardscanner.process.view.CombineBitMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class DocumentActivityTest {
    /**
     * Pages are created as files in this cache subfolder, and the tests read the folder back to
     * check what the screen wrote.
     */
    private final File folder = new File(context().getCacheDir(), "Letter");
    private DocumentActivity activity;

    /** A document of three pages, a red, b green, c blue. */
    private void open() throws Exception {
        folder.mkdirs();
        imageFile("Letter/a.png", Color.RED);
        imageFile("Letter/b.png", Color.GREEN);
        imageFile("Letter/c.png", Color.BLUE);
        activity = Robolectric.buildActivity(DocumentActivity.class, new Intent().putExtra("folderPath", folder.getPath())).setup().get();
        // settle lets background loading of the pages finish before the grid is inspected.
        settle();
    }

    private View cell(int position, int id) {
        return activity.gridView.getChildAt(position).findViewById(id);
    }

    private void touch(int action, View at) {
        // getLeft and getTop are relative to the grid, the cell's parent, so the point is the
        // cell's centre in the grid's own coordinates.
        float x = at.getLeft() + at.getWidth() / 2f, y = at.getTop() + at.getHeight() / 2f;
        // Uses a down time of 0 and a meta state of 0; each call sends one event of the given
        // action.
        activity.gridView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private void click(int id) {
        // Idles the main looper before the click, so work posted by earlier steps has already run.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    @Test
    public void pagesShowWithTwoDigitNumbersAndATapOpensThePage() throws Exception {
        open();
        assertEquals(3, activity.gridView.getChildCount());
        // Page numbers are one-based and padded to two digits, so position 2 shows "03".
        assertEquals("03", ((TextView) cell(2, R.id.tvPage)).getText().toString());
        cell(1, R.id.imgThumb).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(HandleActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer is given the tapped position, 1 for the second cell.
        assertEquals(1, viewer.getIntExtra("position", -1));
    }

    @Test
    public void aLongPressDragsAPageAndTheDropSavesTheOrderOnce() throws Exception {
        open();
        // The bytes are kept so the test can later check that the saved pages hold exactly these
        // images.
        byte[] red = Files.readAllBytes(new File(folder, "a.png").toPath());
        byte[] green = Files.readAllBytes(new File(folder, "b.png").toPath());
        // A long press enters drag mode, which shows as the suggestion text becoming visible.
        cell(0, R.id.imgThumb).performLongClick();
        assertEquals(View.VISIBLE, activity.tvSuggest.getVisibility());
        touch(MotionEvent.ACTION_MOVE, activity.gridView.getChildAt(1));
        // Moving over cell 1 and releasing there drops page a into position 1.
        touch(MotionEvent.ACTION_UP, activity.gridView.getChildAt(1));
        assertFalse(activity.gridView.mIsEditMode);
        // The drop starts a save at once, and isSaving stays true until settle lets the save
        // finish.
        assertTrue(activity.isSaving);
        settle();
        assertFalse(activity.isSaving);
        // There are still three files after saving, so the old names are replaced rather than
        // added to.
        assertEquals(3, folder.list().length);
        // The pages are now under numbered jpg names in the new order, and their bytes equal the
        // originals, so the images are not re-encoded.
        assertArrayEquals(green, Files.readAllBytes(new File(folder, "01.jpg").toPath()));
        assertArrayEquals(red, Files.readAllBytes(new File(folder, "02.jpg").toPath()));
        // After the drop, the grid's touch listener must be a SaveTaskTouchListener.
        assertTrue(shadowOf(activity.gridView).getOnTouchListener() instanceof SaveTaskTouchListener);
    }

    @Test
    public void backMenuDoneCameraAndGalleryAct() throws Exception {
        open();
        // The activity keeps working after finish under Robolectric, so the later clicks still
        // act.
        click(R.id.imgBack);
        assertTrue(activity.isFinishing());
        click(R.id.imgMenu);
        // Menu item 0 opens the combine screen and item 1 opens the PDF list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertStarted(activity, CombineBitMapActivity.class);
        click(R.id.imgMenu);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertStarted(activity, MyPDFActivity.class);

        click(R.id.menu_item_camera);
        // Peeking leaves the intent queued, so assertStarted can still consume it.
        Intent camera = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertStarted(activity, Scanner_Activity.class);
        // A 4x4 image is put in AppUtils.currentBitmap before the camera result is delivered, and
        // the folder then has to hold a fourth file.
        AppUtils.currentBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(4, folder.list().length);

        click(R.id.menu_item_gallery);
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleDocumentScannerActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanner is given this folder, so its saved crop belongs to this document.
        assertEquals(folder.getPath(), scanner.getStringExtra("folderPath"));

        activity.editName.setText("Contract");
        click(R.id.imgDone);
        // Done renames the document, so a sibling folder named after the edited text must exist.
        assertTrue(new File(folder.getParent(), "Contract").isDirectory());
    }
}

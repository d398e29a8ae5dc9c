/*
 * Robolectric tests, with native graphics, of the screen that filters, adjusts, rotates and saves
 * one image. start() places a 40x30 image in AppUtils.currentBitmap before building the activity,
 * so each test's expected pixels follow from its single colour, rgb(200, 100, 50).
 */
package com.fendatra.idcardswallet.cardscanner.process.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatra.idcardswallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProcessImageActivityTest {
    private ProcessImageActivity start() {
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(200, 100, 50));
        // Set before buildActivity, so the image is already in place when the activity is created.
        AppUtils.currentBitmap = image;
        return Robolectric.buildActivity(ProcessImageActivity.class).setup().get();
    }

    private static int background(ViewGroup row) {
        return ((ColorDrawable) row.findViewById(R.id.item_background).getBackground()).getColor();
    }

    @Test
    public void filtersAreListedAndATapAppliesOneAndMovesTheSelection() {
        ProcessImageActivity activity = start();
        assertEquals(11, activity.adapter.getItemCount());
        // The filter rows sit two levels inside the RecyclerView's first child.
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.rcView.getChildAt(0)).getChildAt(0));
        ViewGroup original = (ViewGroup) list.getChildAt(0);
        assertEquals("Original", ((TextView) original.findViewById(R.id.tvTitle)).getText().toString());
        // The selected row's background is colorAccent, and the other rows use gray.
        assertEquals(activity.getColor(R.color.colorAccent), background(original));

        list.getChildAt(2).performClick();
        assertEquals("Invert", ((TextView) list.getChildAt(2).findViewById(R.id.tvTitle)).getText().toString());
        // Invert gives 255 minus each channel, so 200,100,50 becomes 55,155,205.
        assertEquals(Color.rgb(55, 155, 205), activity.imageFilter.getBitmap().getPixel(1, 1));
        assertEquals(activity.getColor(R.color.colorAccent), background((ViewGroup) list.getChildAt(2)));
        assertEquals(activity.getColor(R.color.gray), background((ViewGroup) list.getChildAt(0)));
    }

    @Test
    public void contrastAndRotateChangeTheImage() {
        ProcessImageActivity activity = start();
        // Called directly, as if the user had moved the bar to 100.
        activity.onProgressChanged(activity.sbFilter, 100, true);
        // Full contrast pushes the channels apart: red clamps at 255, green falls from 100 to 72,
        // and blue falls to 0.
        assertEquals(Color.rgb(255, 72, 0), activity.imageFilter.getBitmap().getPixel(1, 1));
        activity.findViewById(R.id.imgRotate).performClick();
        // Rotation swaps the sides, so 40x30 becomes 30x40.
        assertEquals(30, activity.currentBitmap.getWidth());
        assertEquals(40, activity.currentBitmap.getHeight());
    }

    @Test
    public void saveWritesAJpegAndReturnsOk() {
        ProcessImageActivity activity = start();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "ID_card");
        // Only DCIM is created here, so the ID_card folder itself has to come from the save;
        // otherwise listFiles returns null.
        folder.getParentFile().mkdirs();
        // Idling first runs the work the activity posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.imgSave).performClick();
        File[] saved = folder.listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // After saving, the screen reports RESULT_OK and closes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}

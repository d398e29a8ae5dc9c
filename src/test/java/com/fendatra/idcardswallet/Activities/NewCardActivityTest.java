/*
 * Walks New_Card_Activity through making a card: a refused save, a front image from the scanner
 * once the camera permission is granted, a back image from the gallery through the crop screen,
 * and then a save that writes the card to the database. Images pass between screens through the
 * static AppUtils.currentBitmap, so each step sets or reads it in the order the screens expect.
 * The target category is handed over the same way, through AppConstants.selectedCategoryId, which
 * must be set before the activity is built.
 */
package com.fendatra.idcardswallet.Activities;

import static com.fendatra.idcardswallet.Screens.context;
import static com.fendatra.idcardswallet.Screens.imageFile;
import static com.fendatra.idcardswallet.Screens.newCategory;
import static com.fendatra.idcardswallet.Screens.settle;
import static com.fendatra.idcardswallet.Screens.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.fendatra.idcardswallet.R;

import db.DatabaseProvider;
import entity.CardCategory;
import entity.CardEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import constants.AppConstants;
import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewCardActivityTest {
    /** Taps an image slot and picks the camera (0) or the gallery (1). */
    private static ShadowActivity.IntentForResult choose(New_Card_Activity activity, int slot, int source) {
        activity.findViewById(slot).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void aNameAndBothImagesFromTheScannerAndTheGalleryMakeACard() throws Exception {
        CardCategory category = newCategory("Ids", 1);
        AppConstants.selectedCategoryId = category.id;
        New_Card_Activity activity = Robolectric.buildActivity(New_Card_Activity.class).setup().get();

        activity.findViewById(R.id.save_card).performClick();
        // Saving with no name and no images only shows the incomplete toast; nothing is written
        // and the screen stays open.
        assertEquals(activity.getString(R.string.new_card_incomplete), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.front_image).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Choosing the camera first asks for CAMERA. Scanner_Activity is started only after the
        // grant and the result callback with request code 200.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        // The permission callback is invoked by hand with code 200 and the activity's own
        // cameraPermissions array, matching what the activity checks for before it opens the
        // scanner.
        activity.onRequestPermissionsResult(200, activity.cameraPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Scanner_Activity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner hands its picture back through AppUtils.currentBitmap, so a 1x1 blue bitmap
        // is placed there before RESULT_OK comes back with no data intent.
        AppUtils.currentBitmap = Bitmap.createBitmap(new int[]{Color.BLUE}, 1, 1, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult pick = choose(activity, R.id.back_image, 1);
        Uri picked = Uri.fromFile(imageFile("back.png", Color.GREEN));
        // The gallery result carries only a file URI. The activity decodes that file into
        // currentBitmap, which is why the pixel reads green, and then sends it on to the crop
        // screen.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropDocument_Activity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Color.GREEN, AppUtils.currentBitmap.getPixel(0, 0));
        // Returning RESULT_OK from the crop screen, with currentBitmap still holding the green
        // image, fills the back slot.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);

        ((EditText) activity.findViewById(R.id.card_name)).setText("National ID");
        activity.findViewById(R.id.save_card).performClick();
        settle();
        assertTrue(activity.isFinishing());
        // The category was made fresh for this test, so the first card in its list is the one just
        // saved.
        CardEntity card = value(DatabaseProvider.getDatabase(context()).cardCategoryDao().getByCategoryId(category.id)).get(0);
        assertEquals("National ID", card.name);
        // The front image is read back from its saved file. Blue is compared with a delta of 4, so
        // small changes from encoding the file still pass.
        assertEquals(255, Color.blue(BitmapFactory.decodeFile(card.frontSideImagePath).getPixel(0, 0)), 4);
        assertNotNull(BitmapFactory.decodeFile(card.backSideImagePath));
    }
}

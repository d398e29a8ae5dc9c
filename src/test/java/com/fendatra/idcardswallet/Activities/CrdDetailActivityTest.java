/*
 * Drives the card detail screen under Robolectric with native graphics. A card with a solid blue
 * front and green back is stored through the shared Screens helpers, the screen is opened for it,
 * and both images are checked by pixel. A long press on the back image and confirming the dialog
 * must show the saved toast and record a MediaStore insert under the Pictures folder. Tapping the
 * front must start the full-screen viewer, which is then built from that intent and must show the
 * blue image.
 */
package com.fendatra.idcardswallet.Activities;

import static com.fendatra.idcardswallet.Screens.newCard;
import static com.fendatra.idcardswallet.Screens.newCategory;
import static com.fendatra.idcardswallet.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.fendatra.idcardswallet.R;

import entity.CardEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import constants.AppConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CrdDetailActivityTest {
    @Test
    public void showsBothImagesAndALongPressSavesOneToTheGallery() throws Exception {
        CardEntity card = newCard(newCategory("Family", 6), "Health card", Color.BLUE, Color.GREEN);
        // Set before the activity is built, since setup creates, starts and resumes it in one
        // step.
        AppConstants.selectedCardId = card.id;
        Intent intent = new Intent().putExtra("card_name", card.name);
        CrdDetailActivity activity = Robolectric.buildActivity(CrdDetailActivity.class, intent).setup().get();
        settle();
        assertEquals("Health card", activity.getTitle().toString());
        ImageView front = activity.findViewById(R.id.front_image);
        ImageView back = activity.findViewById(R.id.back_image);
        assertEquals(Color.BLUE, ((BitmapDrawable) front.getDrawable()).getBitmap().getPixel(1, 1));
        assertEquals(Color.GREEN, ((BitmapDrawable) back.getDrawable()).getBitmap().getPixel(1, 1));

        back.performLongClick();
        // Confirms the save prompt that the long press opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(activity.getString(R.string.card_detail_saved, "IDCardWallet"), ShadowToast.getTextOfLatestToast());
        // Collects every insert the shadow content resolver recorded; the last one is taken as the
        // saved image.
        List<ContentValues> saved = shadowOf(activity.getContentResolver()).getInsertStatements().stream()
                .map(statement -> statement.getContentValues()).toList();
        // The picture must be filed under a folder inside Pictures through RELATIVE_PATH, not an
        // absolute file path.
        assertEquals("Pictures/IDCardWallet", saved.get(saved.size() - 1).getAsString(MediaStore.Images.Media.RELATIVE_PATH));

        front.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        // The recorded intent is used to build a real viewer activity, so the check covers the
        // image reaching the next screen, not only that an intent was sent.
        ImageView_Activity full = Robolectric.buildActivity(ImageView_Activity.class, viewer).setup().get();
        ImageView shown = full.findViewById(R.id.full_image);
        assertEquals(Color.BLUE, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(1, 1));
    }
}

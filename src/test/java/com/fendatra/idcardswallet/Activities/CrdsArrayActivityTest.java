/*
 * Tests the screen listing the cards of one category: the cards show under the category name, each
 * row's spinner menu views, moves or deletes a card, a tap opens a card, and the add button opens
 * the new-card screen. Categories and cards are created through the shared Screens helpers, the
 * screen opens from the static selected category id, and outcomes are read back from the database
 * rather than from the views.
 */
package com.fendatra.idcardswallet.Activities;

import static com.fendatra.idcardswallet.Screens.assertStarted;
import static com.fendatra.idcardswallet.Screens.context;
import static com.fendatra.idcardswallet.Screens.newCard;
import static com.fendatra.idcardswallet.Screens.newCategory;
import static com.fendatra.idcardswallet.Screens.settle;
import static com.fendatra.idcardswallet.Screens.value;
import static com.fendatra.idcardswallet.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Spinner;

import com.fendatra.idcardswallet.R;

import db.DatabaseProvider;
import entity.CardCategory;
import entity.CardEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import constants.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class CrdsArrayActivityTest {
    /**
     * The open screen, kept so menu can reach its list.
     */
    private CrdsArrayActivity activity;

    private CrdsArrayActivity open(CardCategory category) {
        // Set before building the activity, since setup creates and starts it at once.
        AppConstants.selectedCategoryId = category.id;
        activity = Robolectric.buildActivity(CrdsArrayActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Picks an entry of the row's menu: 1 View, 2 Move, 3 Delete. */
    private void menu(String cardName, int entry) {
        // Finds the view showing the card's name and steps up to its row, which holds the spinner
        // menu.
        View row = (View) withText(activity.recyclerView, cardName).getParent();
        Spinner spinner = row.findViewById(R.id.spinner);
        // Calls the listener directly, passing the entry as both position and id, instead of
        // changing the spinner's selection.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, entry, entry);
        settle();
    }

    private List<CardEntity> cardsOf(CardCategory category) {
        // Reads the category's cards straight from the card DAO through the value helper,
        // independent of what the screen shows.
        return value(DatabaseProvider.getDatabase(context()).cardCategoryDao().getByCategoryId(category.id));
    }

    @Test
    public void showsTheCardsUnderTheCategoryNameAndViewOpensOne() throws Exception {
        CardCategory category = newCategory("Travel", 2);
        CardEntity passport = newCard(category, "Passport", Color.BLUE, Color.GREEN);
        newCard(category, "Visa", Color.RED, Color.RED);
        open(category);
        assertEquals("Travel", activity.getTitle().toString());
        assertEquals("Travel", activity.getSelectedCategory().getName());
        // Both cards created above must be in the adapter.
        assertEquals(2, activity.cardsAdapter.getItemCount());

        menu("Passport", 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrdDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Passport", detail.getStringExtra("card_name"));
        // Viewing records the chosen card's id in the static selectedCardId as well as passing its
        // name in the intent.
        assertEquals(passport.id, AppConstants.selectedCardId);
        ((View) withText(activity.recyclerView, "Visa").getParent()).performClick();
        // A plain tap on a row opens the detail screen too.
        assertStarted(activity, CrdDetailActivity.class);
    }

    @Test
    public void moveSendsTheCardToTheChosenCategory() throws Exception {
        CardCategory from = newCategory("Work", 1);
        CardCategory to = newCategory("Archive", 8);
        newCard(from, "Badge", Color.BLUE, Color.BLUE);
        open(from);
        menu("Badge", 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Spinner target = dialog.findViewById(R.id.card_spinner);
        // The target spinner's item ids are category ids, so the loop selects the destination by
        // id rather than by position.
        for (int i = 0; i < target.getCount(); i++) {
            if (target.getItemIdAtPosition(i) == to.id) target.setSelection(i);
        }
        dialog.findViewById(R.id.add).performClick();
        settle();
        // After the move the source category is empty and the card sits in the target.
        assertEquals(0, cardsOf(from).size());
        assertEquals("Badge", cardsOf(to).get(0).name);
    }

    @Test
    public void deleteRemovesTheCardAndItsImageFiles() throws Exception {
        CardCategory category = newCategory("Old cards", 3);
        CardEntity card = newCard(category, "Expired", Color.BLUE, Color.RED);
        open(category);
        menu("Expired", 3);
        // Confirms the delete prompt.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, cardsOf(category).size());
        // Deleting must also remove both image files created with the card, not only its database
        // row.
        assertFalse(new File(card.frontSideImagePath).exists());
        assertFalse(new File(card.backSideImagePath).exists());
        // performClick returns true only when a click listener is set, so this also checks that
        // the button has one.
        assertTrue(activity.findViewById(R.id.add_card_fab).performClick());
        assertStarted(activity, New_Card_Activity.class);
    }
}

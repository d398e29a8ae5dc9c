/*
 * Tests the dashboard that lists card categories in a two-column grid: the card count and image of
 * each category, adding a category from a name and a picked image, opening the card list or a new
 * card on tap, updating and deleting through a long-press menu, and the settings menu item. Data
 * goes straight into the database through DatabaseProvider, and categories are found again by name
 * in the dashboard's adapter, so their ids come from the database rather than from the test. Every
 * check that follows a database change runs after settle.
 */
package com.fendatra.idcardswallet.Activities;

import static com.fendatra.idcardswallet.Screens.ancestor;
import static com.fendatra.idcardswallet.Screens.assertStarted;
import static com.fendatra.idcardswallet.Screens.context;
import static com.fendatra.idcardswallet.Screens.imageFile;
import static com.fendatra.idcardswallet.Screens.settle;
import static com.fendatra.idcardswallet.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.fendatra.idcardswallet.R;

import db.DatabaseProvider;
import entity.CardCategory;
import entity.CardEntity;
import entity.CardImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import constants.AppConstants;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DashbrdActivityTest {
    /**
     * The activity under test, set by each test before any helper reads its adapter or views.
     */
    private DashbrdActivity dashboard;

    /** Adds the categories, a card in the first, and opens the dashboard. */
    private CardCategory startWith(String withCard, String empty) {
        DatabaseProvider.getDatabase(context()).cardDao().insertAll(new CardCategory(withCard, 2), new CardCategory(empty, 5));
        dashboard = Robolectric.buildActivity(DashbrdActivity.class).setup().get();
        settle();
        // The card is added only after the dashboard has loaded, because its category id is taken
        // from the adapter's list; the second settle comes before lookups that expect the card
        // counted.
        CardEntity card = new CardEntity();
        card.name = "Card of " + withCard;
        card.cardCategoryId = category(withCard).id;
        DatabaseProvider.getDatabase(context()).cardCategoryDao().insertAll(card);
        settle();
        // Looked up again after the insert so the returned object is the one the adapter now
        // holds.
        return category(withCard);
    }

    private CardCategory category(String name) {
        // Returns null when no category has the name, which the tests use to confirm a rename or
        // delete.
        for (CardCategory category : dashboard.categoryAdapter.items) {
            if (category.name.equals(name)) return category;
        }
        return null;
    }

    private View card(String name) {
        // Climbs from the view with the name up to the view with id R.id.card; the tests take that
        // view's parent as the whole grid cell.
        return ancestor(withText(dashboard.binding.recyclerView, name), R.id.card);
    }

    @Test
    public void categoriesShowInTwoColumnsWithTheirImageAndCardCount() {
        startWith("Passports", "Loyalty");
        View passports = (View) card("Passports").getParent();
        // Two levels above a cell is the grid, whose children are rows of at most two cells.
        ViewGroup rows = (ViewGroup) passports.getParent().getParent();
        assertEquals(2, ((ViewGroup) rows.getChildAt(0)).getChildCount());
        // Rows are the item count halved and rounded up, so five categories give three rows.
        assertEquals((dashboard.categoryAdapter.getItemCount() + 1) / 2, rows.getChildCount());
        // Passports holds the one card added in startWith, Loyalty none.
        assertEquals("1", ((TextView) passports.findViewById(R.id.cards_count)).getText().toString());
        assertEquals("0", ((TextView) ((View) card("Loyalty").getParent()).findViewById(R.id.cards_count)).getText().toString());
        assertNotNull(((ImageView) passports.findViewById(R.id.card_image)).getDrawable());
    }

    @Test
    public void addCategoryCreatesOneFromANameAndAnImage() throws Exception {
        // An image file is put in the card image table before the dashboard opens, and the check
        // below expects it as the picker's last entry.
        File own = imageFile("own.png", Color.RED);
        DatabaseProvider.getDatabase(context()).cardImageDao().insertAll(new CardImage(own.getPath(), true));
        dashboard = Robolectric.buildActivity(DashbrdActivity.class).setup().get();
        shadowOf(dashboard).clickMenuItem(R.id.add_new);
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        SpinnerAdapter images = ((Spinner) dialog.findViewById(R.id.card_spinner)).getAdapter();
        // The last entry is drawn through getView, reusing the first entry's view as convertView,
        // and must show the red image.
        View shown = images.getView(images.getCount() - 1, images.getView(0, null, null), null);
        assertEquals(Color.RED, ((BitmapDrawable) ((ImageView) shown).getDrawable()).getBitmap().getPixel(0, 0));
        ((EditText) dialog.findViewById(R.id.category_name)).setText("Gym");
        ((Spinner) dialog.findViewById(R.id.card_spinner)).setSelection(2);
        dialog.findViewById(R.id.add).performClick();
        settle();
        // Selecting position 2 in the picker must store image id 3 for the new category.
        assertEquals(3, category("Gym").imageId);
        assertEquals("Successfully Added!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOpensTheCardsOrANewCardWhenThereAreNone() {
        CardCategory bank = startWith("Bank", "Shops");
        card("Bank").performClick();
        assertStarted(dashboard, CrdsArrayActivity.class);
        // A tap on a category with cards records its id in the static selectedCategoryId and opens
        // its card list; a category with none opens the new-card screen.
        assertEquals(bank.id, AppConstants.selectedCategoryId);
        card("Shops").performClick();
        assertStarted(dashboard, New_Card_Activity.class);
    }

    @Test
    public void aLongPressUpdatesAndDeletesOnlyACategoryWithoutCards() {
        startWith("Health", "Old");
        card("Old").performLongClick();
        // Item 0 of the long-press menu updates the category and item 1 deletes it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) update.findViewById(R.id.category_name)).setText("Library");
        update.findViewById(R.id.add).performClick();
        settle();
        // After the rename no category is called Old; it is found as Library below.
        assertNull(category("Old"));

        card("Health").performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Health still holds its card, so the delete is refused with a toast and the category
        // stays.
        assertEquals("Please delete all cards before deleting card category!", ShadowToast.getTextOfLatestToast());
        assertNotNull(category("Health"));

        card("Library").performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Library has no cards, so confirming the delete removes it.
        assertNull(category("Library"));
    }

    @Test
    public void theSettingsItemOpensSettings() {
        dashboard = Robolectric.buildActivity(DashbrdActivity.class).setup().get();
        shadowOf(dashboard).clickMenuItem(R.id.setting);
        assertStarted(dashboard, Settings_Activity.class);
    }
}

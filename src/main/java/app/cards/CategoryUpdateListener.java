/*
 * Click handler for the Update button of the category edit dialog. An empty name gets a toast and
 * leaves the dialog open. Otherwise the name and the spinner's selected item id are written into
 * the CardCategory, saved through the repository, and the dialog is dismissed.
 */
package app.cards;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import entity.CardCategory;

public final class CategoryUpdateListener implements View.OnClickListener {
    public final CardListAdapter owner;
    public final EditText nameInput;
    public final CardCategory category;
    public final Spinner spinner;
    public final Dialog dialog;

    public CategoryUpdateListener(CardListAdapter cardListAdapter, EditText editText, CardCategory cardCategory, Spinner spinner, Dialog dialog) {
        this.owner = cardListAdapter;
        this.nameInput = editText;
        this.category = cardCategory;
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CardListAdapter cardListAdapter = this.owner;
        EditText nameInput = this.nameInput;
        CardCategory category = this.category;
        Spinner spinner = this.spinner;
        Dialog dialog = this.dialog;
        // Only the empty string is rejected; a name of spaces passes.
        if (nameInput.getText().toString().isEmpty()) {
            Toast.makeText(cardListAdapter.context, "Please fill name", Toast.LENGTH_SHORT).show();
        }
        else {
            category.name=nameInput.getText().toString();
            // The selected item id is the category's image id; CategorySpinnerObserver turns it
            // back into a position.
            int i= (int) spinner.getSelectedItemId();
            // With no selection, getSelectedItemId returns INVALID_ROW_ID (Long.MIN_VALUE), and
            // the int cast of that is 0.
            category.imageId=i;
            // Saves through the repository directly rather than through a view-model task.
            cardListAdapter.cardsModel.repository.updateCategory(category);
            Toast.makeText(cardListAdapter.context, "Category Updated", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}

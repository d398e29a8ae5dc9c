/*
 * Handles the two-item Update/Delete list shown by ItemLongClickListener. Update (index 0) opens
 * an edit dialog with the category's name filled in and an image spinner fed from
 * cardItemsModel.cardImages; its button passes the edits to CategoryUpdateListener. Delete (index
 * 1) shows a confirmation whose positive button runs CategoryDeleteListener with the id of the
 * category at the stored position. Both dialogs are built on the adapter's context.
 */
package app.cards;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;

import com.fendatra.idcardswallet.R;

import entity.CardCategory;

public class CategoryOptionsListener implements DialogInterface.OnClickListener{
    public final CardListAdapter owner;
    public final CardCategory category;
    public final int position;

    public CategoryOptionsListener(CardListAdapter cardListAdapter, CardCategory cardCategory, int n) {
        this.owner=cardListAdapter;
        this.category=cardCategory;
        this.position=n;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which==0){
            CardListAdapter cardListAdapter = this.owner;
            CardCategory category = this.category;
            AlertDialog.Builder builder = new AlertDialog.Builder(cardListAdapter.context);
            // Inflated with a null parent because it becomes the dialog content. The layout must
            // contain the title, category_name, card_spinner, add and cancel ids looked up below.
            View layout = ((LayoutInflater)cardListAdapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main_card_design, null);
            TextView headingTextView = layout.findViewById(com.karumi.dexter.R.id.title);
            headingTextView.setText("Update Category");
            EditText nameInput = layout.findViewById(R.id.category_name);
            // Pre-filled, so confirming without edits keeps the current name.
            nameInput.setText(category.name);
            Spinner spinner = layout.findViewById(R.id.card_spinner);
            // Shows the stored image id as text.
            Toast.makeText(cardListAdapter.context, new StringBuilder().append(category.imageId).toString(), Toast.LENGTH_SHORT).show();

            // Starts with no images; the list arrives through the observer below, which also sets
            // the selection.
            CardImageAdapter cardImageAdapter = new CardImageAdapter(cardListAdapter.context);
            spinner.setAdapter(cardImageAdapter);
            // CategorySpinnerObserver fills the images and then applies the saved selection, so
            // the selection is set only after a list arrives, until the dialog is dismissed. The
            // context is cast to LifecycleOwner, so it must be one.
            CategorySpinnerObserver spinnerObserver = new CategorySpinnerObserver(cardListAdapter, cardImageAdapter, spinner, category);
            cardListAdapter.cardItemsModel.cardImages.observe((LifecycleOwner)cardListAdapter.context, spinnerObserver);

            // Equivalent to builder.setView(layout); resource id 0 means no layout resource is
            // inflated.
            builder.P.mView = layout;
            builder.P.mViewLayoutResId = 0;
            Dialog dialog = builder.create();
            // Detaching on dismiss stops later image lists from being pushed into, and reselecting
            // in, the spinner of a closed dialog.
            dialog.setOnDismissListener(d -> cardListAdapter.cardItemsModel.cardImages.removeObserver(spinnerObserver));
            Button addButton = layout.findViewById(com.karumi.dexter.R.id.add);
            addButton.setText("Update");
            // CategoryUpdateListener edits this same CardCategory instance in place before saving
            // it.
            addButton.setOnClickListener(new CategoryUpdateListener(cardListAdapter, nameInput, category, spinner, dialog));
            Button cancelButton = layout.findViewById(R.id.cancel);
            cancelButton.setOnClickListener(new UpdateDialogCancelListener(cardListAdapter,dialog));
            dialog.show();
        } else if (which == 1) {
            CardListAdapter cardListAdapter = this.owner;
            int n2 = this.position;
            // Reads the category at the position captured at long-press time and narrows its id to
            // int; the delete listener receives this id, not the position.
            int categoryId = (int) cardListAdapter.items.get(n2).id;

            AlertDialog.Builder builder = new AlertDialog.Builder(cardListAdapter.context);
            // Buttons are set through P, equivalent to setPositiveButton and setNegativeButton.
            builder.setMessage(R.string.DeleteString);
            CategoryDeleteListener deleteListener=new CategoryDeleteListener(cardListAdapter,categoryId);
            builder.P.mPositiveButtonText = "Delete";
            builder.P.mPositiveButtonListener = deleteListener;
            CategoryDeleteCancelListener categoryDeleteCancelListener = new CategoryDeleteCancelListener(cardListAdapter);
            builder.P.mNegativeButtonText = "Cancel";
            builder.P.mNegativeButtonListener = categoryDeleteCancelListener;
            builder.show();
        }

    }
}

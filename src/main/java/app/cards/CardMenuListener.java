/*
 * Handles the per-row spinner menu that CardCategoryAdapter builds, choosing by the selected
 * index. Index 1 opens the card's detail screen, 2 opens a dialog for moving the card to another
 * category, and 3 asks to confirm deletion. Index 0, the "Select Option" placeholder, does
 * nothing. The position and entity fixed at bind time are handed on to MoveConfirmListener and
 * CardDeleteListener, which act on them later.
 */
package app.cards;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fendatra.idcardswallet.R;

import entity.CardEntity;

public class CardMenuListener implements AdapterView.OnItemSelectedListener {
    public final CardCategoryAdapter adapter;
    public final int position;
    public final CardEntity card;
    public CardMenuListener(CardCategoryAdapter cardCategoryAdapter, int n, CardEntity cardEntity) {
        this.adapter = cardCategoryAdapter;
        this.position = n;
        this.card = cardEntity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int n, long l) {
        // A Spinner calls this only when the selection changes, and nothing here resets it to 0,
        // so picking the same option twice in a row does nothing the second time.
        if (n == 1) {
            this.adapter.openCardDetail(this.position);
        }
        else if (n == 2) {
            CardCategoryAdapter cardCategoryAdapter = this.adapter;
            int n2 = this.position;
            CardEntity cardEntity = this.card;
            AlertDialog.Builder builder = new AlertDialog.Builder(cardCategoryAdapter.activity);
            LayoutInflater layoutInflater = (LayoutInflater)cardCategoryAdapter.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent because the view becomes the dialog's content.
            View layout = layoutInflater.inflate(R.layout.move_item, null);
            TextView categoryNameTextView = layout.findViewById(R.id.category_name);
            // getSelectedCategory must return non-null here, since getName is called on it
            // directly.
            categoryNameTextView.setText(cardCategoryAdapter.activity.getSelectedCategory().getName());
            Spinner cardSpinner = layout.findViewById(R.id.card_spinner);
            CardTextAdapter cardTextAdapter = new CardTextAdapter(cardCategoryAdapter.activity);
            cardSpinner.setAdapter(cardTextAdapter);
            // MoveSpinnerObserver receives category lists and fills cardTextAdapter, which backs
            // the move spinner, until the dialog is dismissed.
            MoveSpinnerObserver spinnerObserver = new MoveSpinnerObserver(cardCategoryAdapter, cardTextAdapter);
            // Observed with the activity as lifecycle owner, so the observer would live as long as
            // the activity unless it is removed.
            cardCategoryAdapter.categoryViewModel.allCategories.observe(cardCategoryAdapter.activity, spinnerObserver);
            cardSpinner.setOnItemSelectedListener(new EmptySpinnerListener(cardCategoryAdapter));
            Button addButton = layout.findViewById(com.karumi.dexter.R.id.add);
            Button cancelButton = layout.findViewById(R.id.cancel);
            // Setting P.mView directly has the same effect as builder.setView(layout); resource id
            // 0 means no layout resource is inflated.
            builder.P.mView = layout;
            builder.P.mViewLayoutResId = 0;
            final Dialog dialog = builder.create();
            // Removing the observer on dismiss stops the activity-lived LiveData from pushing
            // lists into the spinner of a closed dialog.
            dialog.setOnDismissListener(d -> cardCategoryAdapter.categoryViewModel.allCategories.removeObserver(spinnerObserver));
            addButton.setOnClickListener(new MoveConfirmListener(cardCategoryAdapter, cardEntity, cardSpinner, n2, dialog));
            cancelButton.setOnClickListener(new MoveDialogCancelListener(cardCategoryAdapter, dialog));
            dialog.show();
        }else if (n==3){
            CardCategoryAdapter cardCategoryAdapter = this.adapter;
            int n2 = this.position;
            int id=cardCategoryAdapter.cards.get(n2).id;
            AlertDialog.Builder builder = new AlertDialog.Builder(cardCategoryAdapter.activity);
            builder.setMessage(R.string.DeleteString);
            // Only the position is passed; CardDeleteListener looks up cards at that index again
            // when the button is clicked.
            CardDeleteListener cardDeleteListener=new CardDeleteListener(cardCategoryAdapter,n2);
            // Button texts and listeners are written through P, which is equivalent to
            // setPositiveButton and setNegativeButton.
            builder.P.mPositiveButtonText = "Delete";
            builder.P.mPositiveButtonListener = cardDeleteListener;
            CardMenuCancelListener cancelListener = new CardMenuCancelListener(cardCategoryAdapter);
            builder.P.mNegativeButtonText = "Cancel";
            builder.P.mNegativeButtonListener = cancelListener;
            builder.show();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

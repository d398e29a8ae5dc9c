/*
 * Confirm handler for the move dialog opened from CardMenuListener. It sets the card's
 * cardCategoryId from the spinner selection, saves the card through the repository and removes it
 * from the adapter's list at the stored position. It then refreshes the list and dismisses the
 * dialog.
 */
package app.cards;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import entity.CardEntity;
import viewmodels.CardViewModel;

public final class MoveConfirmListener implements View.OnClickListener {
    public final CardCategoryAdapter adapter;
    public final CardEntity card;
    public final Spinner spinner;
    public final int position;
    public final Dialog dialog;

    public MoveConfirmListener(CardCategoryAdapter cardCategoryAdapter, CardEntity cardEntity, Spinner spinner, int n, Dialog dialog) {
        this.adapter = cardCategoryAdapter;
        this.card = cardEntity;
        this.spinner = spinner;
        this.position = n;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CardCategoryAdapter cardCategoryAdapter = this.adapter;
        CardEntity cardEntity = this.card;
        Spinner spinner = this.spinner;
        int n = this.position;
        Dialog dialog = this.dialog;
        // The success toast is shown before the update runs, whatever its outcome.
        Toast.makeText(cardCategoryAdapter.activity, "Move to Successful", Toast.LENGTH_SHORT).show();

        // The spinner's selected item id becomes the new cardCategoryId, narrowed from long to int.
        int i= (int) spinner.getSelectedItemId();
        // With no selection, INVALID_ROW_ID is cast to int and gives 0.
        cardEntity.cardCategoryId = i;
        CardViewModel cardViewModel = cardCategoryAdapter.cardViewModel;
        Toast.makeText(cardViewModel.context, "Toast ", Toast.LENGTH_SHORT).show();
        cardViewModel.repository.updateCard(cardEntity);
        // Uses the index overload of remove, with the position captured at bind time, so that
        // index must still point at this card.
        cardCategoryAdapter.cards.remove(n);
        // A full refresh rebinds every row, so each row's listeners get fresh positions after the
        // removal.
        cardCategoryAdapter.notifyDataSetChanged();

        dialog.dismiss();
    }
}

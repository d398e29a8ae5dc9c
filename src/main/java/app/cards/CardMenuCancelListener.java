/*
 * Negative-button handler for the card delete dialog; it only dismisses the dialog and does not
 * keep the adapter argument.
 */
package app.cards;

import android.content.DialogInterface;

public class CardMenuCancelListener implements DialogInterface.OnClickListener{
    public CardMenuCancelListener(CardCategoryAdapter cardCategoryAdapter){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

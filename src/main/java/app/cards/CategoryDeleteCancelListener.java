/*
 * Negative-button handler for the category delete dialog; it dismisses the dialog and does not
 * keep the adapter argument.
 */
package app.cards;

import android.content.DialogInterface;

public class CategoryDeleteCancelListener implements DialogInterface.OnClickListener{
    public CategoryDeleteCancelListener(CardListAdapter cardListAdapter){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

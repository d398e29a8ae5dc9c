/*
 * Cancel button handler for the category edit dialog; dismissing fires the dismiss listener from
 * CategoryOptionsListener, which detaches the image observer.
 */
package app.cards;

import android.app.Dialog;
import android.view.View;

public class UpdateDialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public UpdateDialogCancelListener(CardListAdapter cardListAdapter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

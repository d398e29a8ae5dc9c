/*
 * Cancel button handler for the move dialog; dismissing also fires the dismiss listener set in
 * CardMenuListener, which detaches the category observer.
 */
package app.cards;

import android.app.Dialog;
import android.view.View;

public class MoveDialogCancelListener implements View.OnClickListener{

    public final Dialog dialog;
    public MoveDialogCancelListener(CardCategoryAdapter cardCategoryAdapter, Dialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Handles the confirm button of an add-category dialog. On click it reads the typed name and the
 * spinner's selected row id, inserts one CardCategory through the activity's card DAO, closes the
 * dialog and shows a short toast. The activity, spinner, text field and dialog are fixed at
 * construction and read only at click time.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.fendatra.idcardswallet.Activities.DashbrdActivity;

import entity.CardCategory;
import entity.CardImage;

/**
 * Inserts a new category built from the entered text and the selected spinner
 * item, then dismisses the dialog.
 */
public final class AddCardConfirmListener implements View.OnClickListener {
    public final DashbrdActivity activity;
    public final Spinner spinner;
    public final EditText input;
    public final Dialog dialog;

    public AddCardConfirmListener(DashbrdActivity activity, Spinner spinner, EditText input, Dialog dialog) {
        this.activity = activity;
        this.spinner = spinner;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int selectedItemPosition = DashbrdActivity.DEFAULT_POSITION;
        CardImage selectedItem = (CardImage) spinner.getSelectedItem();

        // The spinner's long row id is narrowed to int. With nothing selected the spinner reports
        // AdapterView.INVALID_ROW_ID (Long.MIN_VALUE), whose int cast is 0. The insert runs before
        // dismiss, so if it throws, the dialog stays open and no toast appears.
        activity.database.cardDao().insertAll(
                new CardCategory(input.getText().toString(), (int) spinner.getSelectedItemId())
        );

        dialog.dismiss();
        Toast.makeText(activity, "Successfully Added!", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Click handler that writes one row through the dashboard's card DAO and does nothing more. No
 * dialog is closed and no message is shown.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.fendatra.idcardswallet.Activities.DashbrdActivity;

import entity.CardCategory;

/**
 * Inserts a new category built from the entered text and the selected spinner item.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final DashbrdActivity activity;
    public final EditText input;
    public final Spinner spinner;

    public SearchClickListener(DashbrdActivity activity, EditText input, Spinner spinner) {
        this.activity = activity;
        this.input = input;
        this.spinner = spinner;
    }

    @Override
    public final void onClick(View v) {
        // The text is used as typed, so an empty field inserts a category with an empty name. The
        // row id is narrowed from long to int.
        activity.database.cardDao().insertAll(
                new CardCategory(input.getText().toString(), (int) spinner.getSelectedItemId())
        );
    }
}

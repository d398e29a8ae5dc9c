// Stand-in for material-dialogs' MaterialDialog: its Builder shows an android.app.AlertDialog listing the items.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

public class MaterialDialog {
    /** Told which item was picked. */
    public interface ListCallback {
        /**
         * Gets the AlertDialog as a plain Dialog, where material-dialogs passes the
         * MaterialDialog.
         */
        void onSelection(Dialog dialog, View itemView, int position, CharSequence text);
    }

    public static class Builder {
        public final Context context;
        public CharSequence title;
        public View customView;
        public ArrayList<CharSequence> items;
        public int[] itemIds;
        public ListCallback listCallback;

        public Builder(Context context) {
            this.context = context;
        }

        /** A click on an item tells listCallback, then dismisses the dialog. */
        public AlertDialog show() {
            return new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(customView)
                    .setItems(items.toArray(new CharSequence[0]), (dialog, which) -> {
                        ListView list = ((AlertDialog) dialog).getListView();
                        View itemView = list.getChildAt(which - list.getFirstVisiblePosition());
                        listCallback.onSelection((Dialog) dialog, itemView, which, items.get(which));
                        dialog.dismiss();
                    })
                    .show();
        }
    }
}

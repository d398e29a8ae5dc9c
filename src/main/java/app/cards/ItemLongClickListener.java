/*
 * Long-press handler for a category row in CardListAdapter. It offers Update and Delete in a list
 * dialog handled by CategoryOptionsListener, passing the bound category and the row position read
 * at press time.
 */
package app.cards;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import entity.CardCategory;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final CardListAdapter owner;
    public final CardCategory category;
    public final CardListAdapter.CardViewHolder holder;

    public ItemLongClickListener(CardListAdapter cardListAdapter, CardCategory cardCategory, CardListAdapter.CardViewHolder cardViewHolder) {
        this.owner = cardListAdapter;
        this.category = cardCategory;
        this.holder = cardViewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        CardListAdapter cardListAdapter = this.owner;
        CardCategory category = this.category;
        int position = this.holder.getAbsoluteAdapterPosition();
        String[] stringArray = new String[2];
        stringArray[0] = "Update";
        stringArray[1] = "Delete";
        AlertDialog.Builder builder = new AlertDialog.Builder(cardListAdapter.context);
        builder.P.mTitle = "Select Option";
        CategoryOptionsListener optionsListener=new CategoryOptionsListener(cardListAdapter,category,position);
        // The array order fixes the indexes CategoryOptionsListener checks: 0 is Update and 1 is
        // Delete.
        builder.P.mItems = stringArray;
        builder.P.mOnClickListener = optionsListener;
        Dialog dialog = builder.create();
        dialog.show();
        // Returning false marks the long press as not consumed, so the view may still treat the
        // press as a regular click when it is released.
        return false;
    }
}

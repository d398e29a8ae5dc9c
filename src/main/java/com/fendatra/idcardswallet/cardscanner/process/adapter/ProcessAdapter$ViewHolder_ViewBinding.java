/*
 * Binds the title, thumbnail and background views of one filter row to the ViewHolder's fields by
 * id, throwing an exception that names the field if a view is missing or has the wrong type.
 */
package com.fendatra.idcardswallet.cardscanner.process.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatra.idcardswallet.R;

public class ProcessAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ProcessAdapter$ViewHolder_ViewBinding(ProcessAdapter.ViewHolder holder, View view) {
        holder.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", TextView.class);
        holder.imagemode = Utils.castView(Utils.findRequiredView(view, R.id.imagemode, "field 'imagemode'"), R.id.imagemode, "field 'imagemode'", ImageView.class);
        holder.item_background = Utils.castView(Utils.findRequiredView(view, R.id.item_background, "field 'item_background'"), R.id.item_background, "field 'item_background'", RelativeLayout.class);
    }

    /**
     * Nothing is cleared here, so after unbind the holder still points at the row's views.
     */
    @Override
    public void unbind() {
    }
}

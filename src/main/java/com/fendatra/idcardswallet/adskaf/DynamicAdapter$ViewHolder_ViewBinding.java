/*
 * Finds the page thumbnail and page label in an inflated grid cell and stores them on the holder,
 * so the adapter can fill them without further lookups.
 */
package com.fendatra.idcardswallet.adskaf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatra.idcardswallet.R;

public class DynamicAdapter$ViewHolder_ViewBinding implements Unbinder {
    public DynamicAdapter$ViewHolder_ViewBinding(DynamicAdapter.ViewHolder viewHolder, View view) {
        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted field names appear only in those error messages.
        viewHolder.imgThumb = Utils.castView(Utils.findRequiredView(view, R.id.imgThumb, "field 'imgThumb'"), R.id.imgThumb, "field 'imgThumb'", ImageView.class);
        viewHolder.tvPage = Utils.castView(Utils.findRequiredView(view, R.id.tvPage, "field 'tvPage'"), R.id.tvPage, "field 'tvPage'", TextView.class);
    }
}

/*
 * Finds the name label, date label, parent layout and ripple wrapper in an inflated file row and
 * assigns them to the row holder. The adapter then fills these views without further lookups.
 */
package com.fendatra.idcardswallet.adskaf.camscanner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.fendatra.idcardswallet.R;

public class FilesAdapter$viewHolder_ViewBinding implements Unbinder {
    public FilesAdapter$viewHolder_ViewBinding(FilesAdapter.viewHolder viewHolder, View view) {
        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // names appear only in those error messages.
        viewHolder.textView = Utils.castView(Utils.findRequiredView(view, R.id.name, "field 'textView'"), R.id.name, "field 'textView'", TextView.class);
        viewHolder.tvDate = Utils.castView(Utils.findRequiredView(view, R.id.date, "field 'tvDate'"), R.id.date, "field 'tvDate'", TextView.class);
        viewHolder.linearLayout = Utils.castView(Utils.findRequiredView(view, R.id.parent, "field 'linearLayout'"), R.id.parent, "field 'linearLayout'", LinearLayout.class);
        // The ripple wrapper is the view that gets the row's click listener.
        viewHolder.mRipple = Utils.castView(Utils.findRequiredView(view, R.id.ripple, "field 'mRipple'"), R.id.ripple, "field 'mRipple'", MaterialRippleLayout.class);
    }
}

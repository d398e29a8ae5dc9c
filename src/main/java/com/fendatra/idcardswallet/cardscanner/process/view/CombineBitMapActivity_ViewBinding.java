/*
 * Binds CombineBitMapActivity's image view and root layout by id, throwing an exception naming the
 * field if either is missing or of the wrong type; unbind is empty, so both references stay set.
 */
package com.fendatra.idcardswallet.cardscanner.process.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatra.idcardswallet.R;

public class CombineBitMapActivity_ViewBinding implements Unbinder {
    public CombineBitMapActivity_ViewBinding(CombineBitMapActivity combineBitMapActivity, View view) {
        combineBitMapActivity.imgView = Utils.castView(Utils.findRequiredView(view, R.id.imgView, "field 'imgView'"), R.id.imgView, "field 'imgView'", ImageView.class);
        combineBitMapActivity.viewRoot = Utils.castView(Utils.findRequiredView(view, R.id.view_root, "field 'viewRoot'"), R.id.view_root, "field 'viewRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}

/*
 * Connects ProcessImageActivity's layout to its fields and click handlers. Each required view is
 * looked up by id and cast to the field's type, throwing an exception naming the field or method
 * if it is missing. Save, rotate and back taps go through DebouncingOnClickListener, which ignores
 * repeat taps that arrive in quick succession.
 */
package com.fendatra.idcardswallet.cardscanner.process.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatra.idcardswallet.R;

public class ProcessImageActivity_ViewBinding implements Unbinder {
    /**
     * The three clickable views are kept here, but unbind does not use them to remove their
     * listeners.
     */
    public View imgSaveView;
    public View imgRotateView;
    public View imgBackView;

    public ProcessImageActivity_ViewBinding(final ProcessImageActivity target, View source) {
        View view;

        view = Utils.findRequiredView(source, R.id.imgSave, "field 'imgSave' and method 'onSave'");
        target.imgSave = Utils.castView(view, R.id.imgSave, "field 'imgSave'", ImageView.class);
        imgSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSave();
            }
        });

        view = Utils.findRequiredView(source, R.id.imgRotate, "field 'imgRotate' and method 'onRotate'");
        target.imgRotate = Utils.castView(view, R.id.imgRotate, "field 'imgRotate'", ImageView.class);
        imgRotateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRotate();
            }
        });
        target.rcView = Utils.castView(Utils.findRequiredView(source, R.id.rcView, "field 'rcView'"), R.id.rcView, "field 'rcView'", RecyclerView.class);
        target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.imgView2, "field 'imageView'"), R.id.imgView2, "field 'imageView'", ImageView.class);
        target.sbFilter = Utils.castView(Utils.findRequiredView(source, R.id.sbFilter, "field 'sbFilter'"), R.id.sbFilter, "field 'sbFilter'", SeekBar.class);

        // imgBack has no field on the activity; only its click is bound, to back(), which calls
        // onBackPressed.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
    }
}

/*
 * Connects HandleActivity to its layout. The view pager and the top and bottom bars are stored on
 * the activity. The back, rotate, sign and delete views are looked up only to attach debounced
 * click listeners, each calling the matching activity method. Every lookup throws if its id is
 * missing from source.
 */
package com.fendatra.idcardswallet.cardscanner.handle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatra.idcardswallet.R;

public class HandleActivity_ViewBinding implements Unbinder {
   public View imgBackView;
   public View imgRotateView;
   public View imgSignView;
   public View deleteView;

   public HandleActivity_ViewBinding(final HandleActivity target, View source) {
      // The cast throws if the element with id viewPager is not a HackyViewPager.
      target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
      target.layoutBot = Utils.castView(Utils.findRequiredView(source, R.id.layout_bot, "field 'layoutBot'"), R.id.layout_bot, "field 'layoutBot'", LinearLayout.class);
      target.layoutTop = Utils.castView(Utils.findRequiredView(source, R.id.layout_top, "field 'layoutTop'"), R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
      // These four views get no field on the activity; only this binding keeps references to them,
      // in the fields above.
      View backView = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
      this.imgBackView = backView;
      backView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBack();
         }
      });
      View rotateView = Utils.findRequiredView(source, R.id.imgRotate, "method 'onRotate'");
      this.imgRotateView = rotateView;
      rotateView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onRotate();
         }
      });
      View signView = Utils.findRequiredView(source, R.id.imgSign, "method 'onSign'");
      this.imgSignView = signView;
      signView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onSign();
         }
      });
      View removeView = Utils.findRequiredView(source, R.id.vDelete, "method 'onDelete'");
      this.deleteView = removeView;
      removeView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onDelete();
         }
      });
   }
}

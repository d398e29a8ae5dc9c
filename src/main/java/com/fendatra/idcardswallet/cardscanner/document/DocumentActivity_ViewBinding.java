/*
 * Connects DocumentActivity to its inflated layout. The constructor looks up each required view in
 * source, casts it to the type of the matching field and stores it on the target. Five of these
 * views also get a click listener that calls an activity method. The layout must already be
 * present in source, because Utils.findRequiredView throws when an id is absent and puts the
 * quoted description in the message. The five View fields here hold the views that carry
 * listeners.
 */
package com.fendatra.idcardswallet.cardscanner.document;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatra.idcardswallet.R;
import com.github.clans.fab.FloatingActionButton;

import org.askerov.dynamicgrid.DynamicGridView;

public class DocumentActivity_ViewBinding implements Unbinder {
   /**
    * Each of these fields holds the same view object that gets a click listener in the
    * constructor, while the target keeps its own typed reference.
    */
   public View imgBackView;
   public View imgMenuView;
   public View imgDoneView;
   public View fabCameraView;
   public View fabGalleryView;

   public DocumentActivity_ViewBinding(final DocumentActivity target, View source) {
      // castView checks the found view against the expected class and throws, naming the field, if
      // the layout declares a different type under that id.
      target.rcView = Utils.castView(Utils.findRequiredView(source, R.id.rcView, "field 'rcView'"), R.id.rcView, "field 'rcView'", RecyclerView.class);
      View backView = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBack'");
      target.imgBack = Utils.castView(backView, R.id.imgBack, "field 'imgBack'", ImageView.class);
      this.imgBackView = backView;
      // DebouncingOnClickListener drops a click that follows too soon after another debounced
      // click, so a fast double tap calls onBack only once.
      backView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBack();
         }
      });
      View menuView = Utils.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'onMenu'");
      target.imgMenu = Utils.castView(menuView, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
      this.imgMenuView = menuView;
      menuView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onMenu();
         }
      });
      target.editName = Utils.castView(Utils.findRequiredView(source, R.id.edtName, "field 'editName'"), R.id.edtName, "field 'editName'", EditText.class);
      View doneView = Utils.findRequiredView(source, R.id.imgDone, "field 'imgDone' and method 'onDone'");
      target.imgDone = Utils.castView(doneView, R.id.imgDone, "field 'imgDone'", ImageView.class);
      this.imgDoneView = doneView;
      doneView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onDone();
         }
      });
      target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'", TextView.class);
      target.gridView = Utils.castView(Utils.findRequiredView(source, R.id.dynamic_grid, "field 'gridView'"), R.id.dynamic_grid, "field 'gridView'", DynamicGridView.class);
      target.tvSuggest = Utils.castView(Utils.findRequiredView(source, R.id.tv_suggest, "field 'tvSuggest'"), R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
      // The two floating buttons are the import choices. Each is stored on the target as a
      // FloatingActionButton and here as a plain View.
      View cameraView = Utils.findRequiredView(source, R.id.menu_item_camera, "field 'fabCamera' and method 'importFromCamera'");
      target.fabCamera = Utils.castView(cameraView, R.id.menu_item_camera, "field 'fabCamera'", FloatingActionButton.class);
      this.fabCameraView = cameraView;
      cameraView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.importFromCamera();
         }
      });
      View galleryView = Utils.findRequiredView(source, R.id.menu_item_gallery, "field 'fabGallery' and method 'importFromGallery'");
      target.fabGallery = Utils.castView(galleryView, R.id.menu_item_gallery, "field 'fabGallery'", FloatingActionButton.class);
      this.fabGalleryView = galleryView;
      galleryView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.importFromGallery();
         }
      });
   }
}

/*
 * Fills a DocumentAdapter row holder with its thumbnail ImageView and page-number TextView from
 * the row view; a missing id or a view of another type makes the constructor throw rather than
 * leave a field null.
 */
package com.fendatra.idcardswallet.cardscanner.document;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatra.idcardswallet.R;

public class DocumentAdapter$ViewHolder_ViewBinding implements Unbinder {
   public DocumentAdapter$ViewHolder_ViewBinding(DocumentAdapter.ViewHolder target, View source) {
      target.imgThumb = Utils.castView(Utils.findRequiredView(source, R.id.imgThumb, "field 'imgThumb'"), R.id.imgThumb, "field 'imgThumb'", ImageView.class);
      target.tvPage = Utils.castView(Utils.findRequiredView(source, R.id.tvPage, "field 'tvPage'"), R.id.tvPage, "field 'tvPage'", TextView.class);
   }
}

/*
 * Passes a row tap to the adapter's listener as onPageClick, with the position captured when the
 * row was bound; the listener must be a PageClickHandler, or the cast throws.
 */
package com.fendatra.idcardswallet.cardscanner.document;

import android.view.View;

import pages.PageClickHandler;

public class ItemClickListener implements View.OnClickListener {
   public final DocumentAdapter adapter;
   public final int position;

   public ItemClickListener(DocumentAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      ((PageClickHandler)this.adapter.listener).onPageClick(this.position);
   }
}

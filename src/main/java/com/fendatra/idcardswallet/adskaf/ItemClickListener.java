/*
 * Forwards a tap on a page thumbnail to the adapter's itemClickCallback with the zero-based
 * position; that callback must implement PageClickHandler, or the cast fails.
 */
package com.fendatra.idcardswallet.adskaf;

import android.view.View;

import pages.PageClickHandler;

public class ItemClickListener implements View.OnClickListener {
    public final DynamicAdapter.ViewHolder holder;
    public final int position;

    public ItemClickListener(DynamicAdapter.ViewHolder viewHolder, int position){
        holder = viewHolder;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        ((PageClickHandler) holder.adapter.itemClickCallback).onPageClick(position);
    }
}

/*
 * Handles a tap on one filter row. It sets the activity's shared ImageFilter to that row's filter
 * type and applies it to the large preview. It then moves the adapter's selected flag from the old
 * position to the tapped one and redraws the list so the row colours update.
 */
package com.fendatra.idcardswallet.cardscanner.process.adapter;

import android.view.View;

import com.fendatra.idcardswallet.cardscanner.process.view.ProcessImageActivity;

import imagefilter.ImageFilter;
import model.FilterItem;

import mvp.ProcessPresenter;

public class FilterItemClickListener implements View.OnClickListener {
    public final FilterItem item;
    public final int position;
    public final ProcessAdapter adapter;

    public FilterItemClickListener(ProcessAdapter adapterView, FilterItem filterItem, int i) {
        this.adapter = adapterView;
        this.item = filterItem;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        ProcessPresenter presenter = this.adapter.presenter;
        FilterItem item = this.item;
        // The cast assumes the presenter's view is a ProcessImageActivity; any other view type
        // throws ClassCastException here.
        ImageFilter imageFilter = ((ProcessImageActivity) presenter.view).imageFilter;
        imageFilter.setFilterType(item.filterType);
        imageFilter.apply();

        // Clearing the old index before setting the new one keeps at most one flag at 1; tapping
        // the already selected row writes 0 then 1 to the same index and leaves it selected.
        this.adapter.selectionStates.set(this.adapter.selectedPosition, 0);
        this.adapter.selectionStates.set(this.position, 1);
        this.adapter.selectedPosition = this.position;
        this.adapter.notifyDataSetChanged();

    }
}

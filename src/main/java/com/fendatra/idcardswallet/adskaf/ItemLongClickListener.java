/*
 * A long press on a page thumbnail switches the host activity's grid into drag mode. It installs a
 * document touch listener on the grid and shows the suggestion text. When the grid's edit mode is
 * enabled, it also starts dragging the pressed page.
 */
package com.fendatra.idcardswallet.adskaf;

import android.view.View;

import com.fendatra.idcardswallet.cardscanner.document.DocumentActivity;
import com.fendatra.idcardswallet.cardscanner.document.DocumentTouchListener;

import org.askerov.dynamicgrid.DynamicGridView;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final DynamicAdapter.ViewHolder holder;
    public final int position;

    public ItemLongClickListener(DynamicAdapter.ViewHolder viewHolder, int position){
        holder = viewHolder;
        this.position = position;
    }
    @Override
    public boolean onLongClick(View view) {
        // longClickHost must be a DocumentActivity, or this cast throws.
        DocumentActivity activity = (DocumentActivity) holder.adapter.longClickHost;
        activity.gridView.setOnTouchListener(new DocumentTouchListener(activity));
        activity.tvSuggest.setVisibility(View.VISIBLE);
        DynamicGridView gridView = activity.gridView;
        // let the grid take over the gesture for the pressed page
        if (gridView.mIsEditModeEnabled) {
            gridView.requestDisallowInterceptTouchEvent(true);
            if (gridView.mWobbleInEditMode) {
                gridView.startWobbleAnimation();
            }
            // Position -1 means no page; edit mode still starts, but nothing is dragged.
            if (position != -1) {
                gridView.startDragAtPosition(position);
            }
            // The flag is set before the listener runs, so the listener sees the new edit state.
            gridView.mIsEditMode = true;
            DynamicGridView.OnEditModeChangeListener listener = gridView.mEditModeChangeListener;
            if (listener != null) {
                listener.onEditModeChanged(true);
            }
        }
        // Returning true consumes the long press, so no click is delivered for the same touch.
        return true;
    }
}

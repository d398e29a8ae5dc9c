// Stand-in for askerov DynamicGridView: a GridView whose long-pressed cell is dragged to reorder the adapter's items.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.GridView;

public class DynamicGridView extends GridView {
    /** Edit mode may be started. */
    public boolean mIsEditModeEnabled = true;
    /** Cells wobble in edit mode. */
    public boolean mWobbleInEditMode = true;
    /** In edit mode. */
    public boolean mIsEditMode;
    /** Told when edit mode starts and stops. */
    public OnEditModeChangeListener mEditModeChangeListener;
    private boolean wobbling;
    /** Position of the lifted cell, -1 when none. */
    private int dragged = -1;
    private OnTouchListener touchListener;

    public interface OnEditModeChangeListener {
        void onEditModeChanged(boolean inEditMode);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the cells' wobble. */
    public void startWobbleAnimation() {
        wobbling = true;
        requestLayout();
    }

    /** Lifts the cell at position: until the finger lifts, moving over another cell moves the item there. */
    public void startDragAtPosition(int position) {
        // The library floats a copy of the cell under the finger and scrolls near the edges; here
        // the cell stays in its slot, faded, and the grid never scrolls.
        dragged = position;
        requestLayout();
    }

    /** Stops edit mode. */
    public void stopEditMode() {
        mIsEditMode = false;
        requestDisallowInterceptTouchEvent(false);
        wobbling = false;
        requestLayout();
        if (mEditModeChangeListener != null) mEditModeChangeListener.onEditModeChanged(false);
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
        super.setOnTouchListener(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dragged < 0) return super.dispatchTouchEvent(event);
        // the grid keeps the rest of the gesture: its touch listener sees every event, the cells none
        if (touchListener != null) touchListener.onTouch(this, event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            int to = pointToPosition((int) event.getX(), (int) event.getY());
            if (to != INVALID_POSITION && to != dragged) {
                ((BaseDynamicGridAdapter) getAdapter()).reorderItems(dragged, to);
                dragged = to;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragged = -1;
            requestLayout();
            // the pressed cell still holds the gesture: cancel it there
            event.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(event);
            event.setAction(action);
        }
        return true;
    }

    /** After each layout: the lifted cell is faded, the others wobble while edit mode lasts. */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            cell.setAlpha(getFirstVisiblePosition() + i == dragged ? 0.5f : 1f);
            if (!wobbling) {
                cell.clearAnimation();
            } else if (cell.getAnimation() == null) {
                Animation wobble = new RotateAnimation(-2, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                wobble.setDuration(120);
                wobble.setRepeatMode(Animation.REVERSE);
                wobble.setRepeatCount(Animation.INFINITE);
                cell.startAnimation(wobble);
            }
        }
    }
}

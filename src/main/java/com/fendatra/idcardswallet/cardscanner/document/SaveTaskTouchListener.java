/*
 * On finger lift, ends the grid's edit mode through the enclosing DocumentActivity of the given
 * SaveTask and may start a new SaveTask.
 */
package com.fendatra.idcardswallet.cardscanner.document;

import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;

public class SaveTaskTouchListener implements View.OnTouchListener {
    public final DocumentActivity.SaveTask task;

    public SaveTaskTouchListener(DocumentActivity.SaveTask saveTask) {
        task = saveTask;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On finger lift, leave the grid's edit mode and start the task once
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Keeps calling stopEditMode and hiding the suggestion text for as long as mIsEditMode
            // reads true. While isSaving stays true, at most one new SaveTask starts.
            while (task.outer.gridView.mIsEditMode) {
                task.outer.gridView.stopEditMode();
                task.outer.tvSuggest.setVisibility(View.GONE);

                if (!task.outer.isSaving) {
                    task.outer.isSaving = true;
                    task.outer.new SaveTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            }
        }

        // Returning true consumes every touch, so the view's own touch handling never receives it.
        return true;
    }
}

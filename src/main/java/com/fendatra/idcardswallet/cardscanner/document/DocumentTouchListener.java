package com.fendatra.idcardswallet.cardscanner.document;

import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;

public class DocumentTouchListener implements View.OnTouchListener {
   public final DocumentActivity activity;

   public DocumentTouchListener(DocumentActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // On finger lift, leave the grid's edit mode and start the task once
      if (event.getAction() == MotionEvent.ACTION_UP) {
         // The loop repeats while gridView.mIsEditMode is true, calling stopEditMode() and hiding tvSuggest
         // each time. isSaving makes sure at most one SaveTask starts.
         while(true) {
            boolean editing = this.activity.gridView.mIsEditMode;
            if (!editing) {
               break;
            }

            this.activity.gridView.stopEditMode();
            this.activity.tvSuggest.setVisibility(View.GONE);
            DocumentActivity documentActivity = this.activity;
            if (!documentActivity.isSaving) {
               documentActivity.isSaving = true;
               this.activity.new SaveTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
         }
      }

      // Returning false leaves the event unconsumed, so the grid still handles it.
      return false;
   }
}

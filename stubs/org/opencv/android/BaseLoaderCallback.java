// Stand-in for OpenCV's BaseLoaderCallback: told how OpenCV start-up went; shows start-up errors.
package org.opencv.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * onManagerConnected is abstract here, whereas OpenCV's class implements it and shows a dialog for
 * each failure status.
 */
public abstract class BaseLoaderCallback {
    private final Context context;

    public BaseLoaderCallback(Context context) {
        this.context = context;
    }

    /** Status 0 success, 2 no market app, 3 install cancelled, 4 incompatible manager, other values init failed. */
    public abstract void onManagerConnected(int status);

    /** An error dialog whose OK button finishes the activity. */
    public void showError(String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ((Activity) context).finish())
                .show();
    }
}

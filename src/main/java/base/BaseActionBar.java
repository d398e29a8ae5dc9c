/*
 * Thin wrapper that forwards a title to the activity it was built with.
 */
package base;

import android.app.Activity;

/**
 * The title bar of a screen.
 */
public class BaseActionBar {
    private final Activity activity;

    public BaseActionBar(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        activity.setTitle(title);
    }
}

package androidx.appcompat.widget;

import android.content.Context;

import mvp.ProcessView;

/**
 * Presenter of the process screen (the shrinker placed it in this package): it holds the screen's
 * view.
 */
public class x_2 {
    public final ProcessView p;

    public x_2(Context context, ProcessView view) {
        this.p = view;
    }
}

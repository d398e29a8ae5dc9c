/*
 * Stores the view given at construction in a final field; nothing else is kept.
 */
package mvp;

import android.content.Context;

/**
 * Presenter of the process screen: it holds the screen's view.
 */
public class ProcessPresenter {
    public final ProcessView view;

    public ProcessPresenter(Context context, ProcessView view) {
        this.view = view;
    }
}

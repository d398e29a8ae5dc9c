// Stand-in for ButterKnife's DebouncingOnClickListener: one click on any bound view until the main looper runs again.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** While this is queued on the main looper, clicks are ignored (shared by all instances). */
    private static final Runnable ENABLE_AGAIN = () -> { };

    @Override
    public final void onClick(View v) {
        if (MAIN.hasCallbacks(ENABLE_AGAIN)) return;
        MAIN.post(ENABLE_AGAIN);
        doClick(v);
    }

    public abstract void doClick(View v);
}

// Stand-in for AppCompatActivity: a FragmentActivity whose support action bar wraps the framework one.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    /** Null when the theme has no action bar. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // This stub wraps the bar anew on each call, while AppCompat returns the same cached
        // ActionBar every time.
        return bar == null ? null : new ActionBar(bar);
    }
}

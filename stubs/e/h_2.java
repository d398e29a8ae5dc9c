// Stand-in for AppCompatActivity (minified name): a FragmentActivity whose support action bar wraps the framework one.
package e;

import android.app.ActionBar;

import androidx.fragment.app.q_2;

public class h_2 extends q_2 {
    /** getSupportActionBar: null when the theme has no action bar. */
    public a_2 H() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }

    public a_2 getSupportActionBar() {
        return H();
    }
}

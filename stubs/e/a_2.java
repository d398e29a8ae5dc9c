// Stand-in for AppCompat ActionBar (minified name): forwards to the framework action bar.
package e;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void q(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setDisplayShowHomeEnabled */
    public void s(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    /** setHomeAsUpIndicator */
    public void u(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    public void hide() {
        bar.hide();
    }
}

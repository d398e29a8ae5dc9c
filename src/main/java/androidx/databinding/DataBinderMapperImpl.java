/*
 * Picks a binding class by layout id and builds it over the given root view, so each layout's
 * views are looked up once.
 */
package androidx.databinding;

import android.view.View;

import app.databinding.ActivityHomeBinding;
import bindings.DashboardBinding;

import com.fendatra.idcardswallet.R;

/**
 * The app's layouts with a binding class, for DataBindingUtil.
 */
public class DataBinderMapperImpl {
    public Object getDataBinder(View root, int layoutId) {
        if (layoutId == R.layout.activity_home) {
            return new ActivityHomeBinding(root);
        }
        if (layoutId == R.layout.activity_dashboard) {
            return new DashboardBinding(root);
        }
        // Any other layout id yields null, so callers must check the result before casting it.
        return null;
    }
}

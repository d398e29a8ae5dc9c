// Stand-in for AndroidX DataBindingUtil: sets the layout and gets its binding from the app's DataBinderMapperImpl.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    /**
     * The binding classes follow no naming rule, so, as in the real library, a class in the app,
     * androidx.databinding.DataBinderMapperImpl (public no-arg constructor), maps the root view and
     * layout id to a binding with its method getDataBinder(View, int).
     */
    @SuppressWarnings("unchecked")
    public static <T> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        try {
            Class<?> mapper = Class.forName("androidx.databinding.DataBinderMapperImpl");
            return (T) mapper.getMethod("getDataBinder", View.class, int.class)
                    .invoke(mapper.getConstructor().newInstance(), root, layoutId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding for layout " + layoutId, e);
        }
    }
}

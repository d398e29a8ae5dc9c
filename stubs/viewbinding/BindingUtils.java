// Stand-in for ButterKnife's internal Utils under the app's second name for it: delegates.
package viewbinding;

import android.view.View;

import butterknife.internal.Utils;

public final class BindingUtils {
    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> type) {
        return Utils.castView(view, id, who, type);
    }
}

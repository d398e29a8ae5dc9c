// Stand-in for ButterKnife's internal Utils: the view look-ups the generated bindings call.
package butterknife.internal;

import android.view.View;

public final class Utils {
    /** The view with this id under source; IllegalStateException naming the id and {@code who} when absent. */
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) return view;
        throw new IllegalStateException("Required view '" + entryName(source, id) + "' with ID " + id + " for " + who
                + " was not found. If this view is optional add '@Nullable' (fields) or '@Optional' (methods) annotation.");
    }

    /** The view as {@code type}; IllegalStateException (caused by the ClassCastException) when it is of another type. */
    public static <T> T castView(View view, int id, String who, Class<T> type) {
        try {
            return type.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + entryName(view, id) + "' with ID " + id + " for " + who
                    + " was of the wrong type. See cause for more info.", e);
        }
    }

    /**
     * Gives no placeholder name in edit mode, unlike ButterKnife.
     */
    private static String entryName(View view, int id) {
        return view.getResources().getResourceEntryName(id);
    }
}

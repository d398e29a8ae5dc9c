// Stand-in for AndroidX LinearLayoutManager: names the list's orientation (0 horizontal, 1 vertical) for RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    final int orientation;
    /** Items per row; more than 1 only for a grid. */
    int spanCount = 1;

    /** The form R8 left in the app (Context dropped). Reversed layouts are not supported. */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public LinearLayoutManager(Context context) {
        this(1, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, reverseLayout);
    }
}

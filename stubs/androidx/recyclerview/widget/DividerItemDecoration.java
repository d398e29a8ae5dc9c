// Stand-in for AndroidX DividerItemDecoration: the drawable becomes the item list's LinearLayout divider.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    /** The orientation follows the RecyclerView's list, so it is not kept. */
    public DividerItemDecoration(Context context, int orientation) {
    }

    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }

    @Override
    void decorate(LinearLayout list) {
        list.setDividerDrawable(divider);
        // Dividers go only between items; AndroidX's decoration also draws one after the last
        // item.
        list.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }
}

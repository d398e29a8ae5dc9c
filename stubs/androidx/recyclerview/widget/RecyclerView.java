// Stand-in for AndroidX RecyclerView: lays out every item (list or grid) in a scroll view; no recycling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private LayoutManager layoutManager;
    private Adapter<?> adapter;
    /** Holds the items (or the grid's rows); lives inside a ScrollView or HorizontalScrollView. */
    private LinearLayout list;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        // Any layout manager other than a LinearLayoutManager or its subclasses throws
        // ClassCastException here.
        int orientation = ((LinearLayoutManager) manager).orientation;
        FrameLayout scroller = orientation == LinearLayout.HORIZONTAL
                ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        list = new LinearLayout(getContext());
        list.setOrientation(orientation);
        scroller.addView(list);
        removeAllViews();
        addView(scroller);
        rebuild();
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) adapter.views.remove(this);
        adapter = newAdapter;
        // A null adapter throws NullPointerException here; AndroidX accepts null and clears the
        // list.
        adapter.views.add(this);
        rebuild();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        rebuild();
    }

    /** Creates and binds a holder for every position; needs both an adapter and a layout manager. */
    void rebuild() {
        if (list == null || adapter == null) return;
        list.removeAllViews();
        for (ItemDecoration decoration : decorations) decoration.decorate(list);
        fill(adapter, ((LinearLayoutManager) layoutManager).spanCount);
    }

    private <VH extends ViewHolder> void fill(Adapter<VH> items, int span) {
        LinearLayout row = list;
        for (int i = 0; i < items.getItemCount(); i++) {
            // The view type is always 0; AndroidX passes the adapter's getItemViewType for each
            // position.
            VH holder = items.onCreateViewHolder(list, 0);
            holder.position = i;
            items.onBindViewHolder(holder, i);
            View view = holder.itemView;
            if (span == 1) {
                list.addView(view);
                continue;
            }
            if (i % span == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(span);
                list.addView(row);
            }
            // a grid cell: one equal share of the row, keeping the item's margins
            LinearLayout.LayoutParams cell = view.getLayoutParams() instanceof MarginLayoutParams margins
                    ? new LinearLayout.LayoutParams(margins) : new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            cell.width = 0;
            cell.weight = 1;
            row.addView(view, cell);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        /** Rebuilds every RecyclerView showing this adapter, at once. */
        public final void notifyDataSetChanged() {
            for (RecyclerView view : views) view.rebuild();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        /** Set before onBindViewHolder; -1 until bound. */
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getAbsoluteAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemDecoration {
        abstract void decorate(LinearLayout list);
    }
}

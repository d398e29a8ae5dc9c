// Stand-in for DynamicGrid's BaseDynamicGridAdapter: a BaseAdapter over a reorderable item list with stable ids.
package grid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGridAdapter extends BaseAdapter {
    public Context context;
    /** A copy of the caller's list, in the order shown. */
    public List<Object> items;

    public BaseGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /** An item keeps its id wherever it moves. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(items.get(position));
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /** Moves the item at from to position to, shifting the ones between. */
    public void reorderItems(int from, int to) {
        items.add(to, items.remove(from));
        notifyDataSetChanged();
    }
}

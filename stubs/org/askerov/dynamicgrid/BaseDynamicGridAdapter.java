// Stand-in for DynamicGrid's BaseDynamicGridAdapter: a BaseAdapter over a reorderable item list with stable ids.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDynamicGridAdapter extends BaseAdapter {
    public Context mContext;
    /** A copy of the caller's list, in the order shown. */
    public List<Object> mItems;

    public BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.mContext = context;
        this.mItems = new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    /** An item keeps its id wherever it moves. */
    @Override
    public long getItemId(int position) {
        // Ids here are identity hash codes, whereas the library's adapter numbers items through a
        // map as they are added.
        return System.identityHashCode(mItems.get(position));
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /** Moves the item at from to position to, shifting the ones between. */
    public void reorderItems(int from, int to) {
        mItems.add(to, mItems.remove(from));
        notifyDataSetChanged();
    }
}

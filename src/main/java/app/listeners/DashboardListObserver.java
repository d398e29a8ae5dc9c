/*
 * Pushes each list emitted by an observed source into the dashboard's categoryAdapter and redraws
 * it. The kind chosen at construction decides whether the list replaces the adapter's cards or its
 * items.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.fendatra.idcardswallet.Activities.DashbrdActivity;

import app.cards.CardListAdapter;

import java.util.List;

/**
 * Feeds observed lists into the dashboard adapter:
 * <ul>
 *   <li>kind 0: list -> categoryAdapter.cards</li>
 *   <li>kind 1: list -> categoryAdapter.items</li>
 * </ul>
 */
public final class DashboardListObserver implements Observer {
    /**
     * Only 0 is matched; 1 and every other value take the default branch and write items.
     */
    public final int kind;
    public final DashbrdActivity activity;

    public DashboardListObserver(DashbrdActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                List list = (List) obj;
                CardListAdapter adapter = activity.categoryAdapter;
                // The received list is assigned as is and shared with the source.
                // notifyDataSetChanged then rebinds every row, because no finer change detail is
                // passed on.
                adapter.cards = list;
                adapter.notifyDataSetChanged();
                break;
            }
            default: {
                List list = (List) obj;
                CardListAdapter adapter = activity.categoryAdapter;
                adapter.items = list;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}

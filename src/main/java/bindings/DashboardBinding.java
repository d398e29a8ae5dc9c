/*
 * Holds the dashboard's RecyclerView, found once in the constructor; it is null if the root lacks
 * that id.
 */
package bindings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatra.idcardswallet.R;

/**
 * The views of activity_dashboard.
 */
public class DashboardBinding {
    public final RecyclerView recyclerView;

    public DashboardBinding(View root) {
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}

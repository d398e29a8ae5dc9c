// Stand-in for the net.khirr privacy-policy library's policy-line adapter (minified ba.a_2): one TextView per line.
package ba;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class a_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int textColor;
    /** The policy lines; the caller fills them after setting the adapter, so adding refreshes the list. */
    public final List<String> q = new ArrayList<>() {
        @Override
        public boolean addAll(Collection<? extends String> lines) {
            boolean changed = super.addAll(lines);
            notifyDataSetChanged();
            return changed;
        }
    };

    public a_2(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView line = new TextView(parent.getContext());
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        line.setPadding(padding, padding, padding, padding);
        line.setTextColor(textColor);
        return new RecyclerView.ViewHolder(line) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText("\u2022 " + q.get(position));
    }

    @Override
    public int getItemCount() {
        return q.size();
    }
}

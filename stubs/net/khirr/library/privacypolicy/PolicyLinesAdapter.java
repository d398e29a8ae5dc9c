// Stand-in for the net.khirr privacy-policy library's policy-line adapter: one TextView per line.
package net.khirr.library.privacypolicy;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PolicyLinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int textColor;
    /** The policy lines; the caller fills them after setting the adapter, so adding refreshes the list. */
    public final List<String> lines = new ArrayList<>() {
        @Override
        public boolean addAll(Collection<? extends String> lines) {
            boolean changed = super.addAll(lines);
            notifyDataSetChanged();
            return changed;
        }
    };

    public PolicyLinesAdapter(int textColor) {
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
        ((TextView) holder.itemView).setText("\u2022 " + lines.get(position));
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }
}

/*
 * Supplies the cells of a reorderable page grid, where each cell shows a page image loaded from
 * disk and a padded page number. Cells are reused through a holder kept in the view's tag. Each
 * bind attaches fresh click and long-click listeners that carry the holder and the position. The
 * listeners reach the callback and host fields through the holder's adapter reference, so those
 * public fields must be assigned before a cell is tapped. presenter must be assigned before the
 * first cell is drawn.
 */
package com.fendatra.idcardswallet.adskaf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import pages.DocumentPage;
import pages.PageClickCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fendatra.idcardswallet.R;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

import ui.DocumentHost;
import ui.PagePresenter;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class DynamicAdapter extends BaseDynamicGridAdapter {
    public Context adapterContext;
    public DocumentHost longClickHost;
    public PagePresenter presenter;
    public PageClickCallback itemClickCallback;

    /**
     * Holds one cell's views plus its owning adapter, so listeners built for the cell can reach
     * the adapter's callback fields.
     */
    public class ViewHolder{
        @BindView(R.id.imgThumb)
        public ImageView imgThumb;
        @BindView(R.id.tvPage)
        public TextView tvPage;
        // owning adapter, read by the page click listeners
        final DynamicAdapter adapter;

        public ViewHolder(View view, DynamicAdapter dynamicAdapter) {
            this.adapter = dynamicAdapter;
            ButterKnife.bind(this,view);
        }

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // mContext comes from the base grid adapter; the holder is stored as the tag so a
            // recycled view skips inflation and lookup.
            view = LayoutInflater.from(this.mContext).inflate(R.layout.item_document, null);
            viewHolder = new ViewHolder(view,this);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // mItems is the base adapter's list and must hold DocumentPage objects, or this cast
        // fails.
        DocumentPage documentPage = (DocumentPage) this.mItems.get(i);
        // Positions are zero-based but labels are one-based and padded below ten: position 0 shows
        // "01", position 8 shows "09", position 9 shows "10".
        int i2 = i + 1;
        if (i2 < 10) {
            TextView textView = viewHolder.tvPage;
            StringBuilder sb = new StringBuilder();
            sb.append("0");
            sb.append(i2);
            textView.setText(sb.toString());
        } else {
            TextView textView2 = viewHolder.tvPage;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(i2);
            sb2.append("");
            textView2.setText(sb2.toString());
        }
        // Both caches are skipped, so a page file rewritten at the same path is read again rather
        // than served from a cached copy.
        Glide.with(viewHolder.adapter.adapterContext).load(new File(documentPage.imagePath)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(viewHolder.imgThumb);
        // New listeners on every bind keep the captured position correct when a view is recycled
        // for another page.
        viewHolder.imgThumb.setOnClickListener(new ItemClickListener(viewHolder,i));
        viewHolder.imgThumb.setOnLongClickListener(new ItemLongClickListener(viewHolder,i));
        // Throws NullPointerException if presenter was never set; the returned value is not used.
        Objects.requireNonNull(viewHolder.adapter.presenter);
        return view;
    }

    public DynamicAdapter(Context context, List<?> list, int i) {
        super(context, list, i);
        this.adapterContext = context;
    }
}

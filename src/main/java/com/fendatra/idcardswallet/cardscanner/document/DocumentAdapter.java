/*
 * Supplies a RecyclerView with document pages. The pages list starts empty and nothing in this
 * class adds to it; getItemCount and onBindViewHolder read it directly. Each row shows a page
 * number of at least two digits and a thumbnail loaded from the page's image file. A tap goes
 * through ItemClickListener to the listener, carrying the row position.
 */
package com.fendatra.idcardswallet.cardscanner.document;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pages.DocumentPage;
import pages.PageClickCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fendatra.idcardswallet.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter {
   public List<DocumentPage> pages;
   public Context context;
   public PageClickCallback listener;

   public DocumentAdapter(Context context, PageClickCallback listener) {
      this.context = context;
      this.listener = listener;
      this.pages = new ArrayList<>();
   }

   @Override
   public int getItemCount() {
      return this.pages.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // ViewHolder is an inner class, so it is created through this adapter instance; inflating
      // with attachToRoot false leaves it to the RecyclerView to attach the row.
      return this.new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_document, parent, false));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ViewHolder holder = (ViewHolder) viewHolder;
      DocumentPage page = this.pages.get(position);
      // Positions start at zero, so position 0 shows as "01", position 8 as "09", position 9 as
      // "10" and position 11 as "12".
      int pageNumber = position + 1;
      StringBuilder builder;
      // Page numbers below 10 are shown with a leading zero
      if (pageNumber < 10) {
         TextView tvPage = holder.tvPage;
         builder = new StringBuilder();
         builder.append("0");
         builder.append(pageNumber);
         tvPage.setText(builder.toString());
      } else {
         TextView tvPage = holder.tvPage;
         builder = new StringBuilder();
         builder.append(pageNumber);
         builder.append("");
         tvPage.setText(builder.toString());
      }

      // Both Glide caches are off, so each bind reads the file from disk again, and an image
      // rewritten under the same path shows its new content.
      Glide.with(this.context).load(new File(page.imagePath)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.imgThumb);
      // Each bind sets a new listener, replacing the one left on a recycled row, and that listener
      // keeps the position as it was at this bind.
      holder.itemView.setOnClickListener(new ItemClickListener(this, position));
   }

   public class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.imgThumb)
      public ImageView imgThumb;
      @BindView(R.id.tvPage)
      public TextView tvPage;

      public ViewHolder(View view) {
         super(view);
         // Fills imgThumb and tvPage from the row view; both ids must exist in item_document.
         ButterKnife.bind(this, view);
      }
   }
}

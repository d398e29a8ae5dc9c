/*
 * Feeds the horizontal filter list: each row shows a filter title and a thumbnail made by running
 * that row's filter over the shared AppUtils.currentBitmap. Two parallel lists hold the rows and
 * their selection flags (1 selected, 0 not) and must be the same length, since binding reads
 * selectionStates at each item position. The owning activity fills both lists, and
 * FilterItemClickListener moves the flag and updates selectedPosition.
 */
package com.fendatra.idcardswallet.cardscanner.process.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendatra.idcardswallet.R;

import imagefilter.ImageFilter;
import model.FilterItem;

import java.util.ArrayList;
import java.util.List;

import mvp.ProcessPresenter;

import utils.AppUtils;

public class ProcessAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<FilterItem> items;
    public ProcessPresenter presenter;

    /**
     * Index of the row whose flag is 1; starts at 0 to match the activity marking the first filter
     * as selected.
     */
    public int selectedPosition = 0;


    /**
     * Indexed like items; if it is shorter, onBindViewHolder throws IndexOutOfBoundsException for
     * the rows past its end.
     */
    public List<Integer> selectionStates;


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imagemode)
        public ImageView imagemode;
        @BindView(R.id.item_background)
        public RelativeLayout item_background;

        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }




    public ProcessAdapter(Context context, ProcessPresenter processPresenter) {
        this.context = context;
        this.presenter = processPresenter;
        this.items = new ArrayList();
        this.selectionStates = new ArrayList();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final FilterItem item = this.items.get(position);
        viewHolder.tvTitle.setText(item.title);


        // The thumbnail starts from the same shared image as the main preview before this row's
        // filter is applied to it.
        viewHolder.imagemode.setImageBitmap(AppUtils.currentBitmap);


        // A new ImageFilter is built for every bind on this row's ImageView, so the activity's own
        // preview filter is not the one changed here.
        ImageFilter.Builder builder = new ImageFilter.Builder(viewHolder.imagemode, -1);
        LinearInterpolator linearInterpolator = new LinearInterpolator();

        builder.animate = true;
        builder.duration = 500;
        builder.interpolator = linearInterpolator;
        ImageFilter imageFilter = new ImageFilter(builder, null );
        imageFilter.setFilterType( item.filterType);
        imageFilter.apply();

        // Selected and unselected rows differ only in background (accent versus gray); the title
        // is white in both branches.
        if(this.selectionStates.get(position) == 1 ){
            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.item_background.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));

        }else{
            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.item_background.setBackgroundColor(context.getResources().getColor(R.color.gray));

        }



        // A new listener is made on each bind, capturing the position given to this bind, which it
        // later uses to index selectionStates.
        viewHolder.itemView.setOnClickListener(new FilterItemClickListener(this,item, position));

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_color, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}

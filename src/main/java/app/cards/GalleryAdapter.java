/*
 * RecyclerView adapter that shows one image for each File in files. The list starts empty and is
 * filled by callers.
 */
package app.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatra.idcardswallet.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    public List<File> files;

    public GalleryAdapter(Context context) {
        files = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder( GalleryViewHolder holder, int position) {
        // The file becomes a file Uri that ImageView.setImageURI decodes on every bind, so the
        // list holds only paths and no bitmaps are cached.
        holder.imageView.setImageURI(Uri.fromFile(files.get(position)));
    }

    @Override
    public GalleryViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Each holder inflates its own gallery item layout from the parent's context and looks up
        // its ImageView once.
        return new GalleryViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.galler_item_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        @SuppressLint("NonConstantResourceId")
        public ImageView imageView;

        public GalleryViewHolder( View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}

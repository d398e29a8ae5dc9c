/*
 * Backs an AdapterView with a list of CardImage entries, one image per row. The list starts empty
 * and is filled by callers. getView reuses recycled rows through an ImageHolder stored as the view
 * tag. It decodes the row's bitmap again on every call, from the asset folder or from a file path
 * depending on userType.
 */
package app.cards;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fendatra.idcardswallet.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import entity.CardImage;

public class CardImageAdapter extends BaseAdapter {

    public Context context;
    public List<CardImage> images;

    public CardImageAdapter(Context context) {
        this.context = context;
        this.images = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int i) {
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the image entity's id, not its position.
        return images.get(i).id;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ImageHolder imageHolder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // ImageView is cached in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.card_out_enw, parent, false);
            imageHolder = new ImageHolder();
            imageHolder.imageView = convertView.findViewById(R.id.card_image_single);
            convertView.setTag(imageHolder);
        } else {
            imageHolder = (ImageHolder) convertView.getTag();
        }

        // Built-in images come from assets; a custom image is decoded from its file.
        if (!images.get(i).userType) {
            try {
                AssetManager assetManager = context.getResources().getAssets();
                InputStream inputStream = assetManager.open(images.get(i).imagePath);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                imageHolder.imageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                // On failure the error is only printed, so a recycled row keeps the bitmap it
                // showed before.
                e.printStackTrace();
            }
        } else {
            // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
            // and a null bitmap clears the view.
            imageHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(images.get(i).imagePath));
        }

        return convertView;
    }

    public static class ImageHolder {
        public ImageView imageView;
    }
}

/*
 * Backs an AdapterView with a list of CardCategory entries and shows each category's name in a
 * single TextView row; callers fill items after construction.
 */
package app.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendatra.idcardswallet.R;

import java.util.ArrayList;
import java.util.List;

import entity.CardCategory;

public class CardTextAdapter extends BaseAdapter {

    public Context context;
    public List<CardCategory> items;

    public CardTextAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the category id as the row id, so ids follow the data rather than the position.
        return items.get(i).id;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        TextHolder textHolder;
        // Only a fresh row inflates the layout and caches its TextView in a TextHolder tag;
        // recycled rows reuse that holder and only have their text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_single, parent, false);
            textHolder = new TextHolder();
            textHolder.textView = convertView.findViewById(R.id.single_item);
            convertView.setTag(textHolder);
        } else {
            textHolder = (TextHolder) convertView.getTag();
        }
        String text = items.get(i).name;
        textHolder.textView.setText(text);
        return convertView;
    }

    public static class TextHolder {
        public TextView textView;
    }
}

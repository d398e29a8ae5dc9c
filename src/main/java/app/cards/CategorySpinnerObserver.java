/*
 * Observer that puts each received image list into the category edit dialog's CardImageAdapter,
 * refreshes it, and then selects the category's saved image in the spinner.
 */
package app.cards;

import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.lifecycle.Observer;

import java.util.List;

import entity.CardCategory;

public class CategorySpinnerObserver implements Observer {
    public final SpinnerAdapter adapter;
    public final Spinner spinner;
    public final CardCategory Category;

    public CategorySpinnerObserver(CardListAdapter cardListAdapter, SpinnerAdapter imageAdapter, Spinner spinner, CardCategory category) {
        this.adapter = imageAdapter;
        this.spinner = spinner;
        Category = category;
    }

    @Override
    public void onChanged(Object object) {
        List list=(List)object;
        CardImageAdapter cardImageAdapter = (CardImageAdapter)this.adapter;
        cardImageAdapter.images = list;
        cardImageAdapter.notifyDataSetChanged();
        // The position is derived as imageId - 1, so imageId 3 selects position 2. Each new list
        // resets the spinner to the saved image, replacing any pick made in the dialog.
        this.spinner.setSelection(Category.imageId - 1);
    }
}

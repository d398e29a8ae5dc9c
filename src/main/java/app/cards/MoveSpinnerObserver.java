/*
 * Observer that replaces the move spinner's CardTextAdapter items with each category list it
 * receives and refreshes the spinner; it does not keep the adapter argument.
 */
package app.cards;

import androidx.lifecycle.Observer;

import java.util.List;

public class MoveSpinnerObserver implements Observer {
    public final CardTextAdapter adapter;

    public MoveSpinnerObserver(CardCategoryAdapter cardCategoryAdapter, CardTextAdapter cardTextAdapter) {
        this.adapter = cardTextAdapter;
    }

    @Override
    public void onChanged(Object object) {
        List list=(List)object;
        this.adapter.items = list;
        this.adapter.notifyDataSetChanged();
    }
}

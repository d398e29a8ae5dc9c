/*
 * Positive-button handler for the category delete confirmation opened from
 * CategoryOptionsListener. It deletes a category only when the category holds no cards. It
 * observes the category's card list and acts once, on the first value: it either warns with a
 * toast or runs DeleteCategoryTask with the id.
 */
package app.cards;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import entity.CardEntity;

import java.util.List;

import viewmodels.CardsViewModel;

public class CategoryDeleteListener implements DialogInterface.OnClickListener{
    /**
     * Holds the category id given to the constructor, not an adapter position.
     */
    public final int position;
    public final CardListAdapter owner;

    public CategoryDeleteListener(CardListAdapter cardListAdapter, int categoryId) {
        this.owner=cardListAdapter;
        this.position=categoryId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Fetches this category's cards once, and the observer decides on the list it receives.
        LiveData<List<CardEntity>> cards = owner.imagesModel.getCardsByCategory(position);
        cards.observe((LifecycleOwner)owner.context, new Observer() {
            @Override
            public void onChanged(Object object) {
                // Removing itself first makes this a one-shot check; otherwise any later change to
                // the category's cards, including the delete it starts, would run the check again.
                cards.removeObserver(this);
                List list=(List)object;
                // For example, 2 cards gives the warning toast and nothing is deleted; an empty
                // list goes to the delete branch, where the size() == 0 test always holds.
                if (list.size() > 0) {
                    Toast.makeText(owner.context, "Please delete all cards before deleting card category!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (list.size() == 0) {
                        CardsViewModel cardsModel = owner.cardsModel;
                        // DeleteCategoryTask is an inner class of CardsViewModel, so it is created
                        // on the model instance; the success toast is shown as soon as execute
                        // returns.
                        cardsModel.new DeleteCategoryTask(cardsModel.repository).execute(new Integer[]{Integer.valueOf(position)});
                        Toast.makeText(owner.context, "Delete  successful!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}

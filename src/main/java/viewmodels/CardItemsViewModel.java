/*
 * Exposes every stored card image as LiveData, fetched once when the view model is built through
 * its own CardRepository.
 */
package viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import entity.CardImage;

import java.util.List;

/**
 * The pictures a card category can have.
 */
public class CardItemsViewModel extends AndroidViewModel {
    public final LiveData<List<CardImage>> cardImages;

    public CardItemsViewModel(Application application) {
        super(application);
        cardImages = new CardRepository(application).getAllImages();
    }
}

/*
 * Exposes all cards as LiveData loaded when the view model is built, plus per-category queries,
 * inserts and deletes that pass through to its own CardRepository.
 */
package viewmodels;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import entity.CardEntity;

import java.util.List;

/**
 * The cards.
 */
public class CardViewModel extends AndroidViewModel {
    public final Context context;

    public final CardRepository repository;

    public final LiveData<List<CardEntity>> allCards;

    public CardViewModel(Application application) {
        super(application);
        context = application;
        repository = new CardRepository(application);
        allCards = repository.getAllCards();
    }

    public LiveData<List<CardEntity>> getCardsByCategory(int categoryId) {
        return repository.getCardsByCategory(categoryId);
    }

    /**
     * Inserts and deletes run on the caller's thread, because the repository does not move them
     * elsewhere.
     */
    public void insert(CardEntity card) {
        repository.insertCard(card);
    }

    public void delete(int cardId) {
        repository.deleteCard(cardId);
    }
}

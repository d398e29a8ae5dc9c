/*
 * Wraps the database returned by DatabaseProvider and hands each call straight to one DAO, with no
 * caching, checks or threading of its own. Reads return the DAO's LiveData unchanged. Updates,
 * inserts and deletes run on whichever thread calls them, so callers decide where that work
 * happens.
 */
package viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.fendatra.idcardswallet.Database.AppDatabase;

import db.DatabaseProvider;
import entity.CardCategory;
import entity.CardEntity;
import entity.CardImage;

import java.util.List;

/**
 * The view models' access to the database. AppDatabase.cardDao() is the category DAO and
 * cardCategoryDao() the card DAO.
 */
public class CardRepository {
    public final AppDatabase db;

    public CardRepository(Application application) {
        // Every repository asks DatabaseProvider anew, so whether the view models share one
        // database instance rests on that provider.
        db = DatabaseProvider.getDatabase(application);
    }

    public LiveData<List<CardCategory>> getAllCategories() {
        return db.cardDao().getAll();
    }

    /**
     * The lookup by one id still yields a LiveData list, passed on as the DAO gives it.
     */
    public LiveData<List<CardCategory>> getCategoryById(int id) {
        return db.cardDao().getById(id);
    }

    public void updateCategory(CardCategory category) {
        db.cardDao().update(category);
    }

    public void deleteCategory(int id) {
        db.cardDao().deleteById(id);
    }

    public LiveData<List<CardEntity>> getAllCards() {
        return db.cardCategoryDao().getAll();
    }

    public LiveData<List<CardEntity>> getCardsByCategory(int categoryId) {
        return db.cardCategoryDao().getByCategoryId(categoryId);
    }

    public LiveData<List<CardEntity>> getCardById(int id) {
        return db.cardCategoryDao().getById(id);
    }

    /**
     * insertAll is given a single card here.
     */
    public void insertCard(CardEntity card) {
        db.cardCategoryDao().insertAll(card);
    }

    public void updateCard(CardEntity card) {
        db.cardCategoryDao().update(card);
    }

    public void deleteCard(int id) {
        db.cardCategoryDao().deleteById(id);
    }

    public LiveData<List<CardImage>> getAllImages() {
        return db.cardImageDao().getAll();
    }
}

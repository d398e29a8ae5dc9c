/*
 * Declares card storage implemented by CardDaoImpl: batch insert and update, delete by id, and
 * LiveData lists of all cards, of one id, or of one category.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import entity.CardEntity;

import java.util.List;

public abstract class CardDao {
    public CardDao(int i) {}

    public abstract void insertAll(CardEntity... cards);

    public abstract void update(CardEntity... cards);

    public abstract LiveData<List<CardEntity>> getById(int Id);

    public abstract void deleteById(int Id);

    public abstract LiveData<List<CardEntity>> getAll();

    /**
     * Filters on CardCategoryId, so each card is listed under the category id it stores.
     */
    public abstract LiveData<List<CardEntity>> getByCategoryId(int id);

}

/*
 * Declares the category store that CardCategoryDaoImpl fulfils: reads return observable LiveData
 * lists, while insert, update and delete return nothing.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import entity.CardCategory;

import java.util.List;

public abstract class CardCategoryDao {
    public CardCategoryDao(int i) {}

    public abstract LiveData<List<CardCategory>> getAll();

    /**
     * The result is a list, not a single category; in CardCategoryDaoImpl an id with no row gives
     * an empty list.
     */
    public abstract LiveData<List<CardCategory>> getById(int Id);

    public abstract void insertAll(CardCategory... cardCategories);

    public abstract void update(CardCategory cardEntity);

    public abstract void deleteById(int Id);

}

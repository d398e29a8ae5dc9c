/*
 * Declares image storage implemented by CardImageDaoImpl: batch insert and a LiveData list of
 * every CardImage.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import entity.CardImage;

import java.util.List;

public abstract class CardImageDao {
    public CardImageDao(int i) {}

    public abstract void insertAll(CardImage... cards);

    public abstract LiveData<List<CardImage>> getAll();

}

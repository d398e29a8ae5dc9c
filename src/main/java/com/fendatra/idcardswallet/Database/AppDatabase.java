/*
 * Room database base class that declares three abstract DAO accessors; AppDatabase_Impl implements
 * them with lazily created DAO objects.
 */
package com.fendatra.idcardswallet.Database;

import app.dao.CardCategoryDao;
import app.dao.CardDao;
import app.dao.CardImageDao;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract CardCategoryDao cardDao();
    public abstract CardDao cardCategoryDao();
    public abstract CardImageDao cardImageDao();

    }

/*
 * Writes and reads Card rows through a RoomDatabase, using an insert adapter, an update adapter
 * and a shared delete statement, all built once in the constructor. Writes run off the main thread
 * inside a transaction that commits only when every statement succeeds. The three reads differ
 * only in their WHERE clause: each binds a pooled query, wraps it in LiveData that reruns on table
 * invalidation, and copies every cursor row into a new CardEntity with text columns mapped NULL to
 * null.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.CardEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CardDaoImpl extends CardDao {
    /**
     * All adapters compile against this database, and every transaction begins and ends on it.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<CardEntity> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<CardEntity> updateAdapter;

    public final SharedSQLiteStatement deleteAdapter;

    public CardDaoImpl(RoomDatabase database) {
        super(0);
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<CardEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CardEntity value) {
                // Five bind slots in column order: Id, Name, FrontSideImagePath,
                // BackSideImagePath, CardCategoryId.
                statement.bindLong(1, value.id);
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
                // Each image path may be null and is then bound as SQL NULL, because bindString
                // rejects null.
                if (value.frontSideImagePath == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.frontSideImagePath);
                }
                if (value.backSideImagePath == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.backSideImagePath);
                }
                // cardCategoryId is bound as a plain number; a 0 here is stored as 0, since only
                // the Id slot goes through nullif.
                statement.bindLong(5, value.cardCategoryId);
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) applies only to Id: a card with id 0 is inserted with NULL there,
                // one with id 12 is inserted as 12. OR ABORT throws on a constraint failure.
                return "INSERT OR ABORT INTO `Card` (`Id`,`Name`,`FrontSideImagePath`,`BackSideImagePath`"
                        + ",`CardCategoryId`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<CardEntity>(database) {
            @Override
            public void bind(
                    SupportSQLiteStatement statement, CardEntity value) {
                statement.bindLong(1, value.id);
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
                if (value.frontSideImagePath == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.frontSideImagePath);
                }
                if (value.backSideImagePath == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.backSideImagePath);
                }
                statement.bindLong(5, value.cardCategoryId);
                // Slot 6 is the WHERE key, taken from the same id as slot 1, so the card keeps its
                // Id and only the other four columns change.
                statement.bindLong(6, value.id);
            }

            @Override
            public String createQuery() {
                // A card whose id has no row matches nothing, and executeUpdateDelete reports 0
                // without throwing.
                return "UPDATE OR ABORT `Card` SET `Id` = ?,`Name` = ?,`FrontSideImagePath` = ?,`BackSideImagePath` ="
                        + " ?,`CardCategoryId` = ? WHERE `Id` = ?";
            }
        };
        deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The id is bound on each deleteById call; the compiled statement is reused
                // between calls.
                return "delete from Card where id=?";
            }
        };
    }

    @Override
    public void insertAll(CardEntity... cards) {
        // Both assertions throw before any SQL runs when called from a suspending transaction or
        // the main thread.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // If any card aborts, setTransactionSuccessful() is skipped and no card from this call is kept.
            insertionAdapter.insert(cards);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(CardEntity... cards) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // A single compiled statement serves the whole batch, so three cards cost one compile
            // and three executions.
            final SupportSQLiteStatement stmt = updateAdapter.acquire();
            try {
                // One statement is rebound and run for each card. An empty array runs nothing and
                // the transaction still completes. If any card throws, the remaining cards are
                // skipped and setTransactionSuccessful() is never reached.
                for (CardEntity card : cards) {
                    updateAdapter.bind(stmt, card);
                    stmt.executeUpdateDelete();
                }
            } finally {
                // release(stmt) runs whether or not an update threw, and before the transaction ends.
                updateAdapter.release(stmt);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(int Id) {
        database.assertNotSuspendingTransaction();
        // Acquired and bound before the transaction starts, then released in the finally after
        // endTransaction, so the statement is freed even when the delete throws.
        SupportSQLiteStatement stmt = deleteAdapter.acquire();
        stmt.bindLong(1, Id);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // An id with no row deletes nothing and raises no error.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // release the shared statement
            if (stmt == deleteAdapter.mStmt) {
                deleteAdapter.mLock.set(false);
            }
        }
    }

    @Override
    public LiveData<List<CardEntity>> getById(int Id) {
        final String query = "select * from Card where id=?";
        // One bind slot for the id; the pooled query is released only in finalize, so it stays
        // bound for the life of this LiveData.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        statement.bindLong(1, Id);
        // The LiveData reruns call() when the Card table is invalidated; false means call() runs
        // outside a transaction.
        return database.mInvalidationTracker.createLiveData(new String[]{"Card"}, false, new Callable<List<CardEntity>>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<CardEntity> call() {
                // Each refresh opens a fresh cursor and closes it in finally, even when a column
                // lookup throws.
                final Cursor cursorId = DBUtil.query(database, statement, false, null);
                try {
                    // Columns are found by name; a missing column throws IllegalArgumentException.
                    final int columnId = CursorUtil.getColumnIndexOrThrow(cursorId, "Id");
                    final int columnName = CursorUtil.getColumnIndexOrThrow(cursorId, "Name");
                    final int columnFrontSideImagePath = CursorUtil.getColumnIndexOrThrow(cursorId, "FrontSideImagePath");
                    final int columnBackSideImagePath = CursorUtil.getColumnIndexOrThrow(cursorId, "BackSideImagePath");
                    final int columnCardCategoryId = CursorUtil.getColumnIndexOrThrow(cursorId, "CardCategoryId");
                    // Presized to the row count; an id with no row gives an empty list, never
                    // null.
                    final ArrayList<CardEntity> categories = new ArrayList<CardEntity>(
                            cursorId.getCount());
                    while (cursorId.moveToNext()) {
                        CardEntity card = new CardEntity();
                        card.id = cursorId.getInt(columnId);
                        card.name = cursorId.isNull(columnName) ? null : cursorId.getString(columnName);
                        // The image paths are NULL-checked like Name, so a path stored as NULL
                        // reads back as null.
                        card.frontSideImagePath = cursorId.isNull(columnFrontSideImagePath) ? null :
                                cursorId.getString(columnFrontSideImagePath);
                        card.backSideImagePath = cursorId.isNull(columnBackSideImagePath) ? null :
                                cursorId.getString(columnBackSideImagePath);
                        // CardCategoryId is read with getInt and has no NULL check.
                        card.cardCategoryId = cursorId.getInt(columnCardCategoryId);
                        categories.add(card);
                    }
                    return categories;
                } finally {
                    cursorId.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<CardEntity>> getAll() {
        final String query = "Select * from Card";
        // No bind slots: every row of the table is read.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        return database.mInvalidationTracker.createLiveData(new String[]{"Card"}, false, new Callable<List<CardEntity>>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<CardEntity> call() {
                // Same row mapping as getById; an empty table yields an empty list.
                final Cursor cursorId = DBUtil.query(database, statement, false, null);
                try {
                    final int columnId = CursorUtil.getColumnIndexOrThrow(cursorId, "Id");
                    final int columnName = CursorUtil.getColumnIndexOrThrow(cursorId, "Name");
                    final int columnFrontSideImagePath = CursorUtil.getColumnIndexOrThrow(cursorId, "FrontSideImagePath");
                    final int columnBackSideImagePath = CursorUtil.getColumnIndexOrThrow(cursorId, "BackSideImagePath");
                    final int columnCardCategoryId = CursorUtil.getColumnIndexOrThrow(cursorId, "CardCategoryId");
                    final ArrayList<CardEntity> categories = new ArrayList<CardEntity>(
                            cursorId.getCount());
                    while (cursorId.moveToNext()) {
                        CardEntity card = new CardEntity();
                        card.id = cursorId.getInt(columnId);
                        card.name = cursorId.isNull(columnName) ? null : cursorId.getString(columnName);
                        card.frontSideImagePath = cursorId.isNull(columnFrontSideImagePath) ? null :
                                cursorId.getString(columnFrontSideImagePath);
                        card.backSideImagePath = cursorId.isNull(columnBackSideImagePath) ? null :
                                cursorId.getString(columnBackSideImagePath);
                        card.cardCategoryId = cursorId.getInt(columnCardCategoryId);
                        categories.add(card);
                    }
                    return categories;
                } finally {
                    cursorId.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<CardEntity>> getByCategoryId(int id) {
        // Binding 2 lists every card whose CardCategoryId is 2; a category with no cards gives an
        // empty list.
        final String query = "Select * from card where CardCategoryId = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        statement.bindLong(1, id);
        // The table name passed here decides which invalidations make this LiveData rerun call().
        return database.mInvalidationTracker.createLiveData(new String[]{"card"}, false, new Callable<List<CardEntity>>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<CardEntity> call() {
                // Cursor handling and row mapping match getById and getAll; the cursor is closed
                // in finally.
                final Cursor cursorId = DBUtil.query(database, statement, false, null);
                try {
                    final int columnId = CursorUtil.getColumnIndexOrThrow(cursorId, "Id");
                    final int columnName = CursorUtil.getColumnIndexOrThrow(cursorId, "Name");
                    final int columnFrontSideImagePath = CursorUtil.getColumnIndexOrThrow(cursorId, "FrontSideImagePath");
                    final int columnBackSideImagePath = CursorUtil.getColumnIndexOrThrow(cursorId, "BackSideImagePath");
                    final int columnCardCategoryId = CursorUtil.getColumnIndexOrThrow(cursorId, "CardCategoryId");
                    final ArrayList<CardEntity> categories = new ArrayList<CardEntity>(
                            cursorId.getCount());
                    while (cursorId.moveToNext()) {
                        CardEntity card = new CardEntity();
                        card.id = cursorId.getInt(columnId);
                        card.name = cursorId.isNull(columnName) ? null : cursorId.getString(columnName);
                        card.frontSideImagePath = cursorId.isNull(columnFrontSideImagePath) ? null :
                                cursorId.getString(columnFrontSideImagePath);
                        card.backSideImagePath = cursorId.isNull(columnBackSideImagePath) ? null :
                                cursorId.getString(columnBackSideImagePath);
                        // Each card keeps the category id it was stored with, which here equals
                        // the bound id.
                        card.cardCategoryId = cursorId.getInt(columnCardCategoryId);
                        categories.add(card);
                    }
                    return categories;
                } finally {
                    cursorId.close();
                }
            }
        });
    }
}

/*
 * Writes and reads CardCategory rows through a RoomDatabase, using one prepared statement per kind
 * of write, each built once in the constructor. Each write asserts it is off the main thread, runs
 * in a transaction and commits only if no statement threw. Reads bind a pooled query and wrap it
 * in LiveData from the invalidation tracker, which reruns the query when the CardCategory table
 * changes and maps each cursor row into a new CardCategory.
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

import entity.CardCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CardCategoryDaoImpl extends CardCategoryDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<CardCategory> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<CardCategory> updateAdapter;

    /**
     * Unlike the two adapters this holds only the delete SQL; deleteById binds the id itself on
     * each call.
     */
    public final SharedSQLiteStatement deleteAdapter;

    public CardCategoryDaoImpl(RoomDatabase database) {
        super(0);
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<CardCategory>(database) {
            // an id of 0 is stored as NULL so the database assigns one
            @Override
            public String createQuery() {
                // Only the value 0 is special to nullif: an id of 5 is inserted as 5. OR ABORT
                // stops this statement on a constraint failure and throws.
                return "INSERT OR ABORT INTO `CardCategory` (`Id`,`Name`,`image_id`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CardCategory value) {
                // Bind indexes follow the column list in createQuery: 1 is Id, 2 is Name, 3 is
                // image_id.
                statement.bindLong(1, value.id);
                // A null name is bound as SQL NULL because bindString rejects null; the reads turn
                // NULL back into null.
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
                statement.bindLong(3, value.imageId);
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<CardCategory>(database) {
            // UPDATE OR ABORT `CardCategory` SET `Id` = ?,`Name` = ?,`image_id` = ? WHERE `Id` = ?
            @Override
            public String createQuery() {
                // Id is both set and matched from value.id, so the key does not change. For id 3
                // this runs SET Id = 3 ... WHERE Id = 3, and with no row 3 nothing changes and no
                // error is raised.
                return "UPDATE OR ABORT `CardCategory` SET `Id` = ?,`Name` = ?,`image_id` = ? WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CardCategory value) {
                statement.bindLong(1, value.id);
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
                statement.bindLong(3, value.imageId);
                // Index 4 feeds the WHERE clause; left unbound it would be NULL and match no row.
                statement.bindLong(4, value.id);
            }
        };
        deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "Delete from CardCategory where id=?";
            }
        };
    }

    @Override
    public void insertAll(CardCategory... cardCategories) {
        // Both assertions throw before any SQL runs if this blocking call comes from a suspending
        // transaction or the main thread.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // If any insert aborts, for example on a constraint violation, setTransactionSuccessful() is skipped
            // and the finally ends the transaction, so no category from this call is kept.
            insertionAdapter.insert(cardCategories);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(CardCategory cardEntity) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // acquire() hands out the shared compiled statement and marks it in use; until it is
            // released, later callers get a newly compiled statement instead.
            final SupportSQLiteStatement stmt = updateAdapter.acquire();
            try {
                updateAdapter.bind(stmt, cardEntity);
                stmt.executeUpdateDelete();
            } catch (Throwable throwable) {
                updateAdapter.release(stmt);
                throw throwable;
            }
            // release the shared statement
            if (stmt == updateAdapter.mStmt) {
                updateAdapter.mLock.set(false);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(int Id) {
        database.assertNotSuspendingTransaction();
        // The statement is bound before the transaction begins and released in the finally after
        // endTransaction, so it is freed even when the delete throws.
        SupportSQLiteStatement stmt = deleteAdapter.acquire();
        stmt.bindLong(1, Id);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // An id with no row deletes nothing and raises no error; the affected-row count is
            // discarded.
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
    public LiveData<List<CardCategory>> getById(int Id) {
        final String query = "Select * from CardCategory where id=?";
        // One bind slot; the query is released only in finalize, so each returned LiveData keeps
        // its own query bound to this id.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        statement.bindLong(1, Id);
        // The LiveData reruns call() when the CardCategory table is invalidated; false means
        // call() is not wrapped in a transaction.
        return database.mInvalidationTracker.createLiveData(new String[]{"CardCategory"}, false, new Callable<List<CardCategory>>() {
            @Override
            public void finalize() {
                // release the query once the callable is garbage collected
                statement.release();
            }

            @Override
            public List<CardCategory> call() {
                final Cursor cursorId = DBUtil.query(database, statement, false, null);
                try {
                    // Columns are found by name, so a missing column throws
                    // IllegalArgumentException instead of reading the wrong field.
                    final int columnId = CursorUtil.getColumnIndexOrThrow(cursorId, "Id");
                    final int columnName = CursorUtil.getColumnIndexOrThrow(cursorId,"Name");
                    final int columnImageId = CursorUtil.getColumnIndexOrThrow(cursorId,"image_id");

                    final ArrayList<CardCategory> categories = new ArrayList<CardCategory>(cursorId.getCount());
                    while (cursorId.moveToNext()) {
                        CardCategory card = new CardCategory();
                        card.id = cursorId.getInt(columnId);
                        // Name is checked for NULL so a stored NULL comes back as null; Id and
                        // image_id are read with getInt directly.
                        card.name = cursorId.isNull(columnName) ? null : cursorId.getString(columnName);
                        card.imageId = cursorId.getInt(columnImageId);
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
    public LiveData<List<CardCategory>> getAll() {
        final String query = "Select * from CardCategory";
        // No bind slots, since this query takes no arguments.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        return database.mInvalidationTracker.createLiveData(new String[]{"CardCategory"}, false, new Callable<List<CardCategory>>() {
            @Override
            public void finalize() {
                // release the query once the callable is garbage collected
                statement.release();
            }

            @Override
            public List<CardCategory> call() {
                final Cursor cursorId = DBUtil.query(database, statement, false, null);
                try {
                    final int columnId = CursorUtil.getColumnIndexOrThrow(cursorId, "Id");
                    final int columnName = CursorUtil.getColumnIndexOrThrow(cursorId,"Name");
                    final int columnImageId = CursorUtil.getColumnIndexOrThrow(cursorId,"image_id");

                    // Each row becomes one CardCategory in cursor order; an empty table gives an
                    // empty list.
                    final ArrayList<CardCategory> categories = new ArrayList<CardCategory>(cursorId.getCount());
                    while (cursorId.moveToNext()) {
                        CardCategory card = new CardCategory();
                        card.id = cursorId.getInt(columnId);
                        card.name = cursorId.isNull(columnName) ? null : cursorId.getString(columnName);
                        card.imageId = cursorId.getInt(columnImageId);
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

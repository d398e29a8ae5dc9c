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
    // b() and a() check the calling thread; g(), l() and h() begin, mark successful and end a transaction
    public final RoomDatabase database;

    public final EntityInsertionAdapter<CardCategory> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<CardCategory> updateAdapter;

    public final SharedSQLiteStatement deleteAdapter;

    public CardCategoryDaoImpl(RoomDatabase database) {
        super(0);
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<CardCategory>(database) {
            // an id of 0 is stored as NULL so the database assigns one
            @Override
            public String c() {
                return "INSERT OR ABORT INTO `CardCategory` (`Id`,`Name`,`image_id`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void e(SupportSQLiteStatement statement, CardCategory value) {
                // Binding order must match the INSERT column list: 1 Id, 2 Name, 3 image_id.
                statement.y(1, value.id);
                // Only Name can be null here; Id and image_id are ints and always bound directly.
                if (value.name == null) {
                    statement.M(2);
                } else {
                    statement.m(2, value.name);
                }
                statement.y(3, value.imageId);
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<CardCategory>(database) {
            // UPDATE OR ABORT `CardCategory` SET `Id` = ?,`Name` = ?,`image_id` = ? WHERE `Id` = ?
            @Override
            public String c() {
                return "UPDATE OR ABORT `CardCategory` SET `Id` = ?,`Name` = ?,`image_id` = ? WHERE `Id` = ?";
            }

            @Override
            public void e(SupportSQLiteStatement statement, CardCategory value) {
                statement.y(1, value.id);
                if (value.name == null) {
                    statement.M(2);
                } else {
                    statement.m(2, value.name);
                }
                statement.y(3, value.imageId);
                // Parameter 4 is the WHERE key and repeats the id from parameter 1, so the row's
                // Id is rewritten to itself. An id with no row updates nothing.
                statement.y(4, value.id);
            }
        };
        deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String c() {
                // Deleting an id that has no row is not an error; zero rows are removed.
                return "Delete from CardCategory where id=?";
            }
        };
    }

    @Override
    public void insertAll(CardCategory... cardCategories) {
        database.b();
        database.a();
        database.g();
        try {
            // If any insert aborts, for example on a constraint violation, database.l() is skipped
            // and the finally ends the transaction, so no category from this call is kept.
            insertionAdapter.g(cardCategories);
            database.l();
        } finally {
            database.h();
        }
    }

    @Override
    public void update(CardCategory cardEntity) {
        database.b();
        database.a();
        database.g();
        try {
            final SupportSQLiteStatement stmt = updateAdapter.a();
            try {
                updateAdapter.e(stmt, cardEntity);
                stmt.n();
            } catch (Throwable throwable) {
                updateAdapter.d(stmt);
                throw throwable;
            }
            // release the shared statement
            if (stmt == updateAdapter.c) {
                updateAdapter.a.set(false);
            }
            database.l();
        } finally {
            database.h();
        }
    }

    @Override
    public void deleteById(int Id) {
        database.b();
        // The statement is taken and bound before the transaction begins. It is released only
        // after the transaction ends, even if executing throws.
        SupportSQLiteStatement stmt = deleteAdapter.a();
        stmt.y(1, Id);
        database.a();
        database.g();
        try {
            stmt.n();
            database.l();
        } finally {
            database.h();
            // release the shared statement
            if (stmt == deleteAdapter.c) {
                deleteAdapter.a.set(false);
            }
        }
    }

    @Override
    public LiveData<List<CardCategory>> getById(int Id) {
        // The id is bound once here, so every later run of call() looks up the same id.
        final String query = "Select * from CardCategory where id=?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.f(query, 1);
        statement.y(1, Id);
        return database.e.b(new String[]{"CardCategory"}, false, new Callable<List<CardCategory>>() {
            @Override
            public void finalize() {
                // release the query once the callable is garbage collected
                statement.u();
            }

            @Override
            public List<CardCategory> call() {
                // The cursor is closed in the finally even if reading a row throws.
                final Cursor cursorId = DBUtil.b(database, statement, false, null);
                try {
                    final int columnId = CursorUtil.a(cursorId, "Id");
                    final int columnName = CursorUtil.a(cursorId,"Name");
                    final int columnImageId = CursorUtil.a(cursorId,"image_id");

                    // Capacity is the row count. An id with no row yields an empty list, not null.
                    final ArrayList<CardCategory> categories = new ArrayList<CardCategory>(cursorId.getCount());
                    while (cursorId.moveToNext()) {
                        CardCategory card = new CardCategory();
                        card.id = cursorId.getInt(columnId);
                        // A NULL Name stays null instead of being read as a string.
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
        final RoomSQLiteQuery statement = RoomSQLiteQuery.f(query, 0);
        return database.e.b(new String[]{"CardCategory"}, false, new Callable<List<CardCategory>>() {
            @Override
            public void finalize() {
                // release the query once the callable is garbage collected
                statement.u();
            }

            @Override
            public List<CardCategory> call() {
                final Cursor cursorId = DBUtil.b(database, statement, false, null);
                try {
                    final int columnId = CursorUtil.a(cursorId, "Id");
                    final int columnName = CursorUtil.a(cursorId,"Name");
                    final int columnImageId = CursorUtil.a(cursorId,"image_id");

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

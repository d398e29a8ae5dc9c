/*
 * Writes and reads CardImage rows through a RoomDatabase. Inserts use one adapter built in the
 * constructor and run off the main thread inside a transaction that commits only if every row goes
 * in. The read wraps a pooled query in LiveData that reruns when the CardImage table changes, and
 * rebuilds each row through the CardImage constructor, turning the stored userType integer back
 * into a boolean.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.CardImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CardImageDaoImpl extends CardImageDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<CardImage> insertionAdapter;

    public CardImageDaoImpl(RoomDatabase database) {
        super(0);
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<CardImage>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL and leaves any other id, such as 4,
                // unchanged; OR ABORT throws on a constraint failure.
                return "INSERT OR ABORT INTO `CardImage` (`id`,`imagePath`,`userType`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CardImage value) {
                // Bind slots follow the column list: id, imagePath, userType.
                statement.bindLong(1, value.id);
                if (value.imagePath == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.imagePath);
                }
                final int userTypeValue;
                // The boolean is stored as an integer: true becomes 1 and false becomes 0.
                userTypeValue = value.userType ? 1 : 0;
                statement.bindLong(3, userTypeValue);
            }
        };
        // has no effect
        new AtomicBoolean(false);
    }

    @Override
    public void insertAll(CardImage... cards) {
        // Both assertions throw before any SQL runs when called from a suspending transaction or
        // the main thread.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // If one image fails to insert, setTransactionSuccessful() is skipped and none from this call are
            // kept.
            insertionAdapter.insert(cards);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<CardImage>> getAll() {
        final String query = "SELECT * from CardImage";
        // No bind slots; the pooled query is released only in finalize.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        // The LiveData reruns call() whenever the CardImage table is invalidated.
        return database.mInvalidationTracker.createLiveData(new String[]{"CardImage"}, false, new Callable<List<CardImage>>() {
            @Override
            public void finalize() {
                // release the query once the callable is garbage collected
                statement.release();
            }

            @Override
            public List<CardImage> call() {
                final Cursor cursorId = DBUtil.query(database, statement, false, null);
                try {
                    // Columns are found by name; a missing column throws IllegalArgumentException.
                    final int columnId = CursorUtil.getColumnIndexOrThrow(cursorId, "id");
                    final int columnImagePath = CursorUtil.getColumnIndexOrThrow(cursorId, "imagePath");
                    final int columnUserType = CursorUtil.getColumnIndexOrThrow(cursorId, "userType");
                    final ArrayList<CardImage> categories = new ArrayList<CardImage>(cursorId.getCount());
                    while (cursorId.moveToNext()) {
                        final String imagePath = cursorId.isNull(columnImagePath) ? null : cursorId.getString(columnImagePath);
                        // Any nonzero value reads as true, so a stored 1 or 2 both give true and
                        // only 0 gives false.
                        final boolean userType = cursorId.getInt(columnUserType) != 0;
                        // imagePath and userType go through the constructor, and id is set
                        // afterwards from its own column.
                        CardImage card = new CardImage(imagePath, userType);
                        card.id = cursorId.getInt(columnId);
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

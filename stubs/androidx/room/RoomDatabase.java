// Stand-in for AndroidX Room RoomDatabase: opens lazily through the open helper, runs transactions, feeds the tracker.
package androidx.room;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.Map;

public abstract class RoomDatabase {
    /** The open database, set by the generated onOpen. */
    public SupportSQLiteDatabase mDatabase;
    public final InvalidationTracker mInvalidationTracker;
    /** Callbacks from the configuration. */
    public List<Callback> mCallbacks;
    private SupportSQLiteOpenHelper helper;
    private boolean allowMainThreadQueries;

    protected RoomDatabase() {
        mInvalidationTracker = createInvalidationTracker();
    }

    /** Must run once before any use. */
    public void init(DatabaseConfiguration config) {
        helper = createOpenHelper(config);
        mCallbacks = config.callbacks;
        allowMainThreadQueries = config.allowMainThreadQueries;
    }

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    public abstract Map<Class<?>, List<Class<?>>> getRequiredTypeConverters();

    /** The database, opened (created, upgraded) on first use. */
    public SupportSQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    public void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock"
                    + " the UI for a long period of time.");
        }
    }

    /** There are no coroutines here. */
    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
        assertNotMainThread();
        db().begin();
    }

    public void setTransactionSuccessful() {
        db().setSuccessful();
    }

    /** Once none is left open, tells the tracker which tables changed. */
    public void endTransaction() {
        SupportSQLiteDatabase db = db();
        db.end();
        if (!db.inTransaction()) mInvalidationTracker.sync(db);
    }

    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        mInvalidationTracker.init(db);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return db().compile(sql);
    }

    public Cursor query(RoomSQLiteQuery q, CancellationSignal signal) {
        assertNotMainThread();
        return db().query(q.sql, q.args, signal);
    }

    /** onCreate runs after the tables exist, onOpen on every open. */
    public static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }
}

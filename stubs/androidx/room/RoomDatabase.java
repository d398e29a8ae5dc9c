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
    public SupportSQLiteDatabase a;
    /** The invalidation tracker. */
    public final InvalidationTracker e;
    /** Callbacks from the configuration. */
    public List<Callback> h;
    private SupportSQLiteOpenHelper helper;
    private boolean allowMainThreadQueries;

    protected RoomDatabase() {
        e = c();
    }

    /** Must run once before any use. */
    public void init(DatabaseConfiguration config) {
        helper = d(config);
        h = config.callbacks;
        allowMainThreadQueries = config.allowMainThreadQueries;
    }

    public abstract InvalidationTracker c();

    public abstract SupportSQLiteOpenHelper d(DatabaseConfiguration config);

    public abstract Map<Class<?>, List<Class<?>>> e();

    /** The database, opened (created, upgraded) on first use. */
    public SupportSQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /** assertNotMainThread */
    public void a() {
        if (!allowMainThreadQueries && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock"
                    + " the UI for a long period of time.");
        }
    }

    /** assertNotSuspendingTransaction: there are no coroutines here. */
    public void b() {
    }

    /** beginTransaction */
    public void g() {
        a();
        db().begin();
    }

    /** setTransactionSuccessful */
    public void l() {
        db().setSuccessful();
    }

    /** endTransaction; once none is left open, tells the tracker which tables changed. */
    public void h() {
        SupportSQLiteDatabase db = db();
        db.end();
        if (!db.inTransaction()) e.sync(db);
    }

    /** internalInitInvalidationTracker */
    public void i(SupportSQLiteDatabase db) {
        e.init(db);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return db().compile(sql);
    }

    public Cursor query(RoomSQLiteQuery q, CancellationSignal signal) {
        a();
        return db().query(q.sql, q.args, signal);
    }

    /** Callback: onCreate (a) after the tables exist, onOpen (b). */
    public static class Callback {
        public void a(SupportSQLiteDatabase db) {
        }

        public void b(SupportSQLiteDatabase db) {
        }
    }
}

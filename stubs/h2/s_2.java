// Stand-in for AndroidX Room RoomDatabase: opens lazily through the open helper, runs transactions, feeds the tracker.
package h2;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.List;
import java.util.Map;

public abstract class s_2 {
    /** The open database, set by the generated onOpen. */
    public k2.a_2 a;
    /** The invalidation tracker. */
    public final n_2 e;
    /** Callbacks from the configuration. */
    public List<b_2> h;
    private k2.b_2 helper;
    private boolean allowMainThreadQueries;

    protected s_2() {
        e = c();
    }

    /** Must run once before any use. */
    public void init(h_2 config) {
        helper = d(config);
        h = config.callbacks;
        allowMainThreadQueries = config.allowMainThreadQueries;
    }

    public abstract n_2 c();

    public abstract k2.b_2 d(h_2 config);

    public abstract Map<Class<?>, List<Class<?>>> e();

    /** The database, opened (created, upgraded) on first use. */
    public k2.a_2 db() {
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
        k2.a_2 db = db();
        db.end();
        if (!db.inTransaction()) e.sync(db);
    }

    /** internalInitInvalidationTracker */
    public void i(k2.a_2 db) {
        e.init(db);
    }

    public k2.e_2 compileStatement(String sql) {
        return db().compile(sql);
    }

    public Cursor query(u_2 q, CancellationSignal signal) {
        a();
        return db().query(q.sql, q.args, signal);
    }

    /** Callback: onCreate (a) after the tables exist, onOpen (b). */
    public static class b_2 {
        public void a(k2.a_2 db) {
        }

        public void b(k2.a_2 db) {
        }
    }
}

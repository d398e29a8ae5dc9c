// Stand-in for AndroidX Room SharedSQLiteStatement: one cached compiled statement, handed out while free.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {
    /** Set while the cached statement is in use. */
    public final AtomicBoolean mLock = new AtomicBoolean(false);
    private final RoomDatabase db;
    /** The cached statement. */
    public volatile SupportSQLiteStatement mStmt;

    protected SharedSQLiteStatement(RoomDatabase db) {
        this.db = db;
    }

    public abstract String createQuery();

    /** The cached statement if free, else a new one. */
    public SupportSQLiteStatement acquire() {
        db.assertNotMainThread();
        if (!mLock.compareAndSet(false, true)) return db.compileStatement(createQuery());
        if (mStmt == null) mStmt = db.compileStatement(createQuery());
        return mStmt;
    }

    public void release(SupportSQLiteStatement stmt) {
        if (stmt == mStmt) mLock.set(false);
    }
}

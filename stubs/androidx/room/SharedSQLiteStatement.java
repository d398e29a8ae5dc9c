// Stand-in for AndroidX Room SharedSQLiteStatement: one cached compiled statement, handed out while free.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {
    /** Set while the cached statement is in use. */
    public final AtomicBoolean a = new AtomicBoolean(false);
    private final RoomDatabase db;
    /** The cached statement. */
    public volatile SupportSQLiteStatement c;

    protected SharedSQLiteStatement(RoomDatabase db) {
        this.db = db;
    }

    /** createQuery */
    public abstract String c();

    /** acquire: the cached statement if free, else a new one. */
    public SupportSQLiteStatement a() {
        db.a();
        if (!a.compareAndSet(false, true)) return db.compileStatement(c());
        if (c == null) c = db.compileStatement(c());
        return c;
    }

    /** release */
    public void d(SupportSQLiteStatement stmt) {
        if (stmt == c) a.set(false);
    }
}

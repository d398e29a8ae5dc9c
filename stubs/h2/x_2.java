// Stand-in for AndroidX Room SharedSQLiteStatement: one cached compiled statement, handed out while free.
package h2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class x_2 {
    /** Set while the cached statement is in use. */
    public final AtomicBoolean a = new AtomicBoolean(false);
    private final s_2 db;
    /** The cached statement. */
    public volatile k2.e_2 c;

    protected x_2(s_2 db) {
        this.db = db;
    }

    /** createQuery */
    public abstract String c();

    /** acquire: the cached statement if free, else a new one. */
    public k2.e_2 a() {
        db.a();
        if (!a.compareAndSet(false, true)) return db.compileStatement(c());
        if (c == null) c = db.compileStatement(c());
        return c;
    }

    /** release */
    public void d(k2.e_2 stmt) {
        if (stmt == c) a.set(false);
    }
}

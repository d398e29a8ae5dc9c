// Stand-in for AndroidX Room EntityInsertionAdapter: binds and inserts each entity with one statement.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    protected EntityInsertionAdapter(RoomDatabase db) {
        super(db);
    }

    /** bind */
    public abstract void e(SupportSQLiteStatement stmt, T entity);

    /** insert */
    public void g(T[] entities) {
        SupportSQLiteStatement stmt = a();
        try {
            for (T entity : entities) {
                e(stmt, entity);
                stmt.insert();
            }
        } finally {
            d(stmt);
        }
    }
}

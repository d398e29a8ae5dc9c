// Stand-in for AndroidX Room EntityInsertionAdapter: binds and inserts each entity with one statement.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    protected EntityInsertionAdapter(RoomDatabase db) {
        super(db);
    }

    public abstract void bind(SupportSQLiteStatement stmt, T entity);

    public void insert(T[] entities) {
        SupportSQLiteStatement stmt = acquire();
        try {
            for (T entity : entities) {
                bind(stmt, entity);
                stmt.insert();
            }
        } finally {
            release(stmt);
        }
    }
}

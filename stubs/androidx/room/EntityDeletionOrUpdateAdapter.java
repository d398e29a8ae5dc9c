// Stand-in for AndroidX Room EntityDeletionOrUpdateAdapter: a shared statement plus a bind step.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {
    protected EntityDeletionOrUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    /** Includes the WHERE key. */
    public abstract void bind(SupportSQLiteStatement stmt, T entity);
}

// Stand-in for AndroidX SupportSQLiteStatement: a compiled framework SQLiteStatement; indices are 1-based.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteStatement;

public final class SupportSQLiteStatement {
    private final SQLiteStatement stmt;

    public SupportSQLiteStatement(SQLiteStatement stmt) {
        this.stmt = stmt;
    }

    public void bindLong(int index, long value) {
        stmt.bindLong(index, value);
    }

    public void bindNull(int index) {
        stmt.bindNull(index);
    }

    public void bindString(int index, String value) {
        stmt.bindString(index, value);
    }

    /** The number of rows changed. */
    public int executeUpdateDelete() {
        return stmt.executeUpdateDelete();
    }

    /** executeInsert: the new row id, or -1. */
    public long insert() {
        return stmt.executeInsert();
    }
}

// Stand-in for AndroidX SupportSQLiteStatement: a compiled framework SQLiteStatement; indices are 1-based.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteStatement;

public final class SupportSQLiteStatement {
    private final SQLiteStatement stmt;

    public SupportSQLiteStatement(SQLiteStatement stmt) {
        this.stmt = stmt;
    }

    public void y(int index, long value) {
        stmt.bindLong(index, value);
    }

    public void M(int index) {
        stmt.bindNull(index);
    }

    public void m(int index, String value) {
        stmt.bindString(index, value);
    }

    /** executeUpdateDelete: the number of rows changed. */
    public int n() {
        return stmt.executeUpdateDelete();
    }

    /** executeInsert: the new row id, or -1. */
    public long insert() {
        return stmt.executeInsert();
    }
}

// Stand-in for AndroidX SupportSQLiteDatabase: a thin wrapper over the framework SQLiteDatabase.
package androidx.sqlite.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

public final class SupportSQLiteDatabase {
    final SQLiteDatabase db;

    public SupportSQLiteDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public SupportSQLiteStatement compile(String sql) {
        return new SupportSQLiteStatement(db.compileStatement(sql));
    }

    public Cursor query(String sql) {
        return db.rawQuery(sql, null);
    }

    /** Runs sql with args bound by type (null or Long), as the framework-backed support database does. */
    public Cursor query(String sql, Object[] args, CancellationSignal signal) {
        return db.rawQueryWithFactory((database, driver, table, query) -> {
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) query.bindNull(i + 1);
                else query.bindLong(i + 1, (Long) args[i]);
            }
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null, signal);
    }

    public void begin() {
        db.beginTransaction();
    }

    public void setSuccessful() {
        db.setTransactionSuccessful();
    }

    public void end() {
        db.endTransaction();
    }

    /** Whether this thread still has a transaction open. */
    public boolean inTransaction() {
        return db.inTransaction();
    }
}

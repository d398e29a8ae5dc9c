// Stand-in for AndroidX SupportSQLiteOpenHelper: the framework SQLiteOpenHelper, forwarding to a Callback.
package k2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class b_2 {
    /** Builds a helper from a configuration; {@code b_2::new} is the framework one. */
    public interface Factory {
        b_2 a(b_3 config);
    }

    /** Configuration: context, file name (null = in memory), callback. */
    public static final class b_3 {
        final Context context;
        final String name;
        final Callback callback;

        public b_3(Context context, String name, Callback callback, boolean useNoBackupDirectory) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    /** Told when the database is created, changes version (either way) or is opened. */
    public abstract static class Callback {
        public final int version;

        protected Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(a_2 db);

        public abstract void onUpgrade(a_2 db, int oldVersion, int newVersion);

        public abstract void onOpen(a_2 db);
    }

    private final SQLiteOpenHelper helper;
    private a_2 wrapper;

    public b_2(b_3 config) {
        Callback callback = config.callback;
        helper = new SQLiteOpenHelper(config.context, config.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(wrap(db));
            }
        };
    }

    /** Opens the database on first use. */
    public a_2 getWritableDatabase() {
        return wrap(helper.getWritableDatabase());
    }

    private synchronized a_2 wrap(SQLiteDatabase db) {
        if (wrapper == null || wrapper.db != db) wrapper = new a_2(db);
        return wrapper;
    }
}

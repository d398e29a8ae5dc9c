// Stand-in for AndroidX SupportSQLiteOpenHelper: the framework SQLiteOpenHelper, forwarding to a Callback.
package androidx.sqlite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SupportSQLiteOpenHelper {
    /** Builds a helper from a configuration; {@code SupportSQLiteOpenHelper::new} is the framework one. */
    public interface Factory {
        SupportSQLiteOpenHelper create(Configuration config);
    }

    /** Context, file name (null = in memory), callback. */
    public static final class Configuration {
        final Context context;
        final String name;
        final Callback callback;

        public Configuration(Context context, String name, Callback callback, boolean useNoBackupDirectory) {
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

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        public abstract void onOpen(SupportSQLiteDatabase db);
    }

    private final SQLiteOpenHelper helper;
    private SupportSQLiteDatabase wrapper;

    public SupportSQLiteOpenHelper(Configuration config) {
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
    public SupportSQLiteDatabase getWritableDatabase() {
        return wrap(helper.getWritableDatabase());
    }

    private synchronized SupportSQLiteDatabase wrap(SQLiteDatabase db) {
        if (wrapper == null || wrapper.db != db) wrapper = new SupportSQLiteDatabase(db);
        return wrapper;
    }
}

// Stand-in for AndroidX Room DatabaseConfiguration: what a database is built from.
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public final class DatabaseConfiguration {
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
    public final Context context;
    /** File name; null means in memory. */
    public final String name;
    final List<RoomDatabase.Callback> callbacks;
    final boolean allowMainThreadQueries;

    public DatabaseConfiguration(Context context, String name, SupportSQLiteOpenHelper.Factory factory, List<RoomDatabase.Callback> callbacks,
               boolean allowMainThreadQueries) {
        sqliteOpenHelperFactory = factory;
        this.context = context;
        this.name = name;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
    }
}

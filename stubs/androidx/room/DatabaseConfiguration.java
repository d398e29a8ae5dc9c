// Stand-in for AndroidX Room DatabaseConfiguration: what a database is built from.
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public final class DatabaseConfiguration {
    /** Open-helper factory. */
    public final SupportSQLiteOpenHelper.Factory a;
    public final Context b;
    /** File name; null means in memory. */
    public final String c;
    final List<RoomDatabase.Callback> callbacks;
    final boolean allowMainThreadQueries;

    public DatabaseConfiguration(Context context, String name, SupportSQLiteOpenHelper.Factory factory, List<RoomDatabase.Callback> callbacks,
               boolean allowMainThreadQueries) {
        a = factory;
        b = context;
        c = name;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
    }
}

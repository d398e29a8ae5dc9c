/*
 * getDatabase creates the database object once, and every later call returns that object;
 * synchronized keeps two threads from both creating one. It holds the application context, not the
 * caller's, so the static field keeps no screen alive. The seeding callback runs only when the
 * file is created, not on later opens.
 */
package db;

import android.content.Context;

import com.fendatra.idcardswallet.Database.AppDatabase;
import com.fendatra.idcardswallet.Database.AppDatabase_Impl;
import com.fendatra.idcardswallet.R;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * Builds the app's one database on first use. A new database file gets one CardImage row per
 * R.array.image_array entry, in order, so image id k is entry k-1. Main-thread queries are
 * allowed because several click handlers write directly.
 */
public final class DatabaseProvider {
    private static AppDatabase database;

    public static synchronized AppDatabase getDatabase(Context context) {
        if (database == null) {
            Context app = context.getApplicationContext();
            RoomDatabase.Callback seed = new RoomDatabase.Callback() {
                @Override
                public void onCreate(SupportSQLiteDatabase db) {
                    // Compiled once and bound again for each entry; userType 0 marks every seeded
                    // image as not the user's own.
                    SupportSQLiteStatement insert = db.compile("INSERT INTO CardImage (imagePath, userType) VALUES (?, ?)");
                    for (String path : app.getResources().getStringArray(R.array.image_array)) {
                        insert.bindString(1, path);
                        insert.bindLong(2, 0);
                        insert.insert();
                    }
                }
            };
            AppDatabase_Impl impl = new AppDatabase_Impl();
            impl.init(new DatabaseConfiguration(app, "idcardswallet.db", SupportSQLiteOpenHelper::new, List.of(seed), true));
            database = impl;
        }
        return database;
    }
}

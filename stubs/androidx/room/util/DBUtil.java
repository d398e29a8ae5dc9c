// Stand-in for AndroidX Room DBUtil: run a query, drop FTS sync triggers.
package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class DBUtil {
    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
        List<String> triggers = new ArrayList<>();
        try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")) {
            while (c.moveToNext()) triggers.add(c.getString(0));
        }
        for (String name : triggers) {
            if (name.startsWith("room_fts_content_sync_")) db.execSQL("DROP TRIGGER IF EXISTS " + name);
        }
    }

    /** The cursor of q with its bound arguments. */
    public static Cursor query(RoomDatabase db, RoomSQLiteQuery q, boolean maybeCopy, CancellationSignal signal) {
        return db.query(q, signal);
    }
}

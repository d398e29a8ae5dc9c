// Stand-in for AndroidX Room DBUtil: run a query, drop FTS sync triggers.
package j2;

import android.database.Cursor;
import android.os.CancellationSignal;

import h2.s_2;
import h2.u_2;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    /** dropFtsSyncTriggers */
    public static void a(k2.a_2 db) {
        List<String> triggers = new ArrayList<>();
        try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")) {
            while (c.moveToNext()) triggers.add(c.getString(0));
        }
        for (String name : triggers) {
            if (name.startsWith("room_fts_content_sync_")) db.l("DROP TRIGGER IF EXISTS " + name);
        }
    }

    /** query: the cursor of q with its bound arguments. */
    public static Cursor b(s_2 db, u_2 q, boolean maybeCopy, CancellationSignal signal) {
        return db.query(q, signal);
    }
}

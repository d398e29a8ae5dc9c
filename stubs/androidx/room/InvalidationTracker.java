// Stand-in for AndroidX Room InvalidationTracker: temp triggers log changed tables; tracking LiveData re-query them.
package androidx.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class InvalidationTracker {
    private final String[] tables;
    private final Set<Tracked<?>> live = Collections.newSetFromMap(new WeakHashMap<>());
    /** One thread, so results are posted in the order they were computed. */
    private final Executor queryExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "room-query");
        thread.setDaemon(true);
        return thread;
    });

    public InvalidationTracker(RoomDatabase db, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tableNames) {
        tables = new String[tableNames.length];
        for (int i = 0; i < tables.length; i++) tables[i] = tableNames[i].toLowerCase(Locale.US);
    }

    /** On open: a log row and insert/update/delete triggers per table (row triggers fire only for changed rows). */
    void init(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log"
                + " (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        SupportSQLiteStatement logRow = db.compile("INSERT OR IGNORE INTO room_table_modification_log VALUES(?, 0)");
        for (int i = 0; i < tables.length; i++) {
            logRow.bindLong(1, i);
            logRow.insert();
            for (String op : new String[]{"INSERT", "UPDATE", "DELETE"}) {
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + tables[i] + "_" + op
                        + "` AFTER " + op + " ON `" + tables[i] + "` BEGIN UPDATE room_table_modification_log"
                        + " SET invalidated = 1 WHERE table_id = " + i + " AND invalidated = 0; END");
            }
        }
    }

    /** After the last transaction ends: reads and clears the log, then invalidates the LiveData watching those tables. */
    void sync(SupportSQLiteDatabase db) {
        Set<String> changed = new HashSet<>();
        db.begin();
        try {
            try (Cursor c = db.query("SELECT table_id FROM room_table_modification_log WHERE invalidated = 1")) {
                while (c.moveToNext()) changed.add(tables[c.getInt(0)]);
            }
            if (!changed.isEmpty()) db.execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
            db.setSuccessful();
        } finally {
            db.end();
        }
        if (changed.isEmpty()) return;
        List<Tracked<?>> all;
        synchronized (live) {
            all = new ArrayList<>(live);
        }
        for (Tracked<?> data : all) {
            if (!Collections.disjoint(data.tables, changed)) data.invalidate();
        }
    }

    /** inTransaction is ignored. */
    public <T> LiveData<T> createLiveData(String[] tableNames, boolean inTransaction, Callable<T> compute) {
        Set<String> watched = new HashSet<>();
        for (String name : tableNames) watched.add(name.toLowerCase(Locale.US));
        Tracked<T> data = new Tracked<>(watched, compute);
        synchronized (live) {
            live.add(data);
        }
        return data;
    }

    /** Computes on the query executor when it becomes active and is stale, or when invalidated while active. */
    private final class Tracked<T> extends LiveData<T> {
        final Set<String> tables;
        private final Callable<T> compute;
        private final AtomicBoolean stale = new AtomicBoolean(true);
        private volatile boolean active;

        Tracked(Set<String> tables, Callable<T> compute) {
            this.tables = tables;
            this.compute = compute;
        }

        @Override
        protected void onActive() {
            active = true;
            update();
        }

        @Override
        protected void onInactive() {
            active = false;
        }

        void invalidate() {
            stale.set(true);
            if (active) update();
        }

        private void update() {
            queryExecutor.execute(() -> {
                if (!stale.compareAndSet(true, false)) return;
                try {
                    postValue(compute.call());
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            });
        }
    }
}

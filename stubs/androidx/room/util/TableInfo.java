// Stand-in for AndroidX Room TableInfo: a table's schema, expected or read from the database with PRAGMA.
package androidx.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Indices are compared only when both sides have them; {@link #read} does not read them. */
public record TableInfo(String name, Map<String, TableInfo.Column> columns, Set<TableInfo.ForeignKey> foreignKeys, Set<TableInfo.Index> indices) {

    /** Equal when name, NOT NULL, primary-key position, type affinity and (when both have one) default agree. */
    public record Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                      int createdFrom) {
        @Override
        public boolean equals(Object o) {
            return o instanceof Column c && name.equals(c.name) && notNull == c.notNull
                    && primaryKeyPosition == c.primaryKeyPosition && affinity(type) == affinity(c.type)
                    && (defaultValue == null || c.defaultValue == null || defaultValue.equals(c.defaultValue));
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, notNull, primaryKeyPosition, affinity(type));
        }

        /** SQLite's type affinity rules: 0 INTEGER, 1 TEXT, 2 BLOB, 3 REAL, 4 NUMERIC. */
        private static int affinity(String type) {
            String t = type == null ? "" : type.toUpperCase(Locale.US);
            if (t.contains("INT")) return 0;
            if (t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT")) return 1;
            if (t.isEmpty() || t.contains("BLOB")) return 2;
            if (t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")) return 3;
            return 4;
        }
    }

    public record ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columns,
                      List<String> referenceColumns) {
    }

    public static final class Index {
    }

    /** Reads table's columns and foreign keys from the live schema. */
    public static TableInfo read(SupportSQLiteDatabase db, String table) {
        Map<String, Column> columns = new HashMap<>();
        try (Cursor c = db.query("PRAGMA table_info(`" + table + "`)")) {
            while (c.moveToNext()) {
                String name = c.getString(c.getColumnIndexOrThrow("name"));
                int dflt = c.getColumnIndexOrThrow("dflt_value");
                columns.put(name, new Column(name, c.getString(c.getColumnIndexOrThrow("type")),
                        c.getInt(c.getColumnIndexOrThrow("notnull")) != 0, c.getInt(c.getColumnIndexOrThrow("pk")),
                        c.isNull(dflt) ? null : c.getString(dflt), 2));
            }
        }
        // One row per column of each key, in order; rows of one key share its id.
        Map<Integer, ForeignKey> keys = new HashMap<>();
        try (Cursor c = db.query("PRAGMA foreign_key_list(`" + table + "`)")) {
            while (c.moveToNext()) {
                ForeignKey key = keys.computeIfAbsent(c.getInt(c.getColumnIndexOrThrow("id")), id -> new ForeignKey(
                        c.getString(c.getColumnIndexOrThrow("table")), c.getString(c.getColumnIndexOrThrow("on_delete")),
                        c.getString(c.getColumnIndexOrThrow("on_update")), new ArrayList<>(), new ArrayList<>()));
                key.columns().add(c.getString(c.getColumnIndexOrThrow("from")));
                key.referenceColumns().add(c.getString(c.getColumnIndexOrThrow("to")));
            }
        }
        return new TableInfo(table, columns, new HashSet<>(keys.values()), null);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TableInfo t && name.equals(t.name) && columns.equals(t.columns)
                && foreignKeys.equals(t.foreignKeys) && (indices == null || t.indices == null || indices.equals(t.indices));
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }
}

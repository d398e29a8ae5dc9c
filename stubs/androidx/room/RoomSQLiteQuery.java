// Stand-in for AndroidX Room RoomSQLiteQuery: SQL with its bound arguments, kept for every re-run.
package androidx.room;

public final class RoomSQLiteQuery {
    final String sql;
    final Object[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        args = new Object[argCount];
    }

    /** acquire (no pooling) */
    public static RoomSQLiteQuery f(String sql, int argCount) {
        return new RoomSQLiteQuery(sql, argCount);
    }

    /** bindLong, 1-based */
    public void y(int index, long value) {
        args[index - 1] = value;
    }

    /** release: nothing is pooled. */
    public void u() {
    }
}

// Stand-in for AndroidX Room RoomSQLiteQuery: SQL with its bound arguments, kept for every re-run.
package androidx.room;

public final class RoomSQLiteQuery {
    final String sql;
    final Object[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        args = new Object[argCount];
    }

    /** No pooling. */
    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(sql, argCount);
    }

    /** 1-based. */
    public void bindLong(int index, long value) {
        args[index - 1] = value;
    }

    /** Nothing is pooled. */
    public void release() {
    }
}

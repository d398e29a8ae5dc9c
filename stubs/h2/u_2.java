// Stand-in for AndroidX Room RoomSQLiteQuery: SQL with its bound arguments, kept for every re-run.
package h2;

public final class u_2 {
    final String sql;
    final Object[] args;

    private u_2(String sql, int argCount) {
        this.sql = sql;
        args = new Object[argCount];
    }

    /** acquire (no pooling) */
    public static u_2 f(String sql, int argCount) {
        return new u_2(sql, argCount);
    }

    /** bindLong, 1-based */
    public void y(int index, long value) {
        args[index - 1] = value;
    }

    /** release: nothing is pooled. */
    public void u() {
    }
}

// Stand-in for AndroidX Room EntityDeletionOrUpdateAdapter: a shared statement plus a bind step.
package h2;

public abstract class j_2<T> extends x_2 {
    protected j_2(s_2 db) {
        super(db);
    }

    /** bind, including the WHERE key */
    public abstract void e(k2.e_2 stmt, T entity);
}

// Stand-in for AndroidX Room EntityInsertionAdapter: binds and inserts each entity with one statement.
package h2;

public abstract class k_2<T> extends x_2 {
    protected k_2(s_2 db) {
        super(db);
    }

    /** bind */
    public abstract void e(k2.e_2 stmt, T entity);

    /** insert */
    public void g(T[] entities) {
        k2.e_2 stmt = a();
        try {
            for (T entity : entities) {
                e(stmt, entity);
                stmt.insert();
            }
        } finally {
            d(stmt);
        }
    }
}

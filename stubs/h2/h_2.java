// Stand-in for AndroidX Room DatabaseConfiguration: what a database is built from.
package h2;

import android.content.Context;

import java.util.List;

public final class h_2 {
    /** Open-helper factory. */
    public final k2.b_2.Factory a;
    public final Context b;
    /** File name; null means in memory. */
    public final String c;
    final List<s_2.b_2> callbacks;
    final boolean allowMainThreadQueries;

    public h_2(Context context, String name, k2.b_2.Factory factory, List<s_2.b_2> callbacks,
               boolean allowMainThreadQueries) {
        a = factory;
        b = context;
        c = name;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
    }
}

// Stand-in for AppCompat AlertDialog under its minified name: the Builder as a_2, with mP as field a.
package androidx.appcompat.app;

import android.content.Context;

public class d_2 {
    public static class a_2 extends AlertDialog.Builder {
        /** mP: the same object as P */
        public final AlertController.b_2 a = P;

        public a_2(Context context) {
            super(context);
        }
    }
}

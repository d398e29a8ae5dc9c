// Stand-in for AndroidX ContextCompat.checkSelfPermission under another name.
package contextcompat;

import android.content.Context;

public class ContextPermissions {
    public static int checkSelfPermission(Context context, String permission) {
        return c0.a_2.a(context, permission);
    }
}

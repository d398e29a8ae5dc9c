// Stand-in for AndroidX ActivityCompat (minified name): the framework's runtime-permission calls.
package b0;

import android.app.Activity;

public class a_2 {
    /** requestPermissions */
    public static void e(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /** shouldShowRequestPermissionRationale */
    public static boolean f(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}

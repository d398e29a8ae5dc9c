// Stand-in for AndroidX ActivityCompat.requestPermissions under another name.
package activitycompat;

import android.app.Activity;

public class ActivityPermissions {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        b0.a_2.e(activity, permissions, requestCode);
    }
}

// Stand-in for AndroidX ContextCompat (minified name): permission check and main executor.
package c0;

import android.content.Context;
import android.os.Process;

import java.util.concurrent.Executor;

public class a_2 {
    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** getMainExecutor */
    public static Executor c(Context context) {
        return context.getMainExecutor();
    }
}

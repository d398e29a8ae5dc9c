// Stand-in for OpenCV's AsyncServiceHelper: no OpenCV Manager exists here, so every path reports a failure.
package org.opencv.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class AsyncServiceHelper {
    /** Status for an OpenCV that cannot be initialised. */
    private static final int INIT_FAILED = 255;
    /** Status for a missing market app to install the manager from. */
    private static final int MARKET_ERROR = 2;

    /** Whatever service answers the bind offers no OpenCV library here: reports init failed. */
    public final ServiceConnection mServiceConnection;

    public AsyncServiceHelper(String version, Context context, BaseLoaderCallback callback) {
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                callback.onManagerConnected(INIT_FAILED);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
    }

    /** There is no market app to install the OpenCV Manager from. */
    public static void InstallService(Context context, BaseLoaderCallback callback) {
        // Reports MARKET_ERROR at once, whereas OpenCV's helper first asks the callback, through
        // onPackageInstall, to install the manager.
        callback.onManagerConnected(MARKET_ERROR);
    }
}

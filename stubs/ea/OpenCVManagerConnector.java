// Stand-in for OpenCV's AsyncServiceHelper: no OpenCV Manager exists here, so every path reports a failure.
package ea;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import z5.OpenCVLoaderCallback;

public class OpenCVManagerConnector {
    /** Status for an OpenCV that cannot be initialised. */
    private static final int INIT_FAILED = 255;
    /** Status for a missing market app to install the manager from. */
    private static final int MARKET_ERROR = 2;

    /** Whatever service answers the bind offers no OpenCV library here: reports init failed. */
    public final ServiceConnection serviceConnection;

    public OpenCVManagerConnector(String version, Context context, OpenCVLoaderCallback callback) {
        serviceConnection = new ServiceConnection() {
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
    public static void installService(Context context, OpenCVLoaderCallback callback) {
        callback.onManagerConnected(MARKET_ERROR);
    }
}

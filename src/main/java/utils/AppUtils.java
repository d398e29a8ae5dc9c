package utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.fendatra.idcardswallet.R;

/**
 * Helpers shared by the screens.
 */
public class AppUtils {
    /** The image handed from one screen to the next: scanner, crop, process, new card. */
    public static Bitmap currentBitmap;

    /** Common set-up of a screen, after its content is set: the status bar takes the app's dark colour. */
    public static void initActivity(Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getColor(R.color.colorPrimaryDark));
    }
}

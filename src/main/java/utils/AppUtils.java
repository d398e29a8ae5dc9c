/*
 * Static helpers with no state of their own except currentBitmap, which passes one image between
 * screens. The screen that takes the image clears it, as DocumentActivity does after writing it to
 * a page. The link helpers start an ACTION_VIEW intent and quietly give up when no app can open
 * it.
 */
package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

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

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null and so false; an active network counts only while it is
        // connected.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The developer's page on the store, in the store app when there is one. */
    public static void openMoreApps(Context context) {
        // The market: scheme opens the store app; when no app handles it, the web search address
        // is tried instead.
        openUrl(context, "market://search?q=pub:" + context.getString(R.string.developer_name),
                "https://play.google.com/store/search?q=pub:" + context.getString(R.string.developer_name));
    }

    public static void openPrivacyPolicy(Context context) {
        // There is no fallback: if nothing can open the address, nothing happens.
        openUrl(context, context.getString(R.string.privacy_policy), null);
    }

    /** Shows a message, such as the feedback the user wrote in the rating dialog's form. */
    public static void showErrorMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    private static void openUrl(Context context, String url, String fallbackUrl) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            if (fallbackUrl != null) {
                // The retry passes null, so at most two attempts are made.
                openUrl(context, fallbackUrl, null);
            }
        }
    }
}

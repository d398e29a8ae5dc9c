/*
 * Reacts to the acknowledgement of one purchase on the home screen: it keeps the activity and
 * purchase it was built with, and d either updates the home views or logs the response code.
 */
package androidx.media2.player;

import android.util.Log;
import android.view.View;

import billing.Result;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.Purchase;
import com.fendatra.idcardswallet.Activities.HomeActivity;
import com.fendatra.idcardswallet.R;

/**
 * The home screen's answer to a purchase acknowledgement (the shrinker placed it in this
 * package): an acknowledged remove-ads purchase hides the ads, as an already acknowledged one
 * does.
 */
public final class d_2 implements AcknowledgePurchaseResponseListener {
    public final HomeActivity activity;
    public final Purchase purchase;

    public d_2(HomeActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void d(Result result) {
        // Both parts must hold: response code 0, and a first entry of purchase.b() equal to the
        // remove_ads string. Any other code, or any other first entry, goes to the log branch.
        if (result.responseCode == 0 && purchase.b().get(0).contentEquals(activity.getString(R.string.remove_ads))) {
            // runOnUiThread puts the visibility update on the main thread, whichever thread calls
            // d.
            activity.runOnUiThread(() -> activity.updateViewVisibility(View.GONE, View.VISIBLE, true));
        } else {
            // Only the response code is logged, so a code-0 result whose first entry differs logs
            // "acknowledge: 0".
            Log.e("com.fendatra.idcardswallet.Activities.HomeActivity", "acknowledge: " + result.responseCode);
        }
    }
}

/*
 * Routes clicks on HomeActivity's controls by the action code given at construction. Code 0 leaves
 * for the PIN screens, possibly through a MoPub interstitial first; 1 opens a rating dialog; 2
 * shares a store link; 3 opens the privacy policy; any other code starts the in-app purchase flow.
 * The interstitial, purchase state, billing client and SKU list it reads are fields on the
 * activity, and HomeCallbacks fills some of them.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import billing.FlowParams;
import com.android.billingclient.api.SkuDetails;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.fendatra.idcardswallet.Activities.HomeActivity;
import com.fendatra.idcardswallet.Activities.Reset_Pin_Activity;
import com.fendatra.idcardswallet.Activities.Sign_InActivity;
import com.karumi.dexter.R;
import com.mopub.mobileads.MoPubInterstitial;
import utils.AdConfig;
import utils.AppUtils;
import utils.PreferenceUtils;

import java.util.ArrayList;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value outside 0 to 3 goes to the purchase branch.
     */
    public final int action;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity,int action) {
        this.action=action;
        this.activity=activity;
    }

    @Override
    public final void onClick(View it) {
        switch (action){
            case 0:{
                // Show the MoPub interstitial first when ads are active; otherwise continue to the PIN screen.
                if (!PreferenceUtils.getBoolean(activity, "IS_APP_PURCHASED", false)) {
                    // adNetwork is tested with contains in this order, so a value that holds both
                    // "ad" and "mp" takes the first branch, which only logs and then navigates
                    // without an ad.
                    if (AdConfig.adNetwork.contains("ad")) {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    } else if (AdConfig.adNetwork.contains("mp")) {
                        MoPubInterstitial interstitial = activity.interstitialAd;
                        if (interstitial != null) {
                            // The listener is attached before the ready check, so dismissing a
                            // shown ad navigates through HomeInterstitialListener, and returning
                            // here leaves navigation to it; an ad that is not ready falls through
                            // to the direct navigation below.
                            interstitial.setInterstitialAdListener(new HomeInterstitialListener(activity));
                            if (activity.interstitialAd.isReady()) {
                                activity.interstitialAd.show();
                                return;
                            }
                        }
                    }
                }
                // With no "password_value" string stored, Reset_Pin_Activity opens, otherwise
                // Sign_InActivity; finish() runs before startActivity, so Home does not stay
                // beneath the new screen.
                Intent intent = PreferenceUtils.getString(activity, "password_value") == null
                        ? new Intent(activity, Reset_Pin_Activity.class)
                        : new Intent(activity, Sign_InActivity.class);
                activity.finish();
                activity.startActivity(intent);
                break;
            }
            case 1:{
                RatingDialog.Builder builder = new RatingDialog.Builder(activity);
                builder.threshold = 3.0F;
                // Text the dialog's form submits reaches HomeCallbacks.onFormSubmitted with type
                // 3.
                builder.ratingDialogFormListener = new HomeCallbacks(activity, 3);
                builder.build().show();
                break;
            }
            case 2:{
                // Any exception while building or starting the share chooser is caught and
                // dropped, so the click then has no visible effect.
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.app_name));
                    intent.putExtra("android.intent.extra.TEXT",
                            "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id="
                            + activity.getPackageName() + "\n\n");
                    activity.startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception exception) {
                }
                break;
            }
            case 3:{
                AppUtils.openPrivacyPolicy(activity);
                break;
            }
            default:{
                // Launch the purchase flow for the first loaded SKU.
                Object value = activity.purchasedLiveData.e;
                // The value read from purchasedLiveData is mapped to null when it equals
                // LiveData.NOT_SET; the flow needs that value to be Boolean TRUE and needs a
                // non-null billing client. HomeCallbacks.onSkuDetailsResponse is where
                // Boolean.TRUE is passed to purchasedLiveData.
                if ((Boolean) (value == LiveData.NOT_SET ? null : value) && activity.billingClient != null){
                    try {
                        // Only the first loaded SKU is bought, wrapped in a one-element list, and
                        // an empty list does nothing. A non-zero response code from
                        // launchBillingFlow shows a toast, and any exception in this block is
                        // dropped.
                        if (activity.skuDetailsList.size() > 0) {
                            FlowParams.Builder builder = new FlowParams.Builder();
                            SkuDetails details = activity.skuDetailsList.get(0);
                            ArrayList<SkuDetails> list = new ArrayList<>();
                            list.add(details);
                            builder.skuDetails = list;
                            FlowParams params = builder.build();
                            if (activity.billingClient.launchBillingFlow(activity, params).responseCode != 0){
                                Toast.makeText(activity, "In app purchase is not ready yet! Please try again later", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }catch (Exception exception){

                    }
                }
                break;
            }
        }
    }
}

/*
 * Listens to the MoPub interstitial that HomeClickListener shows and acts only when it is
 * dismissed. It then leaves Home for the PIN screen, choosing the screen the same way the direct
 * path in HomeClickListener does. Load, failure, show and click events change nothing.
 */
package app.listeners;

import android.content.Intent;

import com.fendatra.idcardswallet.Activities.HomeActivity;
import com.fendatra.idcardswallet.Activities.Reset_Pin_Activity;
import com.fendatra.idcardswallet.Activities.Sign_InActivity;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import utils.PreferenceUtils;

public class HomeInterstitialListener implements MoPubInterstitial.InterstitialAdListener {

    public final HomeActivity activity;

    public HomeInterstitialListener(HomeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // The ad was loaded successfully and is ready for display.
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // The ad request or ad show failed.
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    /**
     * With no "password_value" string stored, Reset_Pin_Activity is chosen, and any stored string
     * chooses Sign_InActivity; finish() comes before startActivity, so Home is closed as the next
     * screen starts.
     */
    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        Intent intent;
        if (PreferenceUtils.getString(activity,"password_value")==null){
            intent = new Intent(activity, Reset_Pin_Activity.class);
        }else {
            intent = new Intent(activity, Sign_InActivity.class);
        }
        activity.finish();
        activity.startActivity(intent);
    }
}

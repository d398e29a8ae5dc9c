/*
 * After the MoPub SDK finishes initializing, clears the activity's ad container, puts a new
 * HEIGHT_50 banner for AdConfig.MOPUB_BANNER_UNIT_ID into it and starts loading the banner. It
 * then starts loading the activity's interstitial, which HomeClickListener shows later.
 */
package app.listeners;

import android.widget.LinearLayout;

import com.fendatra.idcardswallet.Activities.HomeActivity;
import com.fendatra.idcardswallet.R;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubView;
import utils.AdConfig;

public class HomeMoPubInitListener implements SdkInitializationListener {

    public final HomeActivity activity;

    public HomeMoPubInitListener(HomeActivity activity) {
        this.activity=activity;
    }

    /* MoPub SDK initialization has finished. */
    @Override
    public void onInitializationFinished() {
        MoPubView moPubView = new MoPubView(activity);
        moPubView.setAdUnitId(AdConfig.MOPUB_BANNER_UNIT_ID);

        LinearLayout adContainer = activity.findViewById(R.id.ad_container);
        adContainer.removeAllViews();
        adContainer.addView(moPubView);

        moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        moPubView.loadAd();

        // interstitialAd is used here without a null check, so the activity must create it before
        // SDK initialization finishes.
        activity.interstitialAd.load();
    }
}

/*
 * Both methods empty the container before adding a new ad view, so repeated calls leave a single
 * banner. loadScreenBanner tests adNetwork for "ad" before "mp", so a value containing both gets
 * AdMob.
 */
package utils;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubView;

/**
 * Puts an AdMob banner into a screen's ad container.
 */
public class AdBannerLoader {
    private final Activity activity;

    public AdBannerLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadBanner(LinearLayout container, String adUnitId) {
        container.removeAllViews();
        AdView adView = new AdView(activity);
        // A standard banner size; the unit id is set before loadAd, as the AdView requires.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adView.loadAd(new AdRequest(new AdRequest.Builder()));
        container.addView(adView);
    }

    /**
     * A screen's banner, in the order the card list uses: AdMob when the network is "ad", MoPub
     * when "mp", else a Facebook native banner reported to listener, which is returned.
     */
    public NativeBannerAd loadScreenBanner(LinearLayout container, String adMobUnitId, String facebookPlacementId,
                                           NativeAdListener listener) {
        // Example: the default adNetwork "fb" contains neither string, so the Facebook branch
        // runs.
        if (AdConfig.adNetwork.contains("ad")) {
            loadBanner(container, adMobUnitId);
        } else if (AdConfig.adNetwork.contains("mp")) {
            MoPubView moPubView = new MoPubView(activity);
            moPubView.setAdUnitId(AdConfig.MOPUB_BANNER_UNIT_ID);
            container.removeAllViews();
            container.addView(moPubView);
            moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
            moPubView.loadAd();
        } else {
            // Only this branch returns an ad object. The listener learns when it loads or fails,
            // and nothing is added to container here, so the caller places the ad.
            NativeBannerAd ad = new NativeBannerAd(activity, facebookPlacementId);
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(listener).build());
            return ad;
        }
        // AdMob and MoPub banners are already in container, so null is returned for them.
        return null;
    }
}

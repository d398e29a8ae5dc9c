package app.listeners;

import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAd;

/**
 * Sets the call-to-action button visibility, the advertiser name and the ad
 * social context. Returns the ad's {@code getSponsoredTranslation()} for the caller.
 */
public final class NativeAdViewBinder {

    /**
     * The visibility is computed before this call, after the button text is already set; the
     * returned label text goes to ClickableViewsCollector.
     */
    public static String bindAdViews(
            Button nativeAdCallToAction,
            int callToActionVisibility,
            NativeBannerAd nativeBannerAd,
            TextView nativeAdTitle,
            TextView nativeAdSocialContext) {
        nativeAdCallToAction.setVisibility(callToActionVisibility);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        return nativeBannerAd.getSponsoredTranslation();
    }
}

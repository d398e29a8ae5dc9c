package app.listeners;

import android.widget.Button;

import com.facebook.ads.NativeBannerAd;

/**
 * Applies the ad's call-to-action label and returns whether the ad has
 * a call-to-action at all, so the caller computes the button visibility.
 */
public final class CallToActionHelper {

    public static boolean applyCallToAction(NativeBannerAd nativeBannerAd, Button nativeAdCallToAction) {
        // The label is set even when hasCallToAction() is false; the caller then hides the button.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        return nativeBannerAd.hasCallToAction();
    }
}

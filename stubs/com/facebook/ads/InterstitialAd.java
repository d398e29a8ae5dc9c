// Stand-in for Facebook Audience Network's InterstitialAd: show() reports displayed, then posts dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadableAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        // Never true here; Audience Network invalidates a loaded ad once it expires.
        return false;
    }

    public boolean show() {
        loaded = false;
        listener.onInterstitialDisplayed(this);
        main.post(() -> listener.onInterstitialDismissed(this));
        return true;
    }
}

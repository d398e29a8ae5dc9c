// Stand-in for MoPub's MoPubInterstitial: load() readies one blank ad on the main looper; show() reports shown, then posts dismissed.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    private final Handler main = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    /**
     * Every load succeeds, so onInterstitialFailed is never called, unlike the library, which
     * reports no fill or network errors.
     */
    public void load() {
        main.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onInterstitialLoaded(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** The dismissal goes to the listener set when it is delivered (DashbrdActivity sets it after show()). */
    public void show() {
        // The ad is shown even when nothing has loaded; the library's show() returns false in that
        // case and shows nothing.
        ready = false;
        if (listener != null) {
            listener.onInterstitialShown(this);
        }
        main.post(() -> listener.onInterstitialDismissed(this));
    }

    /** Drops what is still to be reported. */
    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}

/*
 * Load callback for an interstitial ad that stores its result on the owning CardListAdapter. A
 * loaded ad is kept in interstitialAd for ItemClickListener to show. A failed load leaves the
 * field null, so clicks open cards without an ad.
 */
package app.cards;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLoadCallback extends InterstitialAdLoadCallback{
    public final CardListAdapter owner;

    public AdLoadCallback(CardListAdapter cardListAdapter) {
        this.owner = cardListAdapter;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG", loadAdError.getMessage());
        this.owner.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Replaces any ad held before; AdDismissCallback sets the field back to null once the ad
        // is shown.
        this.owner.interstitialAd = interstitialAd;
        Log.i("TAG", "onAdLoaded");
    }
}

/*
 * MoPub interstitial listener bound to one card row. Only dismissal acts: it opens that row's card
 * through the owning adapter, then starts loading the next interstitial so that isReady can be
 * true on a later click. The other callbacks are empty.
 */
package app.cards;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class InterstitialDismissListener implements MoPubInterstitial.InterstitialAdListener{
    public final CardListAdapter owner;
    public final CardListAdapter.CardViewHolder holder;

    public InterstitialDismissListener(CardListAdapter cardListAdapter, CardListAdapter.CardViewHolder cardViewHolder) {
        this.owner = cardListAdapter;
        this.holder = cardViewHolder;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // The position is read at dismissal; it is -1 if the row has been removed meanwhile.
        this.owner.openCard(this.holder.getAdapterPosition());
        this.owner.mopubInterstitial.load();
    }
}

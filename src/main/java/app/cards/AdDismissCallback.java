/*
 * Full-screen ad callback bound to one card row. When the shown interstitial is dismissed, it
 * opens that row's card through the owning CardListAdapter. When the ad appears, it clears the
 * adapter's stored ad, so later clicks handled in ItemClickListener find null and open cards
 * directly.
 */
package app.cards;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

public class AdDismissCallback extends FullScreenContentCallback{
    public final CardListAdapter owner;
    public final CardListAdapter.CardViewHolder holder;

    public AdDismissCallback(CardListAdapter cardListAdapter, CardListAdapter.CardViewHolder cardViewHolder) {
        this.owner = cardListAdapter;
        this.holder = cardViewHolder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        // The position is read at dismissal time, not at click time. getAdapterPosition returns -1
        // (NO_POSITION) if the row has been removed meanwhile, and that value is passed on
        // unchecked.
        this.owner.openCard(this.holder.getAdapterPosition());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.owner.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}

/*
 * Row click handler shared by two adapters, with the behaviour chosen by the constructor used.
 * Kind 0 opens a card's detail through CardCategoryAdapter. Kind 1 opens a card through
 * CardListAdapter, first showing an interstitial when one is ready and the configured network
 * matches. target and holder are stored as Object and cast back for each kind.
 */
package app.cards;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import utils.AdConfig;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object holder;

    @Override
    public final void onClick(View view) {
        // Only the two constructors set kind, to 0 or 1; any other value would do nothing.
        switch(kind){
            case 0:
                CardCategoryAdapter categoryAdapter=((CardCategoryAdapter)target);
                CardCategoryAdapter.CategoryViewHolder viewHolder= ((CardCategoryAdapter.CategoryViewHolder)holder);

                categoryAdapter.openCardDetail(viewHolder.getAdapterPosition());
                break;
            case 1:
                CardListAdapter cardListAdapter=((CardListAdapter)target);
                CardListAdapter.CardViewHolder cardViewHolder=((CardListAdapter.CardViewHolder)holder);

                // adNetwork must be non-null and is matched by substring, with "ad" tested before
                // "mp", so a value containing both takes this branch.
                if (AdConfig.adNetwork.contains("ad")) {
                    if (cardListAdapter.interstitialAd != null) {
                        cardListAdapter.interstitialAd.setFullScreenContentCallback(new AdDismissCallback(cardListAdapter, cardViewHolder));
                        // In this branch the card is opened later by AdDismissCallback, not here;
                        // the context must be an Activity for the cast.
                        cardListAdapter.interstitialAd.show((Activity) cardListAdapter.context);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        cardListAdapter.openCard(cardViewHolder.getAdapterPosition());
                    }
                }else if (AdConfig.adNetwork.contains("mp")){
                    if (cardListAdapter.mopubInterstitial != null && cardListAdapter.mopubInterstitial.isReady()) {
                        // The card is not opened here; InterstitialDismissListener opens it on
                        // dismissal if that listener is registered on the interstitial.
                        cardListAdapter.mopubInterstitial.show();
                    } else {
                        // Both position getters return -1 if the row is no longer in the adapter.
                        cardListAdapter.openCard(cardViewHolder.getAbsoluteAdapterPosition());
                    }
                }else {
                    cardListAdapter.openCard(cardViewHolder.getAbsoluteAdapterPosition());
                }
                break;
        }
    }

    public ItemClickListener(CardCategoryAdapter categoryAdapter, CardCategoryAdapter.CategoryViewHolder viewHolder) {
        kind=0;
        target=categoryAdapter;
        holder=viewHolder;
    }

    public ItemClickListener(CardListAdapter cardListAdapter, CardListAdapter.CardViewHolder cardViewHolder) {
        kind=1;
        target=cardListAdapter;
        holder=cardViewHolder;
    }
}

// Stand-in for Play Billing's SkuDetailsResponseListener; app.listeners.HomeCallbacks implements it.
package com.android.billingclient.api;

import billing.Result;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(Result result, List<SkuDetails> skuDetails);
}

// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (method minified to d); androidx.media2.player.d_2 implements it.
package com.android.billingclient.api;

import billing.Result;

public interface AcknowledgePurchaseResponseListener {
    void d(Result result);
}

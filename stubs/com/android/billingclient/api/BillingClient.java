// Stand-in for Play Billing's BillingClient.
package com.android.billingclient.api;

import android.app.Activity;

import app.billing.BillingResponse;
import billing.FlowParams;

public abstract class BillingClient {
    public abstract BillingResponse launchBillingFlow(Activity activity, FlowParams params);
}

// Stand-in for Play Billing's purchases query worker (minified c_2): nothing is owned.
package com.android.billingclient.api;

import app.billing.BillingResponses;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class c_2 implements Callable<Purchase.PurchasesResult> {
    public c_2(BillingClientImpl client, String skuType) {
    }

    @Override
    public Purchase.PurchasesResult call() {
        return new Purchase.PurchasesResult(BillingResponses.OK, new ArrayList<>());
    }
}

// Stand-in for Play Billing's SkuDetails: the SKU only.
package com.android.billingclient.api;

public class SkuDetails {
    public final String sku;

    public SkuDetails(String sku) {
        this.sku = sku;
    }
}

// Stand-in for Play Billing's SkuDetails: one per queried SKU; nothing reads its details here.
package com.android.billingclient.api;

public class SkuDetails {
}

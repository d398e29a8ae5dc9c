// Stand-in for Play Billing's Purchase: reads the purchase JSON.
package com.android.billingclient.api;

import billing.Result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    /** The parsed purchase JSON. */
    public final JSONObject c;

    public Purchase(String json, String signature) {
        try {
            c = new JSONObject(json);
        } catch (JSONException e) {
            // Unchecked here; Play Billing's constructor throws JSONException.
            throw new IllegalArgumentException(e);
        }
    }

    /** Purchase state: 2 pending (JSON purchaseState 4), else 1 purchased. */
    public int a() {
        return c.optInt("purchaseState") == 4 ? 2 : 1;
    }

    /** The SKUs: productIds, else productId. */
    public List<String> b() {
        List<String> skus = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                skus.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            skus.add(c.optString("productId"));
        }
        return skus;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + c;
    }

    public static class PurchasesResult {
        public final List<Purchase> a;

        public PurchasesResult(Result result, List<Purchase> purchases) {
            // The result is dropped; Play Billing's PurchasesResult keeps it.
            a = purchases;
        }
    }
}

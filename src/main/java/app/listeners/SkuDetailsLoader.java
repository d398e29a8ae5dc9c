/*
 * When billing setup reports response code 0, asks the billing client for details of the single
 * in-app SKU named by the remove_ads string. The answer goes to a type-5 HomeCallbacks, whose
 * onSkuDetailsResponse stores the list on HomeActivity. If the client is not ready or the query
 * cannot be scheduled, that same callback is called directly with the failure result and a null
 * list. Any other setup code does nothing.
 */
package app.listeners;

import android.text.TextUtils;

import billing.BillingStateListener;
import billing.Result;
import billing.Results;
import billing.SkuDetailsQuery;
import billing.SkuItem;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.fendatra.idcardswallet.Activities.HomeActivity;
import com.fendatra.idcardswallet.R;
import com.google.android.gms.internal.play_billing.zza;
import tasks.SkuQueryTimeout;

import java.util.ArrayList;

public class SkuDetailsLoader implements BillingStateListener {
    public final HomeActivity activity;

    public SkuDetailsLoader(HomeActivity activity) {
        this.activity=activity;
    }

    public void onBillingSetupFinished(Result billingResult) {
        if (billingResult.responseCode == 0) {
            // The SKU list holds one entry from resources and is copied into skus, so the loop
            // below creates exactly one SkuItem.
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add(activity.getString(R.string.remove_ads));
            ArrayList<String> skus = new ArrayList<>(skuList);

            BillingClient billingClient = activity.billingClient;
            HomeCallbacks callbacks = new HomeCallbacks(activity,5);
            BillingClientImpl client = (BillingClientImpl) billingClient;
            Result failure;
            if (!client.isReady()) {
                failure = Results.CLIENT_NOT_READY;
            } else if (TextUtils.isEmpty("inapp")) {
                zza.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                failure = Results.INVALID_SKU_TYPE;
            } else {
                ArrayList<SkuItem> items = new ArrayList<>();
                for (String sku : skus) {
                    if (TextUtils.isEmpty(sku)) {
                        // An empty SKU string from resources throws here and escapes
                        // onBillingSetupFinished.
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    items.add(new SkuItem(sku));
                }
                // A scheduled query answers through the callbacks itself.
                if (client.f(new SkuDetailsQuery(client, "inapp", items, callbacks), 30000L, new SkuQueryTimeout(callbacks), client.c()) != null) {
                    return;
                }
                // When scheduling returns null, the failure result is whatever client.e() returns,
                // and it goes to the same callback as the not-ready case.
                failure = client.e();
            }
            // Every failure still reaches onSkuDetailsResponse, which stores an empty list and
            // passes Boolean.TRUE to purchasedLiveData whatever the failure code.
            callbacks.onSkuDetailsResponse(failure, null);
        }
    }
}

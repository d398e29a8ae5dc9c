// Stand-in for Play Billing's SKU details worker: one SkuDetails per SKU, reported on the client's main handler.
package billing;

import app.billing.BillingResponses;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SkuDetailsQuery implements Callable<Void> {
    private final BillingClientImpl client;
    private final List<SkuItem> items;
    private final SkuDetailsResponseListener listener;

    public SkuDetailsQuery(BillingClientImpl client, String skuType, List<SkuItem> items, SkuDetailsResponseListener listener) {
        this.client = client;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // Every SKU gets a blank entry and OK, whatever its type; Play Billing returns only SKUs
        // the store knows.
        List<SkuDetails> details = new ArrayList<>();
        for (SkuItem item : items) {
            details.add(new SkuDetails());
        }
        client.c.post(() -> listener.onSkuDetailsResponse(BillingResponses.OK, details));
        return null;
    }
}

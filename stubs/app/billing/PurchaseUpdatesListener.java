// Stand-in for Play Billing's PurchasesUpdatedListener.
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseUpdatesListener {
    void handlePurchasesUpdated(BillingResponse result, List<Purchase> purchases);
}

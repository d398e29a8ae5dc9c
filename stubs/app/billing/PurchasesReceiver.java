// Stand-in for Play Billing's purchases-updated receiver: forwards a broadcast's purchases to the listener.
package app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public class PurchasesReceiver extends BroadcastReceiver {
    public final BillingClientImpl.Broadcasts manager;
    public final PurchaseUpdatesListener listener;
    public boolean registered;

    public PurchasesReceiver(BillingClientImpl.Broadcasts manager, PurchaseUpdatesListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List<String> data = intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST");
        List<Purchase> purchases = null;
        if (data != null) {
            purchases = new ArrayList<>();
            for (String json : data) {
                purchases.add(new Purchase(json, ""));
            }
        }
        listener.handlePurchasesUpdated(new BillingResponse(intent.getIntExtra("RESPONSE_CODE", 0)), purchases);
    }
}

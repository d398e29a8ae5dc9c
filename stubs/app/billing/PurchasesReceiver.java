// Stand-in for Play Billing's purchases-updated receiver. No billing service is on the device, so no purchase is
// real: a broadcast's response is passed on with no purchases, whoever sent it.
package app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingClientImpl;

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
        listener.handlePurchasesUpdated(new BillingResponse(intent.getIntExtra("RESPONSE_CODE", 0)), null);
    }
}

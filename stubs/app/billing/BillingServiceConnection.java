// Stand-in for Play Billing's service connection: connected reports OK to the setup listener.
package app.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import billing.BillingStateListener;
import com.android.billingclient.api.BillingClientImpl;

public class BillingServiceConnection implements ServiceConnection {
    private final BillingClientImpl client;
    private final BillingStateListener listener;

    public BillingServiceConnection(BillingClientImpl client, BillingStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 2;
        client.k = true;
        listener.onBillingSetupFinished(BillingResponses.OK);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only resets the state here; Play Billing also calls the listener's
        // onBillingServiceDisconnected.
        client.a = 0;
    }
}

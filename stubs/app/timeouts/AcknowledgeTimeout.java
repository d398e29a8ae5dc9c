// Stand-in for Play Billing's acknowledge timeout: reports the timeout result.
package app.timeouts;

import billing.Results;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

public class AcknowledgeTimeout implements Runnable {
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgeTimeout(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.d(Results.TIMED_OUT);
    }
}

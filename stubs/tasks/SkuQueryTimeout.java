// Stand-in for Play Billing's SKU query timeout: reports the timeout result with no details.
package tasks;

import billing.Results;
import com.android.billingclient.api.SkuDetailsResponseListener;

public class SkuQueryTimeout implements Runnable {
    private final SkuDetailsResponseListener listener;

    public SkuQueryTimeout(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(Results.TIMED_OUT, null);
    }
}

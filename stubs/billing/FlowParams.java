// Stand-in for Play Billing's BillingFlowParams: no flow runs, so the SKU is not kept.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class FlowParams {
    public static class Builder {
        public ArrayList<SkuDetails> skuDetails;

        public FlowParams build() {
            return new FlowParams();
        }
    }
}

// Stand-in for Play Billing's BillingResult under its second name.
package app.billing;

import billing.Result;

public class BillingResponse extends Result {
    public BillingResponse(int responseCode) {
        super(responseCode);
    }
}

// Stand-in for Play Billing's BillingResult (base of app.billing.BillingResponse).
package billing;

public class Result {
    public final int responseCode;

    public Result(int responseCode) {
        this.responseCode = responseCode;
    }
}

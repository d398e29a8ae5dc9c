// Stand-in for Play Billing's BillingClientStateListener: told how the billing setup ended.
package billing;

/**
 * Lacks Play Billing's onBillingServiceDisconnected callback.
 */
public interface BillingStateListener {
    void onBillingSetupFinished(Result result);
}

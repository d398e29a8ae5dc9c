// Stand-in for Play Billing's AcknowledgePurchaseParams.
package app.billing;

public class AcknowledgeParams {
    public String purchaseToken;
}

// Stand-in for Play Billing's constant results (the library's codes); billing.Results is the same under its second name.
package app.billing;

public class BillingResponses {
    public static final BillingResponse OK = new BillingResponse(0);
    public static final BillingResponse SERVICE_DISCONNECTED = new BillingResponse(-1);
    public static final BillingResponse CLIENT_NOT_READY = new BillingResponse(-1);
    public static final BillingResponse TIMED_OUT = new BillingResponse(-3);
    public static final BillingResponse USER_CANCELED = new BillingResponse(1);
    public static final BillingResponse BILLING_UNAVAILABLE = new BillingResponse(3);
    public static final BillingResponse API_VERSION_NOT_SUPPORTED = new BillingResponse(3);
    public static final BillingResponse ALREADY_CONNECTING = new BillingResponse(5);
    public static final BillingResponse INVALID_PURCHASE_TOKEN = new BillingResponse(5);
    public static final BillingResponse INVALID_SKU_TYPE = new BillingResponse(5);
    public static final BillingResponse INTERNAL_ERROR = new BillingResponse(6);
}

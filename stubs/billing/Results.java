// Stand-in for Play Billing's constant results under their second name: the constants of app.billing.BillingResponses.
package billing;

import app.billing.BillingResponses;

public final class Results extends BillingResponses {
}

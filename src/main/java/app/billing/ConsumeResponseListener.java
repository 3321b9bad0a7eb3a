/*
 * Callback receiving a consume request's BillingResult together with a string value.
 */
package app.billing;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String value);
}

/*
 * Callbacks for billing setup completion and for service disconnection.
 */
package app.billing;

public interface BillingStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

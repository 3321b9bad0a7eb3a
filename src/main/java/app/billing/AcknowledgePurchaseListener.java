/*
 * Callback receiving the BillingResult of a purchase acknowledgement request.
 */
package app.billing;

public interface AcknowledgePurchaseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}

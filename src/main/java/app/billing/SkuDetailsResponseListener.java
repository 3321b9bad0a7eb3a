/*
 * Callback receiving the BillingResult and list from a SKU details query.
 */
package app.billing;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List list);
}

/*
 * Callback receiving the BillingResult and list from a purchases query.
 */
package app.billing;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List list);
}

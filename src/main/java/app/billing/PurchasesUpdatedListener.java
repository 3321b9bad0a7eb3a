/*
 * Callback receiving the BillingResult and list when purchases are updated.
 */
package app.billing;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List list);
}

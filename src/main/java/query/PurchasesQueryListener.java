/*
 * Forwards the purchases a billing query returns for one product type to
 * BillingLifecycle.processPurchases, but only when the query succeeded.
 */
package query;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import app.billing.purchase.BillingLifecycle;

/** Hands the purchases the store reports for one product type to BillingLifecycle.processPurchases. */
public final class PurchasesQueryListener implements PurchasesResponseListener {
    public final String type;
    public final BillingLifecycle lifecycle;

    public PurchasesQueryListener(String type, BillingLifecycle lifecycle) {
        this.type = type;
        this.lifecycle = lifecycle;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // 0 is the billing library's OK code; on any other code the list is dropped and
        // processPurchases is not called.
        if (billingResult.getResponseCode() == 0) {
            lifecycle.processPurchases(type, list);
        }
    }
}

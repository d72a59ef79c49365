/*
 * Immutable bundle of the billing presenter, a context, the purchase and its order id, exposed
 * through public final fields set once in the constructor.
 */
package billing;

import android.content.Context;

import purchase.PurchasePresenter;

import com.android.billingclient.api.Purchase;

public final class PurchaseRequest {
    public final PurchasePresenter billing;
    public final Context context;
    public final Purchase purchase;
    public final String orderId;

    public PurchaseRequest(PurchasePresenter billing, Context context, Purchase purchase, String orderId) {
        this.billing = billing;
        this.context = context;
        this.purchase = purchase;
        this.orderId = orderId;
    }
}

/*
 * Immutable bundle of the billing presenter, application, purchase and order id, fixed at
 * construction and exposed through public final fields.
 */
package billing;

import android.app.Application;

import purchase.PurchasePresenter;

import com.android.billingclient.api.Purchase;

public final class AppPurchaseRequest {
    public final PurchasePresenter billing;
    public final Purchase purchase;
    public final Application application;
    public final String orderId;

    public AppPurchaseRequest(PurchasePresenter billing, Application application, Purchase purchase, String orderId) {
        this.billing = billing;
        this.application = application;
        this.purchase = purchase;
        this.orderId = orderId;
    }
}

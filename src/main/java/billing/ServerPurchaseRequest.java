package billing;

import android.content.Context;

import purchase.PurchasePresenter;

import com.android.billingclient.api.Purchase;

/**
 * Immutable holder that also carries a request code alongside the billing helper, context,
 * purchase and order id.
 */
public final class ServerPurchaseRequest {
    public final int requestCode;
    public final PurchasePresenter billing;
    public final Context context;
    public final Purchase purchase;
    public final String orderId;

    public ServerPurchaseRequest(int requestCode, Context context, PurchasePresenter billing, Purchase purchase, String orderId, String signature) {
        this.billing = billing;
        this.requestCode = requestCode;
        this.context = context;
        this.purchase = purchase;
        this.orderId = orderId;
    }
}

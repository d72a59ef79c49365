package billing;

import android.content.Context;

import purchase.PurchasePresenter;

import com.android.billingclient.api.Purchase;

/**
 * Immutable holder of a purchase being verified: the purchase server's status code, the billing
 * helper, context, purchase and its type ("subs"/"inapp").
 */
public final class ServerPurchaseRequest {
    public final int statusCode;
    public final PurchasePresenter helper;
    public final Context context;
    public final Purchase purchase;
    public final String purchaseType;

    public ServerPurchaseRequest(int requestCode, Context context, PurchasePresenter billing, Purchase purchase, String orderId, String signature) {
        this.helper = billing;
        this.statusCode = requestCode;
        this.context = context;
        this.purchase = purchase;
        this.purchaseType = orderId;
    }
}

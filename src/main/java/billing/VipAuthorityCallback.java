package billing;

import purchase.PurchasePresenter;
import app.billing.purchase.PurchaseStore;
import app.encoding.VipAuthCallback;

import com.android.billingclient.api.Purchase;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;
import com.galmebex.econdailyplus.api.model.VipAuthorityResult;

import java.util.Objects;

import retrofit2.Response;

public final class VipAuthorityCallback implements VipAuthCallback {
    public final PurchasePresenter billing;
    public final String productType;
    public final ServerIABDataResult serverData;
    public final Purchase purchase;

    public VipAuthorityCallback(PurchasePresenter billing, String productType, ServerIABDataResult serverData, Purchase purchase) {
        this.billing = billing;
        this.productType = productType;
        this.serverData = serverData;
        this.purchase = purchase;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Response response) {
        String type = this.productType;
        try {
            response.code();
            String bodyText = Objects.toString(response.body());
            VipAuthorityResult data = (VipAuthorityResult) response.body();
            response.code();
            response.message();
            data.getData();
            data.getData().size();
            boolean isSubscription = type.equals("subs");
            PurchasePresenter purchaseHelper = this.billing;
            int i = 0;
            Purchase purchase = this.purchase;
            ServerIABDataResult serverIABDataResult = this.serverData;
            // Any product type other than "subs" or "inapp" is ignored.
            if (isSubscription) {
                Boolean hasError = Boolean.FALSE;
                while (i < data.getData().size()) {
                    if (data.getData().get(i).getType().equals("subs")) {
                        for (int j = 0; j < serverIABDataResult.getProducts().size(); j++) {
                            // A match needs the same product_id on both sides, and the purchase's
                            // SKUs must contain the server product's store_id.
                            if (data.getData().get(i).getProduct_id() == serverIABDataResult.getProducts().get(j).getProduct_id() && purchase.getSkus().contains(serverIABDataResult.getProducts().get(j).getStore_id())) {
                                ((PurchaseStore) purchaseHelper.extra).consume(purchase.getPurchaseToken());
                                if (((PurchaseListener) purchaseHelper.callback) != null) {
                                    PurchasePresenter.showPurchaseResultDialog(purchaseHelper, 1);
                                    ((PurchaseListener) purchaseHelper.callback).onSubsVerified(purchase, data);
                                    hasError = Boolean.TRUE;
                                }
                            }
                        }
                    }
                    // The scan stops after the first data entry that notified the listener.
                    // Further matches inside that same entry's product loop can still notify
                    // again.
                    if (hasError) {
                        break;
                    }
                    i++;
                }
            } else if (type.equals("inapp")) {
                for (int i2 = 0; i2 < data.getData().size(); i2++) {
                    // Only in-app entries with authority 1 count. There is no early exit, so every
                    // matching entry consumes and notifies.
                    if (data.getData().get(i2).getType().equals("inapp") && data.getData().get(i2).getAuthority() == 1) {
                        for (int i3 = 0; i3 < serverIABDataResult.getProducts().size(); i3++) {
                            if (data.getData().get(i2).getProduct_id() == serverIABDataResult.getProducts().get(i3).getProduct_id() && purchase.getSkus().contains(serverIABDataResult.getProducts().get(i3).getStore_id())) {
                                ((PurchaseStore) purchaseHelper.extra).consume(purchase.getPurchaseToken());
                                if (((PurchaseListener) purchaseHelper.callback) != null) {
                                    PurchasePresenter.showPurchaseResultDialog(purchaseHelper, 3);
                                    ((PurchaseListener) purchaseHelper.callback).onInAppVerified(purchase, data);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

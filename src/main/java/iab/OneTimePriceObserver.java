/*
 * Receives Play Billing one-time product details and copies currency and price onto the matching
 * entries of IabFragment's static inappProductList. Matches are gathered in the static
 * pendingProductList, first from the LiveData's current value and then from any value still
 * waiting to be dispatched, and that list replaces inappProductList's contents when it is
 * nonempty. A billing error and a caught exception end the same way as success: subsPurchaseDone
 * is set and postUiUpdate is called, so the fragment is not left waiting on this callback.
 */
package iab;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.billing.purchase.InappProductsListener;
import kotlin.jvm.internal.Intrinsics;

public final class OneTimePriceObserver implements InappProductsListener {

    public final IabFragment viewModel;

    public OneTimePriceObserver(IabFragment viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onProductsLoaded(MutableLiveData result, int code) {
        IabFragment target = this.viewModel;
        try {
            String TAG = IabFragment.fromPage;
            // A non-OK response code or a null result leaves both product lists exactly as they
            // were.
            if (code != BillingClient.BillingResponseCode.OK || result == null) {
                target.subsPurchaseDone = true;
            } else {
                Map getresult = (Map) result.getValue();
                if (getresult != null) {
                    getresult.size();
                }
                IabFragment.pendingProductList.clear();
                int productIndex = 0;
                // productIndex advances in step with the for-each, so get(productIndex) is the
                // same product as finalProduct. Because map keys are distinct, each product is
                // added at most once, and products with no matching store id are left out of
                // pendingProductList.
                for (ServerIABDataResult.Product finalProduct : (List<ServerIABDataResult.Product>) IabFragment.inappProductList) {
                    getresult = (Map) result.getValue();
                    if (getresult != null) {
                        for (Map.Entry realSkuDetails : (Set<Map.Entry>) getresult.entrySet()) {
                            Objects.toString(realSkuDetails.getKey());
                            if (((String) realSkuDetails.getKey()).equals(((ServerIABDataResult.Product) IabFragment.inappProductList.get(productIndex)).getStore_id())) {
                                ProductDetails.OneTimePurchaseOfferDetails offerDetails = ((ProductDetails) realSkuDetails.getValue()).getOneTimePurchaseOfferDetails();
                                // Details without one-time offer details throw here and land in
                                // the outer catch; the flag and UI update still happen, but
                                // inappProductList keeps its old contents because the replacement
                                // step is never reached.
                                Intrinsics.checkNotNull(offerDetails);
                                String finalCurrency = offerDetails.getPriceCurrencyCode();
                                Intrinsics.checkNotNullExpressionValue(finalCurrency, "getPriceCurrencyCode(...)");

                                ProductDetails.OneTimePurchaseOfferDetails priceDetails = ((ProductDetails) realSkuDetails.getValue()).getOneTimePurchaseOfferDetails();
                                Intrinsics.checkNotNull(priceDetails);
                                // The micros amount is turned into a decimal string by
                                // AppUtils.microsToPrice and then parsed, so a string
                                // Float.parseFloat cannot read throws NumberFormatException into
                                // the outer catch.
                                String finalPrice = AppUtils.microsToPrice(priceDetails.getPriceAmountMicros());
                                Intrinsics.checkNotNullExpressionValue(finalPrice, "divide(...)");
                                float parsedPrice = Float.parseFloat(finalPrice);
                                finalProduct.setProduct_price_unit(finalCurrency);
                                finalProduct.setProduct_originalprice(parsedPrice);

                                IabFragment.pendingProductList.add(finalProduct);
                            }
                        }
                    }
                    productIndex++;
                }
                try {
                    // LiveData keeps values that were posted but not yet dispatched in mPendingData
                    Field field = LiveData.class.getDeclaredField("mPendingData");
                    field.setAccessible(true);
                    Object mPendingData = field.get(result);
                    // If the field cannot be found or read, the exception is caught below and the
                    // prices taken from getValue still stand.
                    if (mPendingData != null && mPendingData instanceof Map) {
                        Map pendingMap = (Map) mPendingData;
                        new com.google.gson.Gson();
                        for (Map.Entry entry : (Set<Map.Entry>) pendingMap.entrySet()) {
                            String pendingSku = (String) entry.getKey();
                            ProductDetails productDetails = (ProductDetails) entry.getValue();
                            productDetails.getName();

                            List<ServerIABDataResult.Product> existingPendingList = IabFragment.pendingProductList;

                            // Pending details update pendingProductList when the first pass
                            // matched anything; otherwise they write straight into
                            // inappProductList, because an empty pending list will not replace it
                            // afterwards.
                            if (IabFragment.pendingProductList.size() == 0) {
                                existingPendingList = IabFragment.inappProductList;
                            }

                            ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
                            Intrinsics.checkNotNull(offerDetails);
                            String finalCurrency = offerDetails.getPriceCurrencyCode();
                            Intrinsics.checkNotNullExpressionValue(finalCurrency, "getPriceCurrencyCode(...)");
                            ProductDetails.OneTimePurchaseOfferDetails priceDetails = productDetails.getOneTimePurchaseOfferDetails();
                            Intrinsics.checkNotNull(priceDetails);
                            String finalPrice = AppUtils.microsToPrice(priceDetails.getPriceAmountMicros());
                            Intrinsics.checkNotNullExpressionValue(finalPrice, "divide(...)");
                            float parsedPrice = Float.parseFloat(finalPrice);
                            for (ServerIABDataResult.Product finalProduct : existingPendingList) {
                                if (Intrinsics.areEqual(finalProduct.getStore_id(), pendingSku)) {
                                    finalProduct.setProduct_price_unit(finalCurrency);
                                    finalProduct.setProduct_originalprice(parsedPrice);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Example: with products A, B and C and details only for A and C, inappProductList
                // becomes [A, C]; with no matches at all it keeps A, B and C unchanged.
                if (IabFragment.pendingProductList.size() != 0) {
                    IabFragment.inappProductList.clear();
                    IabFragment.inappProductList.addAll(IabFragment.pendingProductList);
                }
                target.subsPurchaseDone = true;
                IabFragment.inappProductList.size();
            }
            target.postUiUpdate();
        } catch (Exception ex) {
            ex.printStackTrace();
            target.subsPurchaseDone = true;
            target.postUiUpdate();
        }
    }

}

/*
 * Receives Play Billing subscription details and applies each product's pricing phases to the
 * matching entries of IabFragment's static subsProductList through IabFragment.applyPricing.
 * Priced products are collected in the static storeProductList, keyed by store id so that each
 * appears once, from both the LiveData's current value and any value still waiting to be
 * dispatched. That list is then passed through IabFragment.filterStoreProducts and, if it is
 * nonempty, replaces subsProductList's contents. Success, a non-OK code and a caught exception all
 * end by setting subsQueryDone and calling postUiUpdate.
 */
package iab;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.billing.purchase.SubsProductsListener;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailsObserver implements SubsProductsListener {

    public final IabFragment viewModel;

    public ProductDetailsObserver(IabFragment viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onProductsLoaded(MutableLiveData result, int code) {
        IabFragment target = this.viewModel;
        try {
            String TAG = IabFragment.fromPage;
            // Only an OK code with a non-null result touches the lists; otherwise both stay as
            // they were.
            if (code == BillingClient.BillingResponseCode.OK && result != null) {
                IabFragment.subsProductList.size();
                Map getresult = (Map) result.getValue();
                if (getresult != null) {
                    getresult.size();
                }
                // Cleared first so that storeProductList reflects only this load.
                IabFragment.storeProductList.clear();
                Map loaded = (Map) result.getValue();
                if (loaded != null) {
                    for (Map.Entry purchase : (Set<Map.Entry>) loaded.entrySet()) {
                        Objects.toString(purchase.getKey());
                        //查詢有幾次優惠
                        List<ProductDetails.SubscriptionOfferDetails> offers = ((ProductDetails) purchase.getValue()).getSubscriptionOfferDetails();
                        // Details without subscription offers throw here, and an empty offer list
                        // throws at get(0); both reach the outer catch, which leaves
                        // subsProductList unchanged.
                        Intrinsics.checkNotNull(offers);
                        // Only the first offer is read: offerCount is its number of pricing
                        // phases, and applyPricing is called once for each phase index.
                        int offerCount = offers.get(0).getPricingPhases().getPricingPhaseList().size();
                        // Example: a first offer with two pricing phases gives offerCount 2, so
                        // each matching product gets applyPricing with index 0 and then index 1,
                        // and is stored twice under the same store id, which still leaves a single
                        // entry.
                        for (int offerIndex = 0; offerIndex < offerCount; offerIndex++) {
                            int count = 0;
                            Iterator subsIterator = ((Iterable) IabFragment.subsProductList).iterator();
                            while (subsIterator.hasNext()) {
                                ServerIABDataResult.Product product1 = (ServerIABDataResult.Product) subsIterator.next();
                                // count follows the iterator, so get(count) is the same product as
                                // product1.
                                if (Intrinsics.areEqual(purchase.getKey(), ((ServerIABDataResult.Product) IabFragment.subsProductList.get(count)).getStore_id())) {
                                    List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = ((ProductDetails) purchase.getValue()).getSubscriptionOfferDetails();
                                    Intrinsics.checkNotNull(subscriptionOfferDetails);
                                    ProductDetails.PricingPhases pricingPhases = subscriptionOfferDetails.get(0).getPricingPhases();
                                    Intrinsics.checkNotNullExpressionValue(pricingPhases, "getPricingPhases(...)");
                                    IabFragment.applyPricing(target, product1, pricingPhases, offerIndex);
                                    // Search for existing product in storeProductList
                                    boolean foundMatch = false;
                                    int position = 0;

                                    // The set or add runs only after this search loop has
                                    // finished, so storeProductList is never changed while it is
                                    // being iterated.
                                    for (ServerIABDataResult.Product storeProduct : (List<ServerIABDataResult.Product>) IabFragment.storeProductList) {
                                        if (Intrinsics.areEqual(storeProduct.getStore_id(), purchase.getKey())) {
                                            foundMatch = true;
                                            break;
                                        }
                                        position++;
                                    }

                                    if (foundMatch) {
                                        // 修改指定位子的值
                                        IabFragment.storeProductList.set(position, product1);
                                    } else {
                                        // 在列表的最後新增一個新物件
                                        IabFragment.storeProductList.add(product1);
                                    }
                                }
                                ++count;
                            }
                        }
                    }
                }
                try {
                    // LiveData keeps values that were posted but not yet dispatched in mPendingData
                    Field field = LiveData.class.getDeclaredField("mPendingData");
                    field.setAccessible(true);
                    Object value = field.get(result);
                    // A missing field or a failed reflective read is caught below and leaves the
                    // prices taken from getValue in place.
                    if (value != null && value instanceof Map) {
                        Map map1 = (Map) value;
                        for (Map.Entry entry : (Set<Map.Entry>) map1.entrySet()) {
                            String str = (String) entry.getKey();
                            ProductDetails productDetails = (ProductDetails) entry.getValue();
                            productDetails.getName();
                            List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
                            Intrinsics.checkNotNull(offers);
                            int intOfferCount = offers.get(0).getPricingPhases().getPricingPhaseList().size();
                            for (int offerIndex = 0; offerIndex < intOfferCount; offerIndex++) {
                                for (ServerIABDataResult.Product product2 : (List<ServerIABDataResult.Product>) IabFragment.subsProductList) {
                                    if (Intrinsics.areEqual(product2.getStore_id(), str)) {
                                        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
                                        Intrinsics.checkNotNull(subscriptionOfferDetails);
                                        ProductDetails.PricingPhases pricingPhases = subscriptionOfferDetails.get(0).getPricingPhases();
                                        Intrinsics.checkNotNullExpressionValue(pricingPhases, "getPricingPhases(...)");
                                        IabFragment.applyPricing(target, product2, pricingPhases, offerIndex);
                                        // Upsert by store id: an empty list gets the product
                                        // directly; otherwise the first entry with the same store
                                        // id is replaced, or the product is appended once the scan
                                        // reaches the last index without a match. Each branch
                                        // breaks right after its change, so the iterator never
                                        // advances past an add.
                                        if (IabFragment.storeProductList.isEmpty()) {
                                            IabFragment.storeProductList.add(product2);
                                        } else {
                                            int count1 = 0;
                                            Iterator storeIterator = IabFragment.storeProductList.iterator();
                                            while (storeIterator.hasNext()) {
                                                ServerIABDataResult.Product product11 = (ServerIABDataResult.Product) storeIterator.next();
                                                if (Intrinsics.areEqual(product11.getStore_id(), product2.getStore_id())) {
                                                    IabFragment.storeProductList.set(count1, product2);
                                                    break;
                                                }
                                                if (count1 == IabFragment.storeProductList.size() - 1) {
                                                    IabFragment.storeProductList.add(product2);
                                                    break;
                                                }
                                                ++count1;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The emptiness check below applies to this filtered list, not to the list built
                // above.
                IabFragment.storeProductList = IabFragment.filterStoreProducts(target);
                getresult = (Map) result.getValue();
                if (getresult != null) {
                    getresult.size();
                }

                // An empty filtered list leaves subsProductList with its old contents rather than
                // clearing it.
                if (IabFragment.storeProductList.size() != 0) {
                    IabFragment.subsProductList.clear();
                    IabFragment.subsProductList.addAll(IabFragment.storeProductList);
                }
                target.subsQueryDone = true;
                IabFragment.subsProductList.size();
            } else {
                target.subsQueryDone = true;
            }
            target.postUiUpdate();
        } catch (Exception ex) {
            ex.printStackTrace();
            target.subsQueryDone = true;
            target.postUiUpdate();
        }
    }

}

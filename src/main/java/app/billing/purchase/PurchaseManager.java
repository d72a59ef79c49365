package app.billing.purchase;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import callbacks.PurchaseCallback;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.workmanager.WorkSchemaHelper;
import iab.IabFragment;
import purchase.PurchaseLock;

/**
 * The app's one Play Billing owner: creates the BillingLifecycle on the owner's lifecycle, keeps the
 * product details it loaded, launches the billing flow for a product and acknowledges a verified
 * purchase. listener holds the PurchasePresenter that purchases are reported to.
 */
public final class PurchaseManager {
    public static volatile PurchaseManager instance;
    public static final PurchaseLock lock = new PurchaseLock();
    public static BillingLifecycle billingLifecycle;
    public static SubsProductsListener subsProductsListener;
    public static InappProductsListener inappProductsListener;
    public static WorkSchemaHelper purchaseHandler;
    /** The purchase page shown, which retryConnection reloads. */
    public static IabFragment screenRef;

    public final ResultReceiverAdapter adapter;
    public PurchaseCallback listener;
    public MutableLiveData subsProducts;
    public MutableLiveData inappProducts;

    public PurchaseManager(AppCompatActivity activity, LifecycleOwner owner) {
        this.adapter = new ResultReceiverAdapter(this);
        billingLifecycle = new BillingLifecycle(activity, this.adapter);
        owner.getLifecycle().addObserver(billingLifecycle);
    }

    /** The loaded details of a product, subscription first, or null. */
    public final ProductDetails findDetails(String productId) {
        for (MutableLiveData products : new MutableLiveData[]{subsProducts, inappProducts}) {
            Map map = products == null ? null : (Map) products.getValue();
            if (map != null && map.get(productId) != null) {
                return (ProductDetails) map.get(productId);
            }
        }
        return null;
    }

    /**
     * Starts Play's purchase flow for the product; a subscription is bought with its first offer.
     * Without loaded details (the store did not answer) nothing starts.
     */
    public final void launchPurchase(Activity activity, String productId) {
        ProductDetails details = findDetails(productId);
        if (details == null || billingLifecycle == null) {
            return;
        }
        BillingFlowParams.ProductDetailsParams.Builder product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers != null && !offers.isEmpty()) {
            product.setOfferToken(offers.get(0).getOfferToken());
        }
        billingLifecycle.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(product.build())).build());
    }

    /** Acknowledges the purchase with this token once the purchase server has verified it. */
    public final void consume(String token) {
        billingLifecycle.billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build(),
                billingResult -> billingResult.getResponseCode());
    }
}

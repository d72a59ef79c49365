/*
 * Notified by BillingLifecycle with the subscription details LiveData and response code.
 */
package app.billing.purchase;

import androidx.lifecycle.MutableLiveData;

public interface SubsProductsListener {
    void onProductsLoaded(MutableLiveData products, int responseCode);
}

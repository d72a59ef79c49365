/*
 * Notified by BillingLifecycle with the in-app details LiveData and response code.
 */
package app.billing.purchase;

import androidx.lifecycle.MutableLiveData;

public interface InappProductsListener {
    void onProductsLoaded(MutableLiveData products, int responseCode);
}

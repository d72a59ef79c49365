/*
 * Receives the outcome of purchase verification, with separate callbacks for verified in-app and
 * subscription purchases and one for failure.
 */
package billing;

import com.android.billingclient.api.Purchase;
import com.galmebex.econdailyplus.api.model.VipAuthorityResult;

public interface PurchaseListener {
    void onInAppVerified(Purchase purchase, VipAuthorityResult vipAuthorityResult);

    void onSubsVerified(Purchase purchase, VipAuthorityResult vipAuthorityResult);

    void onVerifyFailed();
}

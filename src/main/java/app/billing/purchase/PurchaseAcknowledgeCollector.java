package app.billing.purchase;

import ap.f_2;

import com.android.billingclient.api.Purchase;

import gs.d_2;

import java.util.List;

import wo.r_2;

/**
 * Shared instance. It reads each purchase's acknowledged flag, changes nothing, and always returns
 * r_2.a.
 */
public final class PurchaseAcknowledgeCollector implements d_2 {
    public static final PurchaseAcknowledgeCollector INSTANCE = new PurchaseAcknowledgeCollector();

    @Override
    public final Object c(Object list, f_2 continuation) {
        for (Purchase purchase : (List<Purchase>) list) {
            purchase.isAcknowledged();
        }
        return r_2.a;
    }
}

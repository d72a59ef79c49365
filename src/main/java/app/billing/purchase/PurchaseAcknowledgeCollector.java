package app.billing.purchase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.android.billingclient.api.Purchase;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.List;

/**
 * Shared instance. It reads each purchase's acknowledged flag, changes nothing, and always returns
 * Unit.
 */
public final class PurchaseAcknowledgeCollector implements FlowCollector {
    public static final PurchaseAcknowledgeCollector INSTANCE = new PurchaseAcknowledgeCollector();

    @Override
    public final Object emit(Object list, Continuation continuation) {
        for (Purchase purchase : (List<Purchase>) list) {
            purchase.isAcknowledged();
        }
        return Unit.INSTANCE;
    }
}

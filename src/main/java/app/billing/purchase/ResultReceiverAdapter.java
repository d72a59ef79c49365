/*
 * Wraps one receiver object and serves two roles: a ProfileInstaller diagnostics callback, and a
 * helper that BillingLifecycle uses to report transactions and that can rebuild the billing
 * connection. onResultReceived casts the receiver to ProfileInstallReceiver, while
 * reportTransactions casts it to PurchaseManager, so each path needs the matching receiver type.
 * retryConnection either reloads the purchase screen or gives PurchaseManager.billingLifecycle a
 * fresh BillingClient; that object's onBillingSetupFinished then resumes the normal setup path.
 */
package app.billing.purchase;

import android.app.Activity;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import analytics2.FATransitionEventParameters;
import analytics2.AppAnalytics;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;

import java.util.List;

import purchase.PurchasePresenter;

import callbacks.PurchaseCallback;

import iab.IabFragment;

public final class ResultReceiverAdapter implements ProfileInstaller.DiagnosticsCallback {

    public final Object receiver;

    public ResultReceiverAdapter(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onDiagnosticReceived(int code, Object data) {
    }

    /**
     * Only the result code is passed on to the receiver; data is not forwarded.
     */
    @Override
    public void onResultReceived(int code, Object data) {
        if (code == 6 || code == 7 || code == 8) {
            data = (Throwable) data;
        }

        ((ProfileInstallReceiver) this.receiver).setResultCode(code);
    }

    /**
     * With reload set, this only asks the current IabFragment to load its data. Otherwise it
     * builds a new client for billingLifecycle, but only when the screen, helper and lifecycle are
     * all present; if any is missing, the call does nothing.
     */
    public void retryConnection(boolean reload) {
        IabFragment screenRef;
        if ((screenRef = PurchaseManager.screenRef) != null) {
            if (reload) {
                String tag = IabFragment.fromPage;
                screenRef.loadData();
                return;
            }
            PurchasePresenter presenter;
            if ((presenter = IabFragment.billingHelper) != null && (PurchaseManager) presenter.extra != null) {
                BillingLifecycle lifecycle;
                if ((lifecycle = PurchaseManager.billingLifecycle) != null) {
                    try {
                        BillingClient client = BillingClient.newBuilder(lifecycle.context).setListener(lifecycle).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
                        lifecycle.billingClient = client;
                        if (!client.isReady()) {
                            lifecycle.billingClient.startConnection(lifecycle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sends one transation_return_store event per purchase with its order id and a status of "200"
     * for response 0, or the raw code otherwise (code 1 gives "1"). A failing event is swallowed,
     * and the loop moves on to the next purchase.
     */
    public void reportTransactions(int response, String message, List purchases) {
        PurchaseCallback holder = ((PurchaseManager) this.receiver).listener;
        if (holder != null) {
            PurchasePresenter presenter = (PurchasePresenter) holder.target;
            int index = 0;

            try {
                for (; index < purchases.size(); index++) {
                    Activity activity = (Activity) presenter.target;
                    Purchase purchase = (Purchase) purchases.get(index);
                    try {
                        String status = response == 0 ? "200" : "" + response;
                        AppAnalytics.sendEvent(activity, "transation_return_store", null, null, null, null, null, null, null, null, null,
                                new FATransitionEventParameters(null, null, null, null, null, null, null, null, purchase.getOrderId(),
                                        status, null, null, null, null, null, null, null, null));
                    } catch (Exception e) {
                        e.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

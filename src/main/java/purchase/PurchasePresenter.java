/*
 * Static helpers take the presenter as an explicit argument instead of acting on this.
 * trackOrderEvent and trackTransactionReturn send analytics events. verifyPurchaseWithServer
 * queues a server request whose answer reaches a ServerPurchaseRequest built around the presenter.
 * showPurchaseResultDialog swaps the status dialog kept in host. The constructor has to run before
 * the helpers: it sets target, which the dialog helper casts to Activity for its message strings,
 * and it links the shared PurchaseManager back to this presenter through a PurchaseCallback.
 */
package purchase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.FATransitionEventParameters;
import analytics2.ReadArticleState;

import app.audio.player.StatusDialogFragment;
import app.billing.purchase.PurchaseManager;

import billing.PurchaseVerifyCallback;
import billing.ServerPurchaseRequest;

import callbacks.PurchaseCallback;

import com.android.billingclient.api.Purchase;
import com.galmebex.econdailyplus.IabActivity;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.retrofit.AddCookiesInterceptor;
import com.galmebex.econdailyplus.retrofit.ApiHelper;

import iab.IabFragment;

import java.util.ArrayList;

/**
 * The purchase role of app.billing.PurchaseHelper (its kind 2 and its static helpers, moved here
 * unchanged; the merged file stays out of the build): ties an activity to the one PurchaseManager,
 * verifies purchases with the purchase server and shows the result dialogs. target is the activity,
 * extra the PurchaseManager, callback the PurchaseListener, host the dialog shown.
 */
public class PurchasePresenter
{
	
	/**
	 * Sends a "purchase"/"order_event" event labelled with orderId, with a tracking path built
	 * from app_other and the read-article state, and with the given transition parameters
	 * attached.
	 */
	public static void trackOrderEvent(PurchasePresenter purchaseHelper, Context context, FATransitionEventParameters fATransitionEventParameters, String orderId) {
        //事件追蹤
        try{
			ReadArticleState eventType = ReadArticleState.INSTANCE;
			EventCategory eventCategory = EventCategory.home_event;
			EventSource action = EventSource.app_other;

			AppAnalytics.sendEvent(context, "purchase", "order_event", orderId, AppAnalytics.buildTrackingPath(action, eventType), "app_other", AppAnalytics.getSubTypeLabel(eventType), null,null, null,null, fATransitionEventParameters);

			// Reached only when sendEvent returned normally; if anything above throws, the catch
			// skips this and bound keeps its earlier value.
			purchaseHelper.bound =  true;

		}catch (Exception e){
			e.toString();
		}
	}

	/**
	 * Sends a "transation_return_server" event whose top-level fields are all null. The order id
	 * and the response code go in the parameters object, the code as a decimal string, so 7
	 * becomes "7". A null purchase throws inside the try, and then no event is sent.
	 */
	public static void trackTransactionReturn(PurchasePresenter purchaseHelper, Context context, Purchase purchase, int responseCode) {
        //事件追蹤
        try{
			AppAnalytics.sendEvent(context, "transation_return_server", null, null, null,
					null, null, null, null,null, null, new FATransitionEventParameters(null, null,null, null,null,
							null, null,null, purchase.getOrderId(),""+responseCode, null,null,null,
							null,null,null,null,null));

		}catch (Exception e){
			e.toString();
		}
	}

    //訂單抽成Server 驗證
    public static void verifyPurchaseWithServer(int id, Context context, PurchasePresenter purchaseHelper, Purchase purchase, String purchasedSkuType, String purchasedSkuToken){
        // Carries everything the server's answer is handled with: the id, context, presenter,
        // purchase, SKU type and token.
        ServerPurchaseRequest listener = new ServerPurchaseRequest(id,context,purchaseHelper, purchase, purchasedSkuType,purchasedSkuToken);
        // The domain part of the endpoint becomes the Retrofit base URL below, and the full
        // endpoint is passed again to the call itself.
        String url = ApiHelper.getUrlDomain("https://shop.example/app/product/projectList");
        ApiHelper.getUrlPath("https://shop.example/app/product/projectList");
        try {
            ApiHelper.Load apiClient = new ApiHelper.Load();
            AddCookiesInterceptor interceptor = new AddCookiesInterceptor();
            interceptor.setCookieString("");
            apiClient.setInterceptor(interceptor);
            // enqueue is asynchronous: this method returns before the server answers, and the
            // result arrives later through PurchaseVerifyCallback wrapping listener.
            apiClient.initRetrofit(url).getServerIABDataCall("https://shop.example/app/product/projectList")
                    .enqueue(new PurchaseVerifyCallback(listener));
        } catch (Exception e) {
            // If building the client or the call throws, the trace is printed and nothing is
            // enqueued, so listener never hears back.
            e.printStackTrace();
        }
    }

    // 顯示購買結果
    public static void showPurchaseResultDialog(PurchasePresenter purchaseHelper, int status) {

		// target must be an Activity, as the constructor sets it; its strings give the dialog
		// messages.
		Activity context2 = (Activity) purchaseHelper.target;
        try {
            // The purchase fragment is looked up in both activities, and each one found runs its
            // own block below. When both exist, the dialog is dismissed and recreated twice, and
            // host ends up holding the second one.
            IabFragment fragment1 = (IabFragment)MainActivity.instance.getSupportFragmentManager().findFragmentByTag(IabFragment.class.getName());
            IabFragment fragment2 = null;
            if (IabActivity.instance != null){
                fragment2 = (IabFragment)IabActivity.instance.getSupportFragmentManager().findFragmentByTag(IabFragment.class.getName());
            }
            // The old dialog in host is dismissed first, so at most one status dialog from this
            // presenter stays up.
            if (fragment1 != null){
                StatusDialogFragment statusDialogFragment = (StatusDialogFragment)purchaseHelper.host;
                if (statusDialogFragment != null) {
                    statusDialogFragment.dismiss();
                }
                // Status 0 shows a progress dialog, 1 a tick with the subscription message, 3 a
                // tick with the in-app purchase message and 5 an alert with the failure message.
                // Any other value, for example 2, only dismisses the old dialog, and host keeps
                // pointing at it.
                switch (status){
                    case 5:
                        statusDialogFragment = StatusDialogFragment.newImageInstance(R.drawable.toast_icon_alert, context2.getString(R.string.iab_handle_fail));
                        purchaseHelper.host = statusDialogFragment;
                        statusDialogFragment.show(MainActivity.instance.getSupportFragmentManager(), "dialog");
                        break;
                    case 1:
                        statusDialogFragment = StatusDialogFragment.newImageInstance(R.drawable.toast_icon_tick, context2.getString(R.string.iab_subscribing_ok));
                        purchaseHelper.host = statusDialogFragment;
                        statusDialogFragment.show(MainActivity.instance.getSupportFragmentManager(), "dialog");

                        break;
                    case 0:
                        statusDialogFragment = StatusDialogFragment.newProgressInstance();
                        purchaseHelper.host = statusDialogFragment;
                        statusDialogFragment.show(MainActivity.instance.getSupportFragmentManager(), "dialog");
                        break;
                    case 3:
                        statusDialogFragment = StatusDialogFragment.newImageInstance(R.drawable.toast_icon_tick, context2.getString(R.string.iab_inapp_ok));
                        purchaseHelper.host = statusDialogFragment;
                        statusDialogFragment.show(MainActivity.instance.getSupportFragmentManager(), "dialog");
                        break;
                    default:
                        break;
                }
            }

            // Same status mapping as above. For statuses 0 and 1, this block shows the dialog
            // through the purchase activity's fragment manager.
            if (fragment2 != null){
                StatusDialogFragment statusDialogFragment = (StatusDialogFragment)purchaseHelper.host;
                if (statusDialogFragment != null) {
                    statusDialogFragment.dismiss();
                }
                switch (status){
                    case 5:

                        statusDialogFragment = StatusDialogFragment.newImageInstance(R.drawable.toast_icon_alert, context2.getString(R.string.iab_handle_fail));
                        purchaseHelper.host = statusDialogFragment;
                        statusDialogFragment.show(MainActivity.instance.getSupportFragmentManager(), "dialog");
                        break;
                    case 1:

                        statusDialogFragment = StatusDialogFragment.newImageInstance(R.drawable.toast_icon_tick, context2.getString(R.string.iab_subscribing_ok));
                        purchaseHelper.host = statusDialogFragment;
                        statusDialogFragment.show(IabActivity.instance.getSupportFragmentManager(), "dialog");

                        break;
                    case 0:
                        statusDialogFragment = StatusDialogFragment.newProgressInstance();
                        purchaseHelper.host = statusDialogFragment;
                        statusDialogFragment.show(IabActivity.instance.getSupportFragmentManager(), "dialog");
                        break;
                    case 3:
                        statusDialogFragment = StatusDialogFragment.newImageInstance(R.drawable.toast_icon_tick, context2.getString(R.string.iab_inapp_ok));
                        purchaseHelper.host = statusDialogFragment;
                        statusDialogFragment.show(MainActivity.instance.getSupportFragmentManager(), "dialog");
                        break;
                    default:
                        break;
                }
            }

        } catch (Exception e){
            // Any exception here, such as a fragment manager refusing the show, is printed and the
            // dialog state is left as it was at that point.
            e.printStackTrace();
        }

	}


	public Object callback;
	public Object service;
	public Object extra;
	public Object target;
	public Object host;
	/**
	 * False after construction and set true by trackOrderEvent once its event was sent.
	 */
	public boolean bound;
	/** The "purchase_data" preferences the last purchase was recorded in. */
	public SharedPreferences preferences;
	/** Told when the billing client's setup succeeded. */
	public Object setupCallback;

	/**
	 * activity becomes target and the dialog context. owner is used only when this call is the
	 * first to create the shared PurchaseManager.
	 */
	public PurchasePresenter(final AppCompatActivity activity, final AppCompatActivity owner) {
		new ArrayList<>();
		new ArrayList<>();
		this.bound = false;
        this.target = activity;
        PurchaseLock lock = PurchaseManager.lock;
        PurchaseManager purchaseManager = PurchaseManager.instance;
        // The unsynchronized check skips the lock once the manager exists. The second check inside
        // the lock stops two threads that both saw null from each creating one.
        if (purchaseManager == null) {
            synchronized (lock) {
                purchaseManager = PurchaseManager.instance;
                if (purchaseManager == null) {
                    // owner is passed for both constructor parameters, and later presenters reuse
                    // this manager whatever owner they bring.
                    purchaseManager = new PurchaseManager(owner, owner);
                    PurchaseManager.instance = purchaseManager;
                }
            }
        }
        this.extra = purchaseManager;
        // Each new presenter replaces the manager's listener, so the manager reports only to the
        // most recently constructed presenter.
        purchaseManager.listener = new PurchaseCallback(this);
	}

}

/*
 * Connects to Play Billing as a lifecycle observer and turns its callbacks into app state and
 * server calls. onCreate builds the BillingClient and starts the connection. On success,
 * onBillingSetupFinished queries owned in-app and subscription purchases, whose results reach
 * processPurchases, and tells the purchase page's SetupCallback that billing is ready.
 * queryProductDetails sends product lookups whose answers land in onProductDetailsResponse, which
 * posts id-to-details maps to LiveData and notifies PurchaseManager's static listeners.
 * onPurchasesUpdated reports new transactions to analytics, finds the product type from those maps
 * and hands the purchases to processPurchases, which starts a background task for each
 * unacknowledged purchase.
 */
package app.billing.purchase;

import android.content.Context;
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.DefaultLifecycleObserver;

import billing.AppPurchaseRequest;
import callbacks.SetupCallback;
import billing.PurchaseRequest;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.AppState;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import purchase.PurchasePresenter;

import query.PurchasesQueryListener;

import crypto.EncryptionKey;
import app.billing2.InitBuyTask;
import app.billing2.ItemBuyoutTask;

import callbacks.PurchaseCallback;

import java.util.Arrays;
import java.util.Collections;

public final class BillingLifecycle implements DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener,
        ProductDetailsResponseListener {

    public static volatile BillingLifecycle instance;
    /**
     * Null until onCreate runs, so queryPurchases, queryProductDetails and launchBillingFlow need
     * onCreate first. ResultReceiverAdapter.retryConnection can replace it with a new client.
     */
    public BillingClient billingClient;
    public final AppCompatActivity context;
    /**
     * Its receiver is cast to PurchaseManager in processPurchases and onBillingSetupFinished, so
     * it must wrap a PurchaseManager.
     */
    public final ResultReceiverAdapter adapter;
    public final CoroutineScope scope;
    /**
     * Holds the last list given to processPurchases for either type; purchases is the read-only
     * view of it and starts as an empty list.
     */
    public final MutableStateFlow purchasesState;
    public final StateFlow purchases;
    /** Whether the billing client is connected, for the purchase page. */
    public final MutableLiveData<Boolean> billingClientIsReady = new MutableLiveData<>(false);
    /**
     * Both purchase LiveData fields get the full list for their type through postValue, whether or
     * not any task was started for it.
     */
    public final MutableLiveData subsPurchases;
    public final MutableLiveData inappPurchases;
    /**
     * Last id lists passed to queryProductDetails; onProductDetailsResponse reads only their
     * sizes.
     */
    public List subsProductIds;
    public List inappProductIds;
    /**
     * Maps from product id to ProductDetails, posted by onProductDetailsResponse.
     * onPurchasesUpdated looks purchases up here to find their type, so a purchase whose product
     * is not loaded yet resolves to an empty type.
     */
    public final MutableLiveData subsProductDetails;
    public final MutableLiveData inappProductDetails;

    static {
        new HashSet<>();
    }

    /**
     * Only builds empty state; no billing connection exists until onCreate runs.
     */
    public BillingLifecycle(AppCompatActivity context, ResultReceiverAdapter adapter) {
        // A SupervisorJob keeps one failed child coroutine from cancelling the others; work runs
        // on the default dispatcher.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
        this.context = context;
        this.adapter = adapter;
        this.scope = scope;
        this.purchasesState = StateFlowKt.MutableStateFlow(Collections.emptyList());
        this.purchases = FlowKt.asStateFlow(this.purchasesState);
        this.subsPurchases = new MutableLiveData();
        this.inappPurchases = new MutableLiveData();
        this.subsProductIds = new ArrayList<>();
        this.inappProductIds = new ArrayList<>();
        this.subsProductDetails = new MutableLiveData();
        this.inappProductDetails = new MutableLiveData();
    }

    /**
     * Returns the raw response code, where 0 means the purchase screen was launched; the purchase
     * outcome itself arrives later in onPurchasesUpdated.
     */
    public final int launchBillingFlow(Activity activity, BillingFlowParams params) {
        this.billingClient.isReady();
        BillingResult billingResult = this.billingClient.launchBillingFlow(activity, params);
        int responseCode = billingResult.getResponseCode();
        billingResult.getDebugMessage();
        return responseCode;
    }

    /**
     * Publishes a purchase list for one product type. For each unacknowledged purchase it shows
     * the presenter's result dialog and starts a server task on the thread pool: InitBuyTask for
     * "subs", ItemBuyoutTask for "inapp". Any other type, such as the empty string from
     * onPurchasesUpdated, only updates purchasesState. Without a PurchaseManager listener no task
     * starts, but the LiveData is still posted.
     */
    public final void processPurchases(String str, List list) {
        list.size();

        // Set before the type check, so purchasesState also takes lists whose type matched neither
        // branch.
        this.purchasesState.setValue(list);
        ResultReceiverAdapter adapter = this.adapter;
        if ("subs".equals(str)) {
            // The listener's target must be a PurchasePresenter, and its target an Activity; these
            // casts sit outside the try.
            PurchaseCallback holder = ((PurchaseManager) adapter.receiver).listener;
            if (holder != null) {
                PurchasePresenter presenter = (PurchasePresenter) holder.target;
                Activity activity = (Activity) presenter.target;
                try {
                    try {
                        MemberSession.getMemberId(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each order is handed to a verify task at most once per call
                    HashSet handledOrderIds = new HashSet<>();
                    for (Purchase purchase : (List<Purchase>) list) {
                        purchase.getPurchaseToken();
                        String orderId = purchase.getOrderId();
                        // Acknowledged purchases never start a task. For example, a list holding
                        // the same unacknowledged order twice starts one InitBuyTask, but because
                        // the set is local, a later call with that order starts another.
                        if (!purchase.isAcknowledged() && !handledOrderIds.contains(orderId)) {
                            try {
                                MemberSession.getMemberId(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Saves the current story, category and tag views under purchase_data
                            // before the task starts, and the presenter keeps this preferences
                            // object.
                            SharedPreferences preferences = activity.getSharedPreferences("purchase_data", Context.MODE_PRIVATE);
                            presenter.preferences = preferences;
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("last_view_story", AppState.lastViewStory);
                            editor.putString("last_view_cate", AppState.lastViewCate);
                            editor.putString("last_view_tag", AppState.lastViewTag);
                            editor.apply();
                            PurchasePresenter.showPurchaseResultDialog(presenter, 0);
                            Application application = activity.getApplication();
                            // This member id lookup has no catch of its own. If it throws, the
                            // outer catch ends the loop, and later purchases in the list get no
                            // task.
                            String extra = MemberSession.getMemberId(activity);
                            InitBuyTask task = new InitBuyTask();
                            task.context = application;
                            task.service = new EncryptionKey(21, application);
                            task.purchase = purchase;
                            task.customerUid = extra;
                            task.params = new PurchaseRequest(presenter, application, purchase, extra);
                            // The shared thread pool lets several purchases' tasks run in parallel
                            // instead of queueing on the serial AsyncTask executor.
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            handledOrderIds.add(orderId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.subsPurchases.postValue(list);
        } else if ("inapp".equals(str)) {
            PurchaseCallback holder = ((PurchaseManager) adapter.receiver).listener;
            if (holder != null) {
                PurchasePresenter presenter = (PurchasePresenter) holder.target;
                Activity activity = (Activity) presenter.target;
                try {
                    // Unlike the subs branch, this branch keeps no order-id set and saves no view
                    // state, so every unacknowledged purchase starts its own ItemBuyoutTask.
                    for (Purchase purchase : (List<Purchase>) list) {
                        purchase.getPurchaseToken();
                        purchase.getOrderId();
                        if (!purchase.isAcknowledged()) {
                            PurchasePresenter.showPurchaseResultDialog(presenter, 0);
                            Application application = activity.getApplication();
                            String extra = MemberSession.getMemberId(activity);
                            ItemBuyoutTask task = new ItemBuyoutTask();
                            task.service = new EncryptionKey(21, application);
                            task.purchase = purchase;
                            task.customerUid = extra;
                            task.params = new AppPurchaseRequest(presenter, application, purchase, extra);
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.inappPurchases.postValue(list);
        }
        for (Purchase purchase : (List<Purchase>) list) {
            purchase.isAcknowledged();
        }
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // Purchase changes come back to onPurchasesUpdated on this object, and
        // startConnection(this) routes the setup result to onBillingSetupFinished.
        BillingClient build = BillingClient.newBuilder(this.context).setListener(this).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        this.billingClient = build;
        if (!build.isReady()) {
            this.billingClient.startConnection(this);
        }
    }

    /**
     * Stores the id list for its type even when the client is not ready. In that case nothing is
     * sent and nothing is retried, so the query has to be made again once setup finishes.
     */
    public final void queryProductDetails(String str, List list) {
        if (str.equals("subs")) {
            this.subsProductIds = list;
        } else if (str.equals("inapp")) {
            this.inappProductIds = list;
        }
        if (!this.billingClient.isReady()) {
            return;
        }
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        // A null or empty list, or an empty type, adds no products to the request.
        if (list != null && !list.isEmpty() && str.length() != 0) {
            for (String productId : (List<String>) list) {
                productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(str).build());
            }
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        this.billingClient.isReady();
        // The answer arrives in onProductDetailsResponse. Each request carries one type, which
        // that method relies on when it reads the type from the first result.
        this.billingClient.queryProductDetailsAsync(params, this);
    }

    /** queryProductDetails under the argument names the purchase page calls it with. */
    public final void queryProduct(String itype, List storeIdList) {
        queryProductDetails(itype, storeIdList);
    }

    /**
     * When the client is not ready, this starts a connection and returns, and the query then runs
     * from onBillingSetupFinished. A null type queries in-app, then subs. Results go to a
     * PurchasesQueryListener holding the type and this object.
     */
    public final void queryPurchases(String str) {
        if (!this.billingClient.isReady()) {
            this.billingClient.startConnection(this);
            return;
        }
        if (str == null) {
            queryPurchases("inapp");
            queryPurchases("subs");
            return;
        }
        this.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(str).build(), new PurchasesQueryListener(str, this));
    }

    /**
     * Nothing reconnects here. A new connection comes only from queryPurchases or
     * ResultReceiverAdapter.retryConnection.
     */
    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingServiceDisconnected() {
    }

    /**
     * Only response code 0 triggers work. Purchases are queried here for both types, and again
     * through PurchaseManager.billingLifecycle with null; when that is this same object, both
     * queries repeat, so processPurchases can see each list more than once.
     */
    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        billingResult.getDebugMessage();
        if (responseCode == 0) {
            queryPurchases("inapp");
            queryPurchases("subs");
            PurchaseCallback holder = ((PurchaseManager) this.adapter.receiver).listener;
            if (holder != null) {
                PurchasePresenter presenter = (PurchasePresenter) holder.target;
                try {
                    MemberSession.getMemberId((Activity) presenter.target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BillingLifecycle lifecycle = PurchaseManager.billingLifecycle;
                if (lifecycle != null) {
                    lifecycle.queryPurchases(null);
                }
                // Fires only when PurchaseManager has a listener; without one, setup still queries
                // purchases but no page is told.
                SetupCallback setupCallback = (SetupCallback) presenter.setupCallback;
                if (setupCallback != null) {
                    setupCallback.onBillingReady();
                }
            }
        }
    }

    /**
     * Ends the connection only if it is ready; the billingClient field is left set.
     */
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        BillingClient billingClient = this.billingClient;
        if (billingClient != null && billingClient.isReady()) {
            this.billingClient.endConnection();
        }
    }

    /**
     * The type of the whole response comes from its first entry. An empty successful result posts
     * an empty map to both the subs and in-app LiveData. For example, a subs query for ids the
     * store does not know returns 0 with no details, and in-app details loaded earlier are also
     * replaced by an empty map.
     */
    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        List detailsList = queryProductDetailsResult.getProductDetailsList();
        if (detailsList == null) {
            detailsList = Collections.emptyList();
        }

        detailsList.size();

        if (responseCode == 0) {
            try {
                if (detailsList.isEmpty()) {
                    Map emptyMap = Collections.emptyMap();
                    this.subsProductDetails.postValue(emptyMap);
                    this.inappProductDetails.postValue(emptyMap);
                    return;
                }
                String productType = ((ProductDetails) detailsList.get(0)).getProductType();
                ResultReceiverAdapter adapter = this.adapter;
                Integer num = null;
                if (productType.equals("subs")) {
                    List products = this.subsProductIds;
                    if (products != null) {
                        num = products.size();
                    }

                    // Keyed by product id; if an id repeats, the last ProductDetails wins.
                    HashMap productDetailsMap = new HashMap<>();
                    for (ProductDetails productDetails : (List<ProductDetails>) detailsList) {
                        productDetailsMap.put(productDetails.getProductId(), productDetails);
                    }
                    productDetailsMap.size();
                    if (num != null) {
                        num.intValue();
                    }

                    // The listener gets the LiveData itself. Because postValue applies later on
                    // the main thread, its value may not be updated yet when onProductsLoaded
                    // runs.
                    this.subsProductDetails.postValue(productDetailsMap);
                    int responseCode2 = billingResult.getResponseCode();
                    billingResult.getDebugMessage();
                    ((PurchaseManager) adapter.receiver).subsProducts = this.subsProductDetails;
                    SubsProductsListener subsProductsListener = PurchaseManager.subsProductsListener;
                    if (subsProductsListener != null) {
                        subsProductsListener.onProductsLoaded(this.subsProductDetails, responseCode2);
                    }
                    return;
                }
                if (productType.equals("inapp")) {
                    List products2 = this.inappProductIds;
                    if (products2 != null) {
                        num = products2.size();
                    }

                    HashMap productDetailsMap2 = new HashMap<>();
                    for (ProductDetails productDetails2 : (List<ProductDetails>) detailsList) {
                        productDetailsMap2.put(productDetails2.getProductId(), productDetails2);
                    }
                    productDetailsMap2.size();
                    if (num != null) {
                        num.intValue();
                    }

                    this.inappProductDetails.postValue(productDetailsMap2);
                    int responseCode3 = billingResult.getResponseCode();
                    billingResult.getDebugMessage();
                    ((PurchaseManager) adapter.receiver).inappProducts = this.inappProductDetails;
                    InappProductsListener inappProductsListener = PurchaseManager.inappProductsListener;
                    if (inappProductsListener != null) {
                        inappProductsListener.onProductsLoaded(this.inappProductDetails, responseCode3);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Only the codes listed here are logged; any other non-zero code is dropped without a
        // trace.
        if (Arrays.asList(4, -2, 8, 1).contains(Integer.valueOf(responseCode))) {
            Log.wtf("BillingLifecycle", "taylor Billing onProductDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }

    /**
     * A null list is skipped entirely, so analytics sees only results that carry purchases. On
     * code 0 the type is resolved from the first purchase's products alone, and every purchase in
     * the list is processed under that type.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        if (list != null) {
            try {
                this.adapter.reportTransactions(responseCode, debugMessage, list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (responseCode == 0 && list != null) {
            List<String> products = ((Purchase) list.get(0)).getProducts();
            Iterator<String> it = products.iterator();
            String type;
            // Resolve the type from the first product found in the loaded subs or in-app details
            while (true) {
                if (!it.hasNext()) {
                    // No product id matched a loaded map, for example because details were not
                    // queried yet. The empty type makes processPurchases only update
                    // purchasesState.
                    type = "";
                    break;
                }
                String productId = String.valueOf(it.next());
                Map value = (Map) this.subsProductDetails.getValue();
                // Subscription details are checked before in-app ones for each id, so an id
                // present in both resolves to subs.
                if (value != null) {
                    ProductDetails details = (ProductDetails) value.get(productId);
                    if (details != null) {
                        details.getProductType();
                        type = details.getProductType();
                        break;
                    }
                }
                Map value2 = (Map) this.inappProductDetails.getValue();
                if (value2 == null) {
                    continue;
                }
                ProductDetails details = (ProductDetails) value2.get(productId);
                if (details != null) {
                    details.getProductType();
                    type = details.getProductType();
                    break;
                }
            }
            processPurchases(type, list);
        }
    }
}

/*
 * Runs the purchase page: it fetches subscription and one-time product lists through IabViewModel,
 * asks the store for their prices through PurchaseManager, and shows them in an
 * IabViewPagerAdapter once every product has a price unit. loadData starts a pass and
 * queryProductDetails sends the store queries. The flags subsQueryDone and subsPurchaseDone gate
 * postUiUpdate, which hands off to checkProductsReady. That check re-queries, refetches, shows the
 * error layout or builds the page, spending one of 30 retries per pass and falling back to lists
 * cached in SharedPreferences. Product lists, the adapter and the status dialog live in the
 * companion, so every instance shares them.
 */
package iab

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import androidx.lifecycle.ViewModelProvider
import com.galmebex.econdailyplus.helper.MemberSession
import com.galmebex.econdailyplus.helper.AppUtils
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.api.model.PromoteConfig
import com.galmebex.econdailyplus.api.model.SNvalidation
import com.galmebex.econdailyplus.api.model.ServerIABDataResult
import com.galmebex.econdailyplus.api.model.VipAuthorityResult
import analytics2.AppAnalytics
import analytics2.ReadArticleState
import analytics2.EventSource
import analytics2.FATransitionEventParameters
import analytics2.ReadContentEvent
import analytics2.SpecialEventParameters
import app.api.IabViewModel
import app.api.ViewModelFactory
import app.audio.player.SettingsCache
import app.audio.player.StatusDialogFragment
import purchase.PurchasePresenter
import app.billing.purchase.PurchaseManager
import app.binding.GiftDialogBinding
import app.util.ActivityCallbackHelper
import callbacks.PurchaseCallback

/**
 * Per-instance fields hold one page's flow state. The companion fields below are reached
 * statically and shared by all instances, so a second instance reads and replaces the same lists,
 * adapter and dialog.
 */
class IabFragment : Fragment() {
    lateinit var dataBinding: GiftDialogBinding
    lateinit var viewModel: IabViewModel
    @JvmField var isLoading = false
    lateinit var productLoader: SchoolCallback

    companion object {
        @JvmField var fromPage = ""
        @JvmField var purchaseFailed = false
        /**
         * Server products that matchSubsProducts searches by store_id; only the first match for
         * each store_id is used.
         */
        @JvmField var storeProductList = ArrayList<ServerIABDataResult.Product>()
        @JvmField val pendingProductList = ArrayList<ServerIABDataResult.Product>()
        /**
         * Subscription products shown by the pager and saved by saveProducts. checkProductsReady
         * treats any entry here whose product_price_unit is still null as unpriced.
         * loadCachedProducts replaces this list object with a newly parsed one.
         */
        @JvmField var subsProductList: MutableList<ServerIABDataResult.Product> = ArrayList()
        @JvmField var inappProductList: MutableList<ServerIABDataResult.Product> = ArrayList()
        @JvmField val subsDetailList = arrayListOf<ServerIABDataResult.SalesInfo>()
        @JvmField val inappDetailList = arrayListOf<ServerIABDataResult.SalesInfo>()
        /**
         * Purchases and store queries only run when this is set and its extra is non-null.
         * launchPurchase casts extra to PurchaseManager and target to Activity.
         */
        @JvmField var billingHelper: PurchasePresenter? = null
        @JvmField var billingModuleManager_temp: PurchasePresenter? = null
        @JvmField var refreshFlag = false
        @JvmField var fromActivity = ""
        /**
         * Replaced in each onCreateView; loadData shows it and the success branch of
         * checkProductsReady dismisses it.
         */
        lateinit var statusDialog: StatusDialogFragment
        @JvmField var vipAuthorityResult: VipAuthorityResult? = null
        @JvmField val extraProducts = arrayListOf<ServerIABDataResult.Product>()
        @JvmField var promoteConfig: PromoteConfig? = null
        @JvmField var layoutThemeType = 0
        @JvmField var snValidation: SNvalidation? = null
        /**
         * Assigned only by setupViewPager, so the handlers below throw
         * UninitializedPropertyAccessException if they run before the first assignment.
         */
        lateinit var viewPagerAdapter: IabViewPagerAdapter

        @JvmStatic
        fun handleSubsResult(purchase: Purchase?, result: VipAuthorityResult?) {
            viewPagerAdapter.vipAuthority = result
            viewPagerAdapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun handleInAppResult(purchase: Purchase?, result: VipAuthorityResult?) {
            viewPagerAdapter.vipAuthority = result
            viewPagerAdapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun applyVipAuthority(purchase: Purchase?, result: VipAuthorityResult?) = handleSubsResult(purchase, result)

        @JvmStatic
        fun applyVipAuthorityRetry(purchase: Purchase?, result: VipAuthorityResult?) = handleInAppResult(purchase, result)

        @JvmStatic
        fun applyPricing(target: IabFragment, product: ServerIABDataResult.Product, phases: ProductDetails.PricingPhases, index: Int) =
            target.applyPricingPhase(product, phases, index)

        @JvmStatic
        fun filterStoreProducts(target: IabFragment) = target.matchSubsProducts()

        /** For theme mode 2003: whether the system's night mode is on. */
        @JvmStatic
        fun isForcedNightMode(context: Context) = MainActivity.themeHelper.isForcedNightMode(context)
    }

    /**
     * Set true when the one-time side is done, including when inappProductList is empty; together
     * with subsQueryDone it gates postUiUpdate.
     */
    @JvmField var subsPurchaseDone = false
    @JvmField var promoCode = ""
    @JvmField var sourceId = ""
    @JvmField var entryPoint = ""
    @JvmField var pageId = ""
    /**
     * Set true only after setupViewPager builds an adapter, so it stays false while the fragment
     * has no activity.
     */
    @JvmField var pagerReady = false
    @JvmField var isBillingAvailable = false
    /**
     * Set when a purchase starts while logged out, so the choice survives the login;
     * launchPurchase clears both after any logged-in attempt.
     */
    @JvmField var pendingPurchaseType: String? = null // 保存未完成的操作類型
    @JvmField var pendingProductId: String? = null // 保存未完成的商品ID
    @JvmField var subPage = ""
    @JvmField var subsQueryDone: Boolean = false   // subs 是否已經回呼過
    @JvmField var subsQueryNeeded: Boolean = true   // 進頁只要查一次
    /**
     * Reset to 30 by loadData. checkProductsReady decrements it once per pass and switches to the
     * cached lists once it is 0.
     */
    @JvmField var retryCount = 30

    // 依伺服器商品清單找出對應的訂閱商品
    fun matchSubsProducts(): ArrayList<ServerIABDataResult.Product> {
        // Example: subs store_ids [A, B, A] against server products A1, B1, A2 (store_ids A, B, A)
        // gives [A1, B1, A1]; a duplicate in subsProductList repeats its match.
        val list = ArrayList<ServerIABDataResult.Product>()
        // The result follows the order of subsProductList, taking the first server product with the
        // same store_id. Subs products with no server match are dropped.
        subsProductList.forEachIndexed { _, product ->
            for (serverProduct in storeProductList) {
                if (product.store_id == serverProduct.store_id) {
                    list.add(serverProduct)
                    break
                }
            }
        }
        return list
    }

    // 將 Google Play 的價格階段寫回商品資料
    fun applyPricingPhase(
        product: ServerIABDataResult.Product,
        phases: ProductDetails.PricingPhases,
        index: Int
    ) {
        // index picks the phase to apply and an index outside pricingPhaseList throws. Only that
        // one phase is written per call, so callers pass each index they want applied.
        val size = phases.pricingPhaseList.size
        val priceCurrencyCode = phases.pricingPhaseList[index].priceCurrencyCode
        val price = AppUtils.microsToPrice(phases.pricingPhaseList[index].priceAmountMicros).toFloat()
        val recurrenceMode = phases.pricingPhaseList[index].recurrenceMode
        // Setting the unit marks the product as priced for checkProductsReady's null check, even
        // on the branches that write only one price.
        product.product_price_unit = priceCurrencyCode
        // A single phase is both prices. Original is always set, and discount gets the same price
        // only when product_price_text is non-empty, else 0. Example: one phase of 150 with a
        // price text gives original 150 and discount 150.
        if (size == 1) {
            if (product.product_price_text != "") {
                product.product_discountprice = price
            } else {
                product.product_discountprice = 0f
            }
            product.product_originalprice = price
            return
        }
        // With several phases, a finite recurring phase becomes the discount and leaves the
        // original untouched, and any other recurrence writes only the original. Example: phases
        // [finite 30, infinite 100] applied at index 0 then 1 give discount 30 (0 without a price
        // text) and original 100.
        if (recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING) {
            if (product.product_price_text != "") {
                product.product_discountprice = price
                return
            }
            product.product_discountprice = 0f
            return
        }
        product.product_originalprice = price
    }

    fun loadCachedProducts() {
        val context = requireContext()
        try {
            val gson = Gson()
            //讀取保存的product資料
            val preferences = context.getSharedPreferences("googleProduct", Context.MODE_PRIVATE)
            preferences.edit()
            // The empty default stands for a missing key, in which case that list keeps its
            // current contents.
            val inappProductArry = preferences.getString("inappProductArrayList", "")
            val subsProductArry = preferences.getString("subsProductArrayList", "")
            if (!inappProductArry.equals("", false)) {
                val inappType = object : TypeToken<List<ServerIABDataResult.Product>>() {}.type
                // A JSON parse failure lands in the catch below. An inapp list already parsed
                // stays replaced while subs keeps its old value.
                inappProductList = gson.fromJson(inappProductArry, inappType)
            }
            if (!subsProductArry.equals("", false)) {
                val subsType = object : TypeToken<List<ServerIABDataResult.Product>>() {}.type
                subsProductList = gson.fromJson(subsProductArry, subsType)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun postUiUpdate() {
        try {
            // The flags are read when the runnable runs, not when it is posted, so a pass that
            // resets them cancels runnables still queued.
            Handler(Looper.getMainLooper()).post {
                if (subsQueryDone && subsPurchaseDone) {
                    checkProductsReady()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkProductsReady() {
        try {
            // A null isProductReady value throws here and is swallowed by the outer catch, ending
            // the pass silently like a false value.
            if (!viewModel.isProductReady.value!!) return

            // A product counts as unpriced while applyPricingPhase has not set its price unit; an
            // empty list has none.
            fun hasNullPrice(list: List<ServerIABDataResult.Product>) =
                list.any { it.product_price_unit == null }

            val subsNull: Boolean
            val inappNull: Boolean

            // Each pass spends one of the 30 retries. Once retryCount reaches 0, the when below
            // takes the error branch unless the products are complete, including on the call that
            // decrements it from 1 to 0. Cached products are only read when the count is already 0 on entry.
            if (retryCount > 0) {
                retryCount--
                subsNull = hasNullPrice(subsProductList)
                inappNull = hasNullPrice(inappProductList)
            } else {
                // 用盡次數，改讀本地保存的商品資料
                loadCachedProducts()
                // Cached lists are not price-checked. The flags are forced false, so a non-empty
                // cached subs list goes straight to the page.
                subsNull = false
                inappNull = false
            }

            when {
                // 有 sub 資料但缺價 → 重查
                subsProductList.isNotEmpty() && (subsNull || inappNull) && (retryCount > 0) -> {
                    // Both flags are cleared before re-querying so that postUiUpdate
                    // waits for both callbacks again rather than firing on a stale flag.
                    subsQueryDone = false
                    subsPurchaseDone = false
                    subsQueryNeeded = true
                    queryProductDetails()
                    return
                }
                // 沒有 sub 資料 → 重打後端
                subsProductList.isEmpty() && (retryCount > 0) -> {
                    subsQueryDone = false
                    subsPurchaseDone = false
                    subsQueryNeeded = true
                    viewModel.fetchProducts()
                    return
                }
                // 次數用盡 → 顯示錯誤畫面
                retryCount == 0 && (subsNull || inappNull || subsProductList.isEmpty()) -> {
                    // Only the two completion flags are reset here; subsQueryNeeded keeps its
                    // value, and retryCount stays 0 until loadData runs again from the reload
                    // button or the no-network layout.
                    subsQueryDone = false
                    subsPurchaseDone = false
                    showErrorLayout()
                    return
                }
                // 資料齊全 → 顯示介面
                else -> {
                    // On success the lists are saved for later fallback, and setupViewPager builds
                    // a fresh adapter over the now priced lists, replacing the one from loadData's
                    // posted call.
                    statusDialog.dismissAllowingStateLoss()
                    saveProducts()
                    dataBinding.noNetworkLayout.visibility = View.GONE
                    setupViewPager()
                    setupClickListeners()
                    try {
                        val activity = requireActivity()
                        if (activity is AppCompatActivity) {
                            // Registering this fragment on the helper needs an AppCompatActivity;
                            // any other host marks billing unavailable.
                            ActivityCallbackHelper(activity).callback = this
                        } else {
                            isBillingAvailable = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The loading state: the status dialog, then the products loaded again (loadData). */
    fun showLoading() = loadData()

    fun loadData() {
        // Each load restarts the retry budget, and the dialog is shown before the network check.
        retryCount = 30
        statusDialog.show(requireActivity().supportFragmentManager, "Dialog")
        try {
            // Without a network no fetch or query is made; tapping the no-network layout calls
            // loadData again.
            if (!AppUtils.isNetworkConnected(activity)) {
                dataBinding.noNetworkLayout.visibility = View.VISIBLE
                return
            }

            viewModel.fetchProducts()
            try {
                // These runnables run in posting order after loadData returns. The details
                // query is therefore issued before the pager is built and before the first
                // readiness check.
                Handler(Looper.getMainLooper()).post {
                    subsQueryNeeded = true
                    queryProductDetails()
                }
            } catch (e: Exception) { e.printStackTrace() }
            Handler(Looper.getMainLooper()).post { dataBinding.errorLayout.visibility = View.GONE }
            Handler(Looper.getMainLooper()).post { setupClickListeners() }
            Handler(Looper.getMainLooper()).post { setupViewPager() }
            Handler(Looper.getMainLooper()).post { checkProductsReady() }
            try {
                // 若尚無值時
                if (SettingsCache.cacheMap.get(MemberSession.getUserId(requireContext())) == null) {
                    MemberSession.getUserId(requireContext())
                    if (MainActivity.isLoggedIn())
                        SettingsCache.cacheMap[MemberSession.getUserId(requireContext())] = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on every load and again on success. setOnClickListener replaces earlier listeners,
     * while addTextChangedListener adds one more watcher per call, and each watcher sets the same
     * visibility.
     */
    fun setupClickListeners() {
        // the verify button sends the code (SNvalidation)
        dataBinding.promoInputButton.setOnClickListener(ClickHandler(this, 7))
        // Only a logged-in member closes the panel here, logging the typed code before
        // setPromoVisible clears it; a logged-out tap does nothing.
        dataBinding.promoOkCloseLayout.setOnClickListener {
            if (MainActivity.isLoggedIn()) {
                logPromoCodeUse("離開_" + dataBinding.promoEditText.text.toString())
                setPromoVisible(false)
                viewPagerAdapter.notifyDataSetChanged()
            }
        }
        dataBinding.promoOkButton.setOnClickListener {
            setPromoVisible(false)
            viewPagerAdapter.notifyDataSetChanged()
        }
        dataBinding.promoInfoLayout.setOnClickListener { showDiscountInfo() }
        dataBinding.promoCloseLayout.setOnClickListener {
            setPromoVisible(false)
            viewPagerAdapter.notifyDataSetChanged()
        }
        // 攔截點擊，不做任何事
        dataBinding.promoMaskLayout.setOnClickListener { }
        // promoEndLayout also swallows clicks; the TextWatcher below shows and hides it.
        dataBinding.promoEndLayout.setOnClickListener { }
        dataBinding.giftCloseLayout.setOnClickListener {
            setPromoVisible(false)
            viewPagerAdapter.notifyDataSetChanged()
        }
        dataBinding.promoEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The verify part shows once a code is typed.
                dataBinding.promoEndLayout.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    /**
     * Each call builds a new adapter over the companion lists and the current promo and tracking
     * fields; nothing happens while the fragment has no activity.
     */
    fun setupViewPager() {
        // 取得 IAB 產品列表，建立 pagerAdapter
        activity?.let { activity ->
            viewPagerAdapter = IabViewPagerAdapter(
                activity,
                childFragmentManager,
                promoteConfig,
                vipAuthorityResult,
                subsProductList,
                subsDetailList,
                inappProductList,
                inappDetailList,
                promoCode,
                sourceId,
                entryPoint,
                pageId,
                fromPage
            )
            // The delegate wraps this fragment and dataAdapter points at that same object, while
            // parentAdapter wraps the adapter itself.
            viewPagerAdapter.purchaseDelegate = PurchaseCallback(this)
            viewPagerAdapter.dataAdapter = viewPagerAdapter.purchaseDelegate
            viewPagerAdapter.parentAdapter = PurchaseCallback(viewPagerAdapter)
            //pageChangListener
            viewPagerAdapter.onPageChangeListener = object : IabViewPagerAdapter.OnPageChangeListener {
                override fun onPageSelected(position: Int, tabText: String) {
                }
            }
            try {
                val thread = MainThreadPoster(this)
                thread.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached even when starting the thread fails, since that failure is caught above.
            pagerReady = true
        }
    }

    fun launchPurchase(productType: String?, productId: String?) {
        // When logged out, the chosen product is kept, isLoginForPurchase is set, and the drawer's
        // member button is clicked to start login.
        if (!MainActivity.isLoggedIn()) {
            pendingPurchaseType = productType
            pendingProductId = productId
            MainActivity.isLoginForPurchase = true
            MainActivity.drawerMemberButton.callOnClick()
            return
        }
        try {
            if (productType == "subs") {
                MemberSession.getMemberId(getActivity())
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        try {
            // Without a billingHelper no purchase starts, yet the pending choice is still cleared
            // below. A failed cast of extra or target is caught and also ends silently.
            val helper = billingHelper
            if (helper != null) {
                try {
                    (helper.extra as PurchaseManager).launchPurchase(helper.target as Activity, productId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            pendingPurchaseType = null
            pendingProductId = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveProducts() {
        var context = requireContext()
        try {
            val gson = Gson()
            //保存需要的product資料
            val preferences = context.getSharedPreferences("googleProduct", Context.MODE_PRIVATE)
            // Writes the same keys loadCachedProducts reads; apply updates the in-memory
            // preferences at once and writes to disk in the background.
            val edit = preferences.edit()
            val inappProductArry = gson.toJson(inappProductList)
            val subsProductArry = gson.toJson(subsProductList)
            edit.putString("inappProductArrayList", inappProductArry)
            edit.putString("subsProductArrayList", subsProductArry)
            edit.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showDiscountInfo() {
        try {
            PromoSheetFragment().show(requireActivity().supportFragmentManager, "ModalBottomSheet")
            logPromoCodeInfoClick()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showErrorLayout() {
        dataBinding.errorLayout.visibility = View.VISIBLE
        val reload = dataBinding.errorLayout.findViewById<ImageView>(R.id.img_reload)
        // The reload listener is replaced on each call. The current lists are saved, when they
        // are complete, before reloading from the server.
        reload.setOnClickListener {
            // Example: two priced subs products and one inapp product with a null unit means
            // nothing is saved, so the cache keeps the last complete set.
            if (subsProductList.isNotEmpty() && (subsProductList + inappProductList).none { it.product_price_unit == null }) {
                saveProducts()
            }
            //重整從server取資料
            loadData()
        }
    }

    fun setPromoVisible(s: Boolean) {
        // Showing opens only the close layout and the mask; the verify part appears through the
        // TextWatcher once text exists.
        if (s) {
            dataBinding.promoCloseLayout.visibility = View.VISIBLE
            dataBinding.promoMaskLayout.visibility = View.VISIBLE
        } else {
            dataBinding.promoCloseLayout.visibility = View.GONE
            dataBinding.promoMaskLayout.visibility = View.GONE
            dataBinding.promoEndLayout.visibility = View.GONE
            val text: Editable? = dataBinding.promoEditText.text
            // Clearing the text also fires afterTextChanged, which hides promoEndLayout again.
            text?.clear()
        }
    }

    fun trackProductView(product: ServerIABDataResult.Product) {
        try {
            // Logged-in members get the original TWD price. Others get the TWD discount when it is
            // above 0, else the original. Example: logged out with discount 299 and original 399
            // gives 299; a discount of null or 0 gives 399.
            var ProductPrice: Int? = 0
            if (MainActivity.isLoggedIn()) {
                ProductPrice = product.product_originalprice_twd
            } else {
                var discountprice = product.product_discountprice_twd;
                if (discountprice == null) {
                    discountprice = 0
                }
                if (discountprice > 0) {
                    ProductPrice = product.product_discountprice_twd
                } else {
                    ProductPrice = product.product_originalprice_twd
                }
            }
            // The product name serves as both id and name, and the store id is the SKU.
            val productId = product.product_name;
            val productName = product.product_name;
            val productSKU = product.store_id;
            val faTransitionEventParameters = FATransitionEventParameters(
                productId,
                productName, productSKU, ProductPrice
            )
            val context = context
            context?.let {
                val area = ReadArticleState.INSTANCE
                AppAnalytics.sendEvent(
                    context,
                    "view_item",
                    "order_event",
                    pageId,
                    AppAnalytics.buildTrackingPathWithParent(EventSource.app_other, area, null),
                    "app_other",
                    AppAnalytics.getSubTypeLabel(area),
                    ecommerceParameters = faTransitionEventParameters
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.run {
            try {
                val preferences = getSharedPreferences("app_sharedpreferences", Context.MODE_PRIVATE)
                // 2003 is the default when the key is absent.
                layoutThemeType = preferences.getInt("layoutThemeTypeKey", 2003)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        dataBinding.promoStartLayout.setOnClickListener {
            setPromoVisible(false)
            viewPagerAdapter.notifyDataSetChanged()
        }
        dataBinding.promoTextField.setOnClickListener {
            setPromoVisible(true)
        }
        // 攔截點擊，不做任何事
        dataBinding.rootLayout.setOnClickListener { }
        dataBinding.backImage.setOnClickListener(ClickHandler(this, 9))
        dataBinding.questionButton.setOnClickListener(ClickHandler(this, 10))
        dataBinding.noNetworkLayout.setOnClickListener {
            loadData()
        }

        // purchaseFailed is a companion flag that is not reset here, so each creation of the page
        // shows the message while it stays true.
        if (purchaseFailed) {
            activity?.runOnUiThread {
                Snackbar.make(
                    dataBinding.errorLayout,
                    "商品訂購失敗",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        if (activity != null) {
            try {
                // onActivityCreated runs after onViewCreated in the fragment lifecycle. pageId
                // then feeds analytics events, the adapter and onDestroyView.
                pageId = AppAnalytics.getScreenName(ReadContentEvent.INSTANCE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = GiftDialogBinding.inflate(inflater, container, false)
        // A new dialog is created for each view and stored in companion state, so loadData and
        // checkProductsReady use the latest one.
        statusDialog = StatusDialogFragment.newProgressInstance()
        // Hides the host's bottom bar while this page is shown, and onDestroyView shows it again.
        if (activity != null && activity is MainActivity) (activity as MainActivity).setBottomBarVisible(false)
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Records this page as the previous one for later analytics events.
        AppAnalytics.previousPage = pageId
        if (activity != null && activity is MainActivity) (activity as MainActivity).setBottomBarVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val viewModelFactory = ViewModelFactory(0)
            val provider = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)
            val modelClass = IabViewModel::class
            val canonicalName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key matches the default key ViewModelProvider uses for the class, so this
            // returns the same instance a plain get by class would.
            viewModel = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName",
                modelClass.java
            )
            // The view model's answers reach the page through its observers: products, countdown,
            // VIP rights, promotion and the refresh flag.
            for (task in intArrayOf(1, 2, 3, 5, 6)) IabFragmentTask(this, task).run()

            // Purchase and store callbacks are routed to this fragment only when a billing helper
            // with an extra exists.
            if (billingHelper?.extra != null) {
                PurchaseManager.purchaseHandler = PurchaseCallback(this)
                PurchaseManager.screenRef = this
                PurchaseManager.billingLifecycle?.apply {
                    // billingClient 尚未建立時視為未連線
                    val isReady = try {
                        billingClient.isReady
                    } catch (e: UninitializedPropertyAccessException) {
                        false
                    }
                    // postValue delivers the readiness to observers later on the main thread, not
                    // within this call.
                    billingClientIsReady.postValue(isReady)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The page loads its products as it opens.
        loadData()
    }

    fun logPromoCodeInfoClick() {
        context?.run {
            try {
                // Only the label field is set, and it names the discount-info click.
                val event = SpecialEventParameters(null, "折扣碼說明", null, null, null, null, null, null, null, null, null, null)
                val area = ReadArticleState.INSTANCE
                AppAnalytics.sendEvent(
                    this,
                    "click_item",
                    "order_event",
                    pageId,
                    AppAnalytics.buildTrackingPathWithParent(EventSource.app_other, area, null),
                    "app_other",
                    AppAnalytics.getSubTypeLabel(area),
                    null,
                    null,
                    event,
                    null,
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun logPromoCodeUse(eventKind: String) {
        context?.run {
            try {
                val itme = "使用折扣碼_"
                // Example: the close listener with code ABC passes 離開_ABC, so the label sent is
                // 使用折扣碼_離開_ABC.
                val event = SpecialEventParameters(null, itme + eventKind, null, null, null, null, null, null, null, null, null, null)
                val area = ReadArticleState.INSTANCE
                AppAnalytics.sendEvent(
                    this,
                    "click_item",
                    "order_event",
                    pageId,
                    AppAnalytics.buildTrackingPathWithParent(EventSource.app_other, area, null),
                    "app_other",
                    AppAnalytics.getSubTypeLabel(area),
                    null,
                    null,
                    event,
                    null,
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 查詢供應商 IAB 產品資訊
    fun queryProductDetails() {
        // 組出容器
        val productIds1 = arrayListOf<String>()
        val type1 = arrayListOf<Int>()
        for (i in 0 until subsProductList.size) {
            productIds1.add(subsProductList[i].store_id)
            type1.add(subsProductList[i].product_id)
        }
        // An empty subs list marks that side done at once; otherwise the flag waits for the store
        // callback. When billingHelper has no extra, no query is sent and this method leaves the
        // flag false.
        if (subsProductList.size != 0) {
            if (billingHelper?.extra != null) {
                PurchaseManager.subsProductsListener = ProductDetailsObserver(this)
                PurchaseManager.billingLifecycle?.run {
                    queryProduct("subs", productIds1)
                }
            }
        } else {
            subsQueryDone = true
            postUiUpdate()
        }
        val productIds2 = arrayListOf<String>()
        val type2 = arrayListOf<Int>()
        for (i in 0 until inappProductList.size) {
            productIds2.add(inappProductList[i].store_id)
            type2.add(inappProductList[i].product_id)
        }
        // The same rule applies to the one-time side, which reports through subsPurchaseDone. When
        // both lists are empty, both flags are set here and postUiUpdate is posted twice.
        if (inappProductList.size != 0) {
            if (billingHelper?.extra != null) {
                PurchaseManager.inappProductsListener = OneTimePriceObserver(this)
                PurchaseManager.billingLifecycle?.run {
                    queryProduct("inapp", productIds2)
                }
            }
        } else {
            // 如果沒有單次性購買的商品
            subsPurchaseDone = true
            postUiUpdate()
        }
    }
}

/*
 * Shows subscription products as a list whose rows come from a filtered product list plus a header
 * and a footer. onCreateView copies the incoming products, merges those sharing a group and type,
 * keeps only those whose online window contains the current time, inflates the layout and calls
 * refreshData. refreshData asks updateSubscriptionPromo to set the shared SettingsCache flags,
 * narrows productList to type 1 products unless flagOne is set, updates the discount header and
 * rebuilds itemList. onActivityCreated runs after onCreateView and only then creates the adapter
 * over itemList, so the first refreshData has no adapter to notify.
 */
package iab

import analytics2.AppAnalytics
import analytics2.EventCategory
import analytics2.EventSource
import analytics2.ReadArticleState
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.OrientationHelper
import app.audio.player.SettingsCache
import app.binding.SubsListBindingBase
import com.galmebex.econdailyplus.helper.MemberSession
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.api.model.PromoteConfig
import com.galmebex.econdailyplus.api.model.ServerIABDataResult
import com.galmebex.econdailyplus.api.model.ServerIABDataResultGroup
import com.galmebex.econdailyplus.api.model.VipAuthorityResult
import com.galmebex.econdailyplus.iab.PreloadLinearLayoutManager
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import callbacks.PurchaseCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class IabSubsFragment(
    val promoteConfig: PromoteConfig?,
    val vipAuthorityResult: VipAuthorityResult?,
    val subsProductArrayList: List<ServerIABDataResult.Product>,
    val subsSalesInfoArrayList: List<*>,
    var timerStatus: String,
    var time1_url: String,
    val custom_page_url: String,
    val fromPage: String
) : Fragment() {
    // The one the fragment manager uses when it re-creates the page.
    constructor() : this(null, null, emptyList<ServerIABDataResult.Product>(), emptyList<Any>(), "", "", "", "")

    @JvmField var subsBinding: PurchaseCallback? = null
    var productAdapter: SubsAdapter? = null
    var fragmentBinding: SubsListBindingBase? = null
    var promoLayoutBinding: IabBannerViewHolder? = null
    /**
     * Receives the header mode and promo strings in refreshData while it is non-null.
     */
    var discountHeaderState: SubsProductViewHolder? = null
    /**
     * Picks which branch of updateSubscriptionPromo decides flagOne.
     */
    var isSubscribed = false
    var productList: ArrayList<ServerIABDataResult.Product> = arrayListOf()
    /**
     * Holds the full time-filtered set, so refreshData can rebuild productList after an earlier
     * pass narrowed it.
     */
    var filteredProductList: ArrayList<ServerIABDataResult.Product> = arrayListOf()
    /**
     * Row markers for the adapter: 0 for the header, 1 for each product, 2 for the footer.
     */
    val itemList: ArrayList<IndexHolder> = ArrayList()

    /**
     * Sets SettingsCache.flagOne and flagTwo, then shows the promo layout only when flagTwo is
     * true and flagOne is false. For example, with status "ON", not subscribed, logged in and
     * cacheMap[userId] true, both flags become true and the layout is hidden; if that cache entry
     * is missing, flagOne stays false and the layout is shown.
     */
    fun updateSubscriptionPromo() {
        try {
            if (context == null) {
                return
            }
            // Clearing both flags first means a null status leaves the promo hidden.
            SettingsCache.flagTwo = false
            SettingsCache.flagOne = false
            val promoLayoutStatus = promoteConfig?.status?.toString() ?: ""
            if (promoLayoutStatus == "ON") {}
            val promoLayout = promoteConfig?.status
            if (promoLayout != null) {
                SettingsCache.flagOne = if (isSubscribed) {
                    val deviceID = MemberSession.getUserId(context)
                    // A missing or null cache entry counts as false.
                    val hasInitPromoParam = SettingsCache.cacheMap[deviceID] as Boolean? ?: false
                    hasInitPromoParam && !MainActivity.isMember
                } else {
                    if (MainActivity.isLoggedIn()) {
                        val key = (MemberSession.getUserId(context))
                        val isHaveSubsDuration = SettingsCache.cacheMap[key] as Boolean? ?: false
                        isHaveSubsDuration
                    } else {
                        false
                    }
                }
                val promoLayoutStatus = promoteConfig?.status?.toString()
                // Any status other than "ON" turns both flags off, whatever the branch above
                // decided.
                if (promoLayoutStatus == "ON") {
                    SettingsCache.flagTwo = true
                } else {
                    SettingsCache.flagTwo = false
                    SettingsCache.flagOne = false
                }
            }
            val isTimerShowed =
                SettingsCache.flagTwo && !SettingsCache.flagOne
            if (promoLayoutBinding != null) {
                promoLayoutBinding?.binding?.subscriptionPromoLayout?.visibility =
                    if (isTimerShowed) View.VISIBLE else View.GONE
            }

            MemberSession.getUserId(context)
            val hasInitPromoKey = MemberSession.getUserId(context)
            val hasInitPromoParam = SettingsCache.cacheMap[hasInitPromoKey] as Boolean?
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Builds itemList from the productList that onCreateView and refreshData have already
     * filtered, then attaches the adapter and layout manager to the inflated RecyclerView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        buildItemList()
        productAdapter = SubsAdapter(
            this,
            this,
            itemList,
            requireContext()
        )
        val layoutManager = PreloadLinearLayoutManager(context)
        layoutManager.orientationHelper =
            OrientationHelper.createOrientationHelper(layoutManager, layoutManager.orientation)
        layoutManager.prefetchCount = 0
        fragmentBinding?.apply {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = productAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Merging writes product_group_list onto these copies, not onto the caller's objects.
        val tempList: List<ServerIABDataResult.Product> =
            subsProductArrayList.map { it.copy() }
        productList.clear()
        // For example, A (group g, type 1), B (g, 1) and C (g, 2) give two entries: A with group
        // list [A, B] and C with [C].
        tempList.forEach { product ->
            // Products of the same group and type are merged into the first one found
            val childProduct =
                productList.filter {
                    // Products with a null group never merge, so each becomes its own entry.
                    it.product_group != null && product.product_group != null &&
                        it.product_group == product.product_group && it.product_type == product.product_type
                }
            if (childProduct.isEmpty()) {
                product.product_group_list = mutableListOf()
                product.product_group_list!!.add(ServerIABDataResultGroup.setProductGroupData(product))
                productList.add(product)
            } else {
                productList[productList.indexOf(childProduct[0])].product_group_list!!
                    .add(ServerIABDataResultGroup.setProductGroupData(product))
            }
        }
        var currentProductList = ArrayList(productList)
        // If any product's time fails to parse, the exception skips the filter and the merged list
        // is kept unfiltered.
        try {
            val now = Date()
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val filteredList = currentProductList.filter { product ->
                val onlineTime = dateFormat.parse(product.product_onlinetime)
                val offlineTime = dateFormat.parse(product.product_offlinetime)
                // Both bounds are strict, so a product is excluded at exactly its online or
                // offline time.
                now.after(onlineTime) && now.before(offlineTime)
            }
            currentProductList = filteredList.toMutableList() as ArrayList<ServerIABDataResult.Product>
        } catch (e: Exception) {
            e.printStackTrace()
        }
        productList = currentProductList
        filteredProductList = ArrayList(productList)
        fragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_iab_subs_new,
            container,
            false
        )
        // productAdapter is still null here, so this call only updates the lists, the flags and
        // the header.
        refreshData()
        // The screen view is sent for every fromPage except these three.
        if (fromPage != "solnoTec" && fromPage != "drawerFromInapp" && fromPage != "dynamic") {
            try {
                AppAnalytics.sendScreenViewFull(
                    context,
                    EventCategory.order_event,
                    custom_page_url,
                    AppAnalytics.buildTrackingPathWithParent(EventSource.app_other, ReadArticleState.INSTANCE, null),
                    contentGroup = "app_other",
                    cat0 = AppAnalytics.getSubTypeLabel(ReadArticleState.INSTANCE)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return fragmentBinding?.root
    }

    /**
     * buildItemList adds exactly one 0 entry, so this returns 1 after a build and 0 before the
     * first one.
     */
    fun countHeaderItems(): Int {
        return itemList.count { it.index == 0 }
    }

    /**
     * With 3 products the list is [0, 1, 1, 1, 2], and the view cache is sized to 5, so every row
     * can stay cached.
     */
    fun buildItemList() {
        itemList.clear()
        itemList.add(IndexHolder(0))
        productList.forEachIndexed { _, product ->
            itemList.add(IndexHolder(1))
        }
        itemList.add(IndexHolder(2))
        fragmentBinding?.recyclerView?.setItemViewCacheSize(itemList.size)
    }

    /**
     * Narrows productList, updates the header, then rebuilds the rows and notifies the adapter.
     */
    fun refreshData() {
        try {
            updateSubscriptionPromo()
            val tempList = ArrayList(filteredProductList)
            // Members always get the narrowed list.
            if (MainActivity.isMember) {
                SettingsCache.flagOne = false
            }
            var showSpecialHeader = false
            // For example, filtered products of types [1, 2, 1] with flagOne false leave 2 entries
            // in productList and set header mode 1.
            if (!SettingsCache.flagOne) {
                productList.clear()
                tempList.forEachIndexed { index, product ->
                    if (product.product_type == 1) {
                        productList.add(product)
                    }
                }
                showSpecialHeader = true
            } else {
                productList = ArrayList(tempList)
            }
            var promoPrice = ""
            var promoTime = ""
            // Without a cached config, both strings reach the header empty.
            if (SettingsCache.cachedConfig != null) {
                promoTime = "優惠 ${SettingsCache.cachedConfig!!.getString("timeInterval")} 前有效"
                promoPrice = "已折 ${SettingsCache.cachedConfig!!.getString("price")}"
            }
            discountHeaderState?.setMode(
                if (showSpecialHeader) 1 else 0,
                promoPrice,
                promoTime
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A separate try lets the rows still rebuild and refresh when the block above throws.
        try {
            buildItemList()
            productAdapter?.items = itemList
            fragmentBinding?.recyclerView?.adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Bundles many unrelated callback and interface implementations into one class, and the behavior
 * depends on a kind number and an untyped target chosen at construction. Each method casts target
 * to the type it needs, so it only works on an instance built with a matching target. Retrofit
 * callbacks branch on kind: 0 stores remote configuration, 1 updates member session state, 2 fills
 * the home channel list, 3 forwards JSON to a listener, and any other kind reports a purchase to
 * analytics. Other members provide a length-prefixed byte writer, a stored string map, builder
 * methods that return this, and an endpoint resolver driven by region, FIPS, dual-stack and
 * custom-endpoint settings.
 */
package app.encoding

import android.app.Activity
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import aws.smithy.kotlin.runtime.client.endpoints.EndpointProviderException
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.mlkit_vision_face_bundled.ge_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.xf_2
import com.galmebex.econdailyplus.helper.MemberSession
import com.google.gson.Gson
import com.galmebex.econdailyplus.CategoryCacheTask
import com.galmebex.econdailyplus.ContentPageListener2
import com.galmebex.econdailyplus.HomeDataRequest
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.MainNewsRecyclerFragment
import com.galmebex.econdailyplus.MainPageHolder
import com.galmebex.econdailyplus.MyApplication
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.ViewTracking
import com.galmebex.econdailyplus.api.model.ServerIABDataResult
import com.galmebex.econdailyplus.data.ChannelItem
import com.galmebex.econdailyplus.helper.ConfigHelper
import com.galmebex.econdailyplus.helper.NewChannelItemHelper
import com.galmebex.econdailyplus.result.ConfigDataResult
import com.galmebex.econdailyplus.result.MemberNewSvActResult
import com.galmebex.econdailyplus.result.NewHomeDataResult
import com.galmebex.econdailyplus.room.CategoryDao
import com.galmebex.econdailyplus.room.CategoryDao_Impl
import com.galmebex.econdailyplus.room.ChannelDatabase
import app.paper.ui.PaperFragment
import app.billing.PurchaseHelper
import analytics2.AppAnalytics
import analytics2.ScrollContentEvent
import analytics2.FATransitionEventParameters
import analytics2.ReadContentEvent
import billing.ServerPurchaseRequest
import billing.VipAuthorityCallback
import tasks.TokenTask
import app.decode.i9
import app.decode.l9_2
import app.decode.p9_2
import vd.a4_2
import vd.e4_2
import vd.o1_2
import vd.v0_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.StringWriter
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * target is mutable and untyped; the kind-0 response path reads target.target.target through a
 * MultiHandler and a CallbackDispatcher down to a MainPageHolder, so that chain must already be in
 * place when a kind-0 response arrives.
 */
open class MultiHandler(@JvmField val kind: Int, @JvmField var target: Any?) :
    Callback<Any?>, om.o_2, e7.f_2, aq.s_2, h7.f_2, sq.k_2, ae.e_2, e4_2, ContentPageListener2,
    xt.b_2, e7.c_2, y7.e_2<Any?> {

    /**
     * Pairs the s5.c_2 config with kind 16; C later reads its f field as the auth scheme.
     */
    constructor(config: s5.c_2) : this(16, config)

    /**
     * Pairs the x3.f_2 config with kind 23; n reads its x0 registry.
     */
    constructor(config: x3.f_2) : this(23, config)

    /**
     * Pairs the p4.f_2 config with kind 14; w reads region, FIPS, dual-stack and custom endpoint
     * from it.
     */
    constructor(config: p4.f_2) : this(14, config)

    /**
     * Only kind 22 gets a target here, a new wt.b_2 that D, clear, k and u use; every other kind
     * starts with a null target, and the casts to non-null types in most methods fail until target
     * is assigned.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            8 -> null
            22 -> {
                ThreadLocal<Any?>()
                wt.b_2()
            }
            else -> null
        }
    )

    /**
     * The builder-style members of aq.s_2 (this one and F, G, H, e, f, i, m, o, p, q, r, s, t, y,
     * z) ignore their argument and return this, so any chain of them ends unchanged at build().
     */
    override fun A(): aq.s_2 {
        return this
    }

    /**
     * Wraps block in z7.c_2 before handing it to f on the xt.a_2 target; a, g and h forward to
     * that same target without wrapping.
     */
    override fun B(block: lp.a_2) {
        (target as xt.a_2).f(z7.c_2(block))
    }

    /**
     * Only the exact string aws.auth#sigv4 is accepted; any other id throws IllegalStateException,
     * with the id passed through f6.b_2.a for the message.
     */
    override fun C(schemeId: String): h7.c_2 {
        if (schemeId != "aws.auth#sigv4") {
            throw IllegalStateException("auth scheme " + f6.b_2.a(schemeId) + " not configured for client")
        }
        return (target as s5.c_2).f
    }

    /**
     * Returns a new HashMap copy, so callers cannot change the stored map through the result; null
     * when get yields nothing.
     */
    override fun D(): Map<*, *>? {
        val map = (target as wt.b_2).get() as Map<*, *>?
        if (map != null) {
            return HashMap(map)
        }
        return null
    }

    override fun E(classId: zq.b_2, name: zq.f_2): sq.k_2? {
        return null
    }

    override fun F(modality: Int): aq.s_2 {
        return this
    }

    override fun G(visibility: aq.n_2): aq.s_2 {
        return this
    }

    override fun H(): aq.s_2 {
        return this
    }

    /**
     * Builds a vg.e_2 over a StringWriter from the four settings of the vg.d_2 target, passes
     * value to h, then calls j and flushes context.b before the text is read, so output held in
     * context.b reaches the writer first.
     */
    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val builder = target as vg.d_2
            val context = vg.e_2(writer, builder.a, builder.b, builder.c, builder.d)
            context.h(value)
            context.j()
            context.b.flush()
        } catch (e: IOException) {
            // Writing into a StringWriter does not fail.
        }
        return writer.toString()
    }

    /**
     * The returned yt.g_2 is built with 25 and the same ByteArrayOutputStream that write and
     * writeLength use.
     */
    fun newStream(): yt.g_2 {
        return yt.g_2(25, target as ByteArrayOutputStream)
    }

    /**
     * ByteArrayOutputStream.write keeps only the low 8 bits of value, so callers pass bytes
     * widened to Int.
     */
    @Throws(IOException::class)
    fun write(value: Int) {
        (target as ByteArrayOutputStream).write(value)
    }

    // Short form below 128, otherwise a byte count with the high bit set followed by the big-endian length.
    @Throws(IOException::class)
    fun writeLength(length: Int) {
        // Example: 300 needs two bytes (300 ushr 8 is 1, then 0), so the output is 0x82, then 0x01
        // and 0x2C, the high and low bytes of 300; 127 stays a single byte 0x7F.
        if (length > 127) {
            var remaining = length
            var byteCount = 1
            while (true) {
                // Counts how many bytes length needs by shifting out 8 bits at a time until
                // nothing is left.
                remaining = remaining ushr 8
                if (remaining == 0) {
                    break
                }
                byteCount++
            }
            // toByte().toInt() sign-extends, but write keeps only the low 8 bits, so 0x82 still
            // goes out as one byte.
            write((byteCount or 0x80).toByte().toInt())
            // Bytes go out most significant first: the shift starts at the top byte and drops by 8
            // down to 0.
            var shift = (byteCount - 1) * 8
            while (shift >= 0) {
                write((length shr shift).toByte().toInt())
                shift -= 8
            }
            return
        }
        write(length.toByte().toInt())
    }

    /**
     * Rejects null with IOException, then passes this handler to h on obj.c().
     */
    fun writeObject(obj: yt.b_2?) {
        if (obj == null) {
            throw IOException("null object detected")
        }
        obj.c().h(this)
    }

    override fun a(ex: Throwable) {
        (target as xt.a_2).a(ex)
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so an event without an app id is
     * dropped; the warning is logged only when service.X is set, after o1_2.h is run on its
     * logger.
     */
    override fun b(bundle: Bundle?, appId: String?, eventName: String?) {
        val service = target as a4_2
        if (TextUtils.isEmpty(appId)) {
            val container: o1_2? = service.X
            if (container != null) {
                val logger: v0_2 = container.f
                o1_2.h(logger)
                logger.f.f("AppId not known when logging event", eventName)
            }
            return
        }
        // Otherwise the event name, app id and bundle are wrapped with this handler in an xf_2 and
        // passed to x1 on service.C0().
        service.C0().x1(xf_2(this, appId, eventName, bundle))
    }

    /**
     * Returns the target itself as the built result, so build only works when target is an sr.b_2.
     */
    override fun build(): aq.t_2 {
        return target as sr.b_2
    }

    override fun c() {}

    /**
     * Clears the stored map in place and then removes it, so a later k starts a new HashMap; when
     * nothing is stored, both steps are skipped.
     */
    override fun clear() {
        val threadLocal = target as wt.b_2
        val map = threadLocal.get() as MutableMap<*, *>?
        if (map != null) {
            map.clear()
            threadLocal.remove()
        }
    }

    /**
     * d, j and l have empty bodies, so every visit to them is ignored.
     */
    override fun d(name: zq.f_2, classId: zq.b_2, entryName: zq.f_2) {}

    override fun e(list: List<*>?): aq.s_2 {
        return this
    }

    override fun f(owner: aq.j): aq.s_2 {
        return this
    }

    override fun g(value: Any, key: String) {
        (target as xt.a_2).c(value, key)
    }

    override fun h() {
        (target as xt.a_2).d()
    }

    override fun i(kind: Int): aq.s_2 {
        return this
    }

    override fun j(name: zq.f_2, value: er.f_2) {}

    /**
     * Creates and stores the map on first use, so the first k sets it up and later calls add to
     * it; HashMap accepts null keys and values, and a repeated key overwrites the earlier value.
     */
    override fun k(key: String?, value: String?) {
        val threadLocal = target as wt.b_2
        var map = threadLocal.get() as MutableMap<String?, String?>?
        if (map == null) {
            map = HashMap()
            threadLocal.set(map)
        }
        map[key] = value
    }

    override fun l(name: zq.f_2, value: Any?) {}

    override fun m(): aq.s_2 {
        return this
    }

    /**
     * Looks up auth options by the operation name read from request.a. A per-name entry in
     * registry.b wins, registry.c is used for names without one, and when registry.a is set, the
     * defaults and the chosen options are combined through i9.a.
     */
    override fun n(request: e7.v_2): Any? {
        val name = gd.m_2.a(request.a, n6.m_2.a) as String
        val registry: e4.a_2 = (target as x3.f_2).x0
        val entry = registry.b.get(name)
        // The cast to List fails if the chosen value is not a list.
        val options = (entry ?: registry.c) as List<*>
        val defaults = registry.a
        return if (defaults != null) i9.a(defaults, options) else options
    }

    override fun o(name: zq.f_2): aq.s_2 {
        return this
    }

    override fun onClose() = Unit

    /**
     * activity is null once the fragment is detached, and findViewById may return null, so both
     * are checked before the container is hidden.
     */
    override fun onContentPageAnimEnd() {
        val activity: Activity? = (target as PaperFragment).activity
        if (activity != null) {
            val view: View? = activity.findViewById(R.id.flVelneZoFragmentAndContentPage)
            if (view != null) {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Failure handling follows the same kinds as onResponse: kind 1 marks the member service
     * inactive, kind 2 stops the refresh indicator and resets isLoading, and any kind other than 0
     * to 3 reports result 5 to the purchase helper.
     */
    override fun onFailure(call: Call<Any?>, e: Throwable) {
        when (kind) {
            0 -> {
                val outer = target as MultiHandler?
                if (outer != null) {
                    e.toString()
                }
                return
            }
            1 -> {
                val holder = target as MainPageHolder?
                if (holder != null) {
                    e.message
                    MemberSession.setServiceInactive(holder.activity)
                }
                return
            }
            2 -> {
                val request = target as HomeDataRequest
                e.toString()
                val fragment: MainNewsRecyclerFragment = request.fragment
                fragment.swipeRefreshLayout.setRefreshing(false)
                fragment.isLoading = false
                return
            }
            3 -> {
                e.message
                return
            }
            else -> {
                val request = target as ServerPurchaseRequest
                e.toString()
                PurchaseHelper.notifyResult(request.helper, 5)
                return
            }
        }
    }

    /**
     * Kinds 0, 1 and 3 turn the body back into JSON with Gson so that other parsers can read it
     * again.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            0 -> {
                response.toString()
                // An empty body ends kind 0 before the activity chain is read, so no settings
                // change.
                if (response.body() == null) {
                    return
                }
                (response.body() as ConfigDataResult).toString()
                // The body is serialized once and parsed twice: by ConfigDataResult for the meter
                // rules and as a JSONObject for the remaining keys.
                val json: String = Gson().toJson(response.body())
                val activity: MainActivity =
                    (((target as MultiHandler).target as CallbackDispatcher).target as MainPageHolder).activity
                MainActivity.configFlag
                // A JSONException stops the remaining steps but keeps whatever earlier lines in
                // this block already saved.
                try {
                    activity.setMeterRules(ConfigDataResult.getDataResult(json).meterRules as ArrayList<*>)
                    val config = JSONObject(json)
                    ConfigHelper.setJsonDataSP(activity.applicationContext, config.toString())
                    // optString yields an empty string for a missing key, so an absent photo or
                    // channelIndexName is stored as empty.
                    MainActivity.photoJson = config.optString("photo")
                    MainActivity.channelIndexName = config.optString("channelIndexName")
                    ConfigHelper.setChannelIndexNameSP(activity.applicationContext, MainActivity.channelIndexName)
                    ConfigHelper.setPhotoJsonSP(activity.applicationContext, MainActivity.photoJson)
                    if (config.optString("pushTopic") != "") {
                        val editor: SharedPreferences.Editor =
                            ConfigHelper.getConfigSP(activity.applicationContext).edit()
                        JSONObject(config.optString("pushTopic")).optString("checkDay")
                        JSONObject(config.optString("pushTopic")).optString("checkSec")
                        JSONObject(config.optString("pushTopic")).optString("checkReadTimes")
                        JSONObject(config.optString("pushTopic")).optString("topics")
                        editor.apply()
                    }
                    // Saved only when present; toBoolean gives true only for "true" in any letter
                    // case, so any other text stores false.
                    val memberPointEnable = config.optString("memberPointEnable")
                    if (memberPointEnable != "") {
                        ConfigHelper.setMemberPointEnable(activity.applicationContext, memberPointEnable.toBoolean())
                    }
                    // has is used rather than an empty check, so an explicitly empty memberPoint
                    // value is still saved.
                    if (config.has("memberPoint")) {
                        ConfigHelper.setMemberPointJson(activity.applicationContext, config.optString("memberPoint"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return
            }
            1 -> {
                // Gson turns a null body into the text null, which getResultData then receives; a
                // null holder skips all session updates.
                val json: String = Gson().toJson(response.body())
                val holder = target as MainPageHolder?
                if (holder != null) {
                    val activity: MainActivity = holder.activity
                    val resultData = MemberNewSvActResult.getResultData(json)
                    val status: Int = resultData.status
                    resultData.desc
                    val cookie: String = resultData.cookie
                    // Both 2000 and 2001 call MemberSession.setServiceActive, but only 2000 saves the cookie, and only when
                    // it is non-empty. Every other status calls MemberSession.setServiceInactive.
                    if (status == 2000) {
                        MemberSession.setServiceActive(activity)
                        if (cookie != "") {
                            activity.getSharedPreferences("udnAccountData", 0).edit()
                                .putString("currentWebCookies", cookie).apply()
                        }
                    } else if (status == 2001) {
                        MemberSession.setServiceActive(activity)
                    } else {
                        MemberSession.setServiceInactive(activity)
                    }
                }
                return
            }
            2 -> {
                val request = target as HomeDataRequest
                response.code()
                response.toString()
                // The body may be null; homeDataCallback receives it either way before the channel
                // list is built.
                val result = response.body() as NewHomeDataResult?
                val fragment: MainNewsRecyclerFragment = request.fragment
                fragment.homeDataCallback.onHomeData(result)
                // list starts empty, so a body without a category, or a fallback that finds
                // nothing, still ends in updateChannels with an empty list.
                var list: List<ChannelItem> = ArrayList()
                try {
                    if (result != null) {
                        if (result.category != null) {
                            if (fragment.context != null) {
                                // Caching and the database read run only while fragment.context is
                                // non-null, that is, while the fragment is attached.
                                AsyncTask.execute(CategoryCacheTask(result, 0))
                            }
                            // A category from the server takes priority over the stored one.
                            list = NewChannelItemHelper.getChannelItemListFromNewHomeData(result.category)
                        }
                    } else {
                        if (fragment.context != null) {
                            // Reads the stored home category through the Room DAO; the cast
                            // requires the DAO to be CategoryDao_Impl.
                            val dao: CategoryDao = ChannelDatabase.getInstance(MyApplication.getAppContext()).categoryDao()
                            val categoryId = Integer.parseInt("1001")
                            fragment.cachedCategory = (dao as CategoryDao_Impl).getCategory(categoryId)
                        }
                        // When the fragment is detached, this is whatever cachedCategory held from
                        // an earlier load, possibly null.
                        val cached: NewHomeDataResult.CategoryBean? = fragment.cachedCategory
                        if (cached != null) {
                            list = NewChannelItemHelper.getChannelItemListFromNewHomeData(cached)
                        }
                    }
                } catch (e: Exception) {
                    // Fall back to the cached home category.
                    e.printStackTrace()
                    if (fragment.context != null) {
                        val dao: CategoryDao = ChannelDatabase.getInstance(MyApplication.getAppContext()).categoryDao()
                        val categoryId = Integer.parseInt("1001")
                        fragment.cachedCategory = (dao as CategoryDao_Impl).getCategory(categoryId)
                    }
                    val cached: NewHomeDataResult.CategoryBean? = fragment.cachedCategory
                    if (cached != null) {
                        list = NewChannelItemHelper.getChannelItemListFromNewHomeData(cached)
                    }
                }
                // Called once per response, with the server list, the cached list or an empty one.
                fragment.updateChannels(list)
                return
            }
            3 -> {
                response.code()
                // Kind 3 passes the JSON of the body to the ResponseListener target without
                // inspecting it.
                val json: String = Gson().toJson(response.body())
                (target as ResponseListener).onResponse(json)
                return
            }
            else -> {
                // Purchase branch: for a qualifying status it refreshes VIP authority and sends
                // one analytics order event for each product that matches the purchase's SKUs and
                // type.
                val request = target as ServerPurchaseRequest
                val purchaseType: String = request.purchaseType
                val context = request.context
                val quantity: Int = 1
                val purchase: Purchase = request.purchase
                val helper: PurchaseHelper = request.helper
                try {
                    response.code()
                    Objects.toString(response.body())
                    val result = response.body() as ServerIABDataResult?
                    val statusCode = request.statusCode
                    // The status checked comes from request.statusCode; any value other than 200,
                    // 2002 or 2007 ends the branch with no events.
                    if (statusCode != 200 && statusCode != 2002 && statusCode != 2007) {
                        return
                    }
                    val activity = helper.activity as Activity?
                    val memberToken: String? = MemberSession.getCookies(context)
                    // VIP authority is fetched only with a non-empty member cookie; the event loop
                    // runs either way.
                    if (memberToken != null && memberToken != "") {
                        VipAuthorityApi().fetch(
                            context, memberToken,
                            VipAuthorityCallback(helper, purchaseType, result, purchase)
                        )
                    }
                    var index = 0
                    // result!! throws when the body was null, which leads to the catch and
                    // notifyResult(helper, 5).
                    while (index < result!!.products.size) {
                        // The outer test sends subscriptions whose SKUs contain the product's
                        // store_id to the else branch; inside, only in-app purchases with a
                        // matching store_id are tracked, so products matching neither are skipped.
                        if (!purchase.skus.contains((result.products[index] as ServerIABDataResult.Product).store_id)
                            || purchaseType != "subs"
                        ) {
                            if (purchase.skus.contains((result.products[index] as ServerIABDataResult.Product).store_id)
                                && purchaseType == "inapp"
                            ) {
                                val product = result.products[index] as ServerIABDataResult.Product
                                // Price rule: the original price when useOriginalPrice is set or
                                // the discount is zero or less, otherwise the discount, rounded.
                                // Example: original 150.0 and discount 99.5 give Math.round(99.5f)
                                // = 100.
                                val price: Int = if (MainActivity.useOriginalPrice()) {
                                    Integer.parseInt(Math.round(product.product_originalprice).toString())
                                } else if (product.product_discountprice <= 0.0f) {
                                    Integer.parseInt(Math.round(product.product_originalprice).toString())
                                } else {
                                    Integer.parseInt(Math.round(product.product_discountprice).toString())
                                }
                                val event = FATransitionEventParameters(
                                    product.product_name, product.product_name, product.store_id, "IAP", "TWD",
                                    price, price, quantity, purchase.orderId, null, null, null, null, "App",
                                    null, null, null, null
                                )
                                // trackingDisabled only suppresses this event; the loop still goes
                                // on to the remaining products.
                                if (!helper.trackingDisabled) {
                                    PurchaseHelper.trackOrderEvent(helper, context, event, AppAnalytics.getScreenName(ScrollContentEvent.INSTANCE))
                                }
                            }
                        } else {
                            // activity!! throws when the helper has no activity, leading to the
                            // catch; the prefs are also kept on helper.purchasePrefs.
                            val prefs = activity!!.getSharedPreferences("purchase_data", 0)
                            helper.purchasePrefs = prefs
                            val lastViewStory = prefs.getString("last_view_story", "")
                            val lastViewCate = (helper.purchasePrefs as SharedPreferences).getString("last_view_cate", "")
                            val lastViewTag = (helper.purchasePrefs as SharedPreferences).getString("last_view_tag", "")
                            val product = result.products[index] as ServerIABDataResult.Product
                            val price: Int = if (MainActivity.useOriginalPrice()) {
                                Integer.parseInt(Math.round(product.product_originalprice).toString())
                            } else if (product.product_discountprice <= 0.0f) {
                                Integer.parseInt(Math.round(product.product_originalprice).toString())
                            } else {
                                Integer.parseInt(Math.round(product.product_discountprice).toString())
                            }
                            val event: FATransitionEventParameters
                            // With no stored last-viewed story, tag or category, the event carries
                            // no attribution. Otherwise those values are sent and then cleared
                            // from ViewTracking and the purchase_data prefs, so a later event
                            // reads them as empty.
                            if (lastViewStory == "" && lastViewTag == "" && lastViewCate == "") {
                                event = FATransitionEventParameters(
                                    product.product_name, product.product_name, product.store_id, "IAB", "TWD",
                                    price, price, quantity, purchase.orderId, null, null, null, null, "App",
                                    null, null, null, null
                                )
                            } else {
                                event = FATransitionEventParameters(
                                    product.product_name, product.product_name, product.store_id, "IAB", "TWD",
                                    price, price, quantity, purchase.orderId, null, lastViewStory, lastViewTag,
                                    lastViewCate, "App", null, null, null, null
                                )
                                ViewTracking.lastViewStory = ""
                                ViewTracking.lastViewTag = ""
                                ViewTracking.lastViewCate = ""
                                val purchasePrefs = activity.getSharedPreferences("purchase_data", 0)
                                helper.purchasePrefs = purchasePrefs
                                val editor = purchasePrefs.edit()
                                editor.remove("last_view_story")
                                editor.remove("last_view_tag")
                                editor.remove("last_view_cate")
                                editor.apply()
                            }
                            if (!helper.trackingDisabled) {
                                PurchaseHelper.trackOrderEvent(helper, context, event, AppAnalytics.getScreenName(ReadContentEvent.INSTANCE))
                            }
                        }
                        index++
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    PurchaseHelper.notifyResult(helper, 5)
                }
                return
            }
        }
    }

    /**
     * Stores the token on MainActivity before calling onTokenReady(0), so it is already set when
     * that call runs; target must be a TokenTask whose pageHolder is a MainPageHolder.
     */
    override fun onSuccess(result: Any?) {
        val tokenResult = result as qb.c_2
        val token = tokenResult.a
        val holder = (target as TokenTask).pageHolder as MainPageHolder
        MainActivity.installationToken = token
        holder.activity.onTokenReady(0)
    }

    override fun p(descriptor: dq.w_2): aq.s_2 {
        return this
    }

    override fun q(): aq.s_2 {
        return this
    }

    override fun r(): aq.s_2 {
        return this
    }

    override fun s(): aq.s_2 {
        return this
    }

    override fun t(type: qr.w_2): aq.s_2 {
        return this
    }

    /**
     * Stores a copy, so later changes to the caller's map do not reach the stored one.
     */
    override fun u(map: Map<*, *>?) {
        val copy = HashMap(map)
        (target as wt.b_2).set(copy)
    }

    /**
     * isLinkOpening is raised before openLink runs and is not reset here.
     */
    override fun v(link: String?) {
        val activity = target as MainActivity
        MainActivity.isLinkOpening = true
        activity.openLink(link, "")
    }

    // Resolves the STS endpoint from the region, FIPS, dual-stack and custom endpoint settings.
    override suspend fun w(request: e7.x_2): p6.a_2 {
        // All settings come from the p4.f_2 target; a custom endpoint URL is taken from the h
        // field of config.h.
        val config = target as p4.f_2
        val useGlobalEndpoint: Boolean? = false
        val region: String? = config.d
        val useDualStack: Boolean? = config.Z
        val useFips: Boolean? = config.u0
        val customEndpoint: m7.o_2? = config.h
        val endpointUrl: String? = customEndpoint?.h
        gd.m_2.a(request.a, n6.m_2.a) as String
        val partitions: List<*> = s4.b_2.a
        val partition: e5.b_2? = ge_2.a(region, partitions)
        val urlCompanion: m7.n_2 = m7.o_2.i_2
        val endpoint: p6.a_2
        if (partition != null && useGlobalEndpoint == true && endpointUrl == null && region != null
            && useFips == useGlobalEndpoint && useDualStack == useGlobalEndpoint
        ) {
            when (region) {
                "ap-northeast-1" -> {
                    val url = m7.n_2.a(urlCompanion, "https://sts.amazonaws.com")
                    val attributes = gd.m_2.c()
                    val signingKey = p6.b_2.a
                    val authOptions = p9_2.c(l9_2.a(17, "us-east-1"))
                    attributes.b(signingKey, authOptions)
                    endpoint = p6.a_2(url, attributes)
                }
                "ap-south-1" -> {
                    val url = m7.n_2.a(urlCompanion, "https://sts.amazonaws.com")
                    val attributes = gd.m_2.c()
                    val signingKey = p6.b_2.a
                    val authOptions = p9_2.c(l9_2.a(17, "us-east-1"))
                    attributes.b(signingKey, authOptions)
                    endpoint = p6.a_2(url, attributes)
                }
                "ap-southeast-1" -> {
                    val url = m7.n_2.a(urlCompanion, "https://sts.amazonaws.com")
                    val attributes = gd.m_2.c()
                    val signingKey = p6.b_2.a
                    val authOptions = p9_2.c(l9_2.a(17, "us-east-1"))
                    attributes.b(signingKey, authOptions)
                    endpoint = p6.a_2(url, attributes)
                }
                "ap-southeast-2" -> {
                    val url = m7.n_2.a(urlCompanion, "https://sts.amazonaws.com")
                    val attributes = gd.m_2.c()
                    val signingKey = p6.b_2.a
                    val authOptions = p9_2.c(l9_2.a(17, "us-east-1"))
                    attributes.b(signingKey, authOptions)
                    endpoint = p6.a_2(url, attributes)
                }
                "aws-global" -> {
                    val url = m7.n_2.a(urlCompanion, "https://sts.amazonaws.com")
                    val attributes = gd.m_2.c()
                    val signingKey = p6.b_2.a
                    val authOptions = p9_2.c(l9_2.a(17, "us-east-1"))
                    attributes.b(signingKey, authOptions)
                    endpoint = p6.a_2(url, attributes)
                }
                "ca-central-1" -> {
                    val url = m7.n_2.a(urlCompanion, "https://sts.amazonaws.com")
                    val attributes = gd.m_2.c()
                    val signingKey = p6.b_2.a
                    val authOptions = p9_2.c(l9_2.a(17, "us-east-1"))
                    attributes.b(signingKey, authOptions)
                    endpoint = p6.a_2(url, attributes)
                }
                "eu-central-1" -> {
                    val url = m7.n_2.a(urlCompanion, "https://sts.amazonaws.com")
                    val attributes = gd.m_2.c()
                    val signingKey = p6.b_2.a
                    val authOptions = p9_2.c(l9_2.a(17, "us-east-1"))
                    attributes.b(signingKey, authOptions)
                    endpoint = p6.a_2(url, attributes)
                }
                "eu-north-1" -> {
                    val url = m7.n_2.a(urlCompanion, "https://sts.amazonaws.com")
                    val attributes = gd.m_2.c()
                    val signingKey = p6.b_2.a
                    val authOptions = p9_2.c(l9_2.a(17, "us-east-1"))
                    attributes.b(signingKey, authOptions)
                    endpoint = p6.a_2(url, attributes)
                }
                "eu-west-1" -> {
                    val url = m7.n_2.a(urlCompanion, "https://sts.amazonaws.com")
                    val attributes = gd.m_2.c()
                    val signingKey = p6.b_2.a
                    val authOptions = p9_2.c(l9_2.a(17, "us-east-1"))
                    attributes.b(signingKey, authOptions)
                    endpoint = p6.a_2(url, attributes)
                }
                "eu-west-2" -> {
                    val url = m7.n_2.a(urlCompanion, "https://sts.amazonaws.com")
                    val attributes = gd.m_2.c()
                    val signingKey = p6.b_2.a
                    val authOptions = p9_2.c(l9_2.a(17, "us-east-1"))
                    attributes.b(signingKey, authOptions)
                    endpoint = p6.a_2(url, attributes)
                }
                "eu-west-3" -> {
                    val url = m7.n_2.a(urlCompanion, "https://sts.amazonaws.com")
                    val attributes = gd.m_2.c()
                    val signingKey = p6.b_2.a
                    val authOptions = p9_2.c(l9_2.a(17, "us-east-1"))
                    attributes.b(signingKey, authOptions)
                    endpoint = p6.a_2(url, attributes)
                }
                "sa-east-1" -> {
                    val url = m7.n_2.a(urlCompanion, "https://sts.amazonaws.com")
                    val attributes = gd.m_2.c()
                    val signingKey = p6.b_2.a
                    val authOptions = p9_2.c(l9_2.a(17, "us-east-1"))
                    attributes.b(signingKey, authOptions)
                    endpoint = p6.a_2(url, attributes)
                }
                "us-east-1" -> {
                    val url = m7.n_2.a(urlCompanion, "https://sts.amazonaws.com")
                    val attributes = gd.m_2.c()
                    val signingKey = p6.b_2.a
                    val authOptions = p9_2.c(l9_2.a(17, "us-east-1"))
                    attributes.b(signingKey, authOptions)
                    endpoint = p6.a_2(url, attributes)
                }
                "us-east-2" -> {
                    val url = m7.n_2.a(urlCompanion, "https://sts.amazonaws.com")
                    val attributes = gd.m_2.c()
                    val signingKey = p6.b_2.a
                    val authOptions = p9_2.c(l9_2.a(17, "us-east-1"))
                    attributes.b(signingKey, authOptions)
                    endpoint = p6.a_2(url, attributes)
                }
                "us-west-1" -> {
                    val url = m7.n_2.a(urlCompanion, "https://sts.amazonaws.com")
                    val attributes = gd.m_2.c()
                    val signingKey = p6.b_2.a
                    val authOptions = p9_2.c(l9_2.a(17, "us-east-1"))
                    attributes.b(signingKey, authOptions)
                    endpoint = p6.a_2(url, attributes)
                }
                "us-west-2" -> {
                    val url = m7.n_2.a(urlCompanion, "https://sts.amazonaws.com")
                    val attributes = gd.m_2.c()
                    val signingKey = p6.b_2.a
                    val authOptions = p9_2.c(l9_2.a(17, "us-east-1"))
                    attributes.b(signingKey, authOptions)
                    endpoint = p6.a_2(url, attributes)
                }
                else -> {
                    val url = m7.n_2.a(urlCompanion, "https://sts." + region + "." + partition.b)
                    val attributes = gd.m_2.c()
                    val signingKey = p6.b_2.a
                    val authOptions = p9_2.c(l9_2.a(17, region))
                    attributes.b(signingKey, authOptions)
                    endpoint = p6.a_2(url, attributes)
                }
            }
        } else if (endpointUrl == null) {
            val regionPartition: e5.b_2? = if (region != null) ge_2.a(region, partitions) else null
            if (region == null || regionPartition == null) {
                throw EndpointProviderException("Invalid Configuration: Missing Region")
            }
            val dnsSuffix = regionPartition.b
            val dualStackDnsSuffix = regionPartition.c
            val supportsDualStack: Boolean? = regionPartition.e
            val supportsFips: Boolean? = regionPartition.d
            if (useFips == true && useDualStack == true) {
                if (supportsFips != true || supportsDualStack != true) {
                    throw EndpointProviderException("FIPS and DualStack are enabled, but this partition does not support one or both")
                }
                // FIPS with dual-stack uses the sts-fips prefix and the dual-stack suffix; for
                // region r and suffix s, the pieces passed are the prefix, r, '.' and s.
                endpoint = p6.a_2(a0.i.y("https://sts-fips.", region, '.', dualStackDnsSuffix, urlCompanion))
            } else if (useFips == true) {
                if (supportsFips != true) {
                    throw EndpointProviderException("FIPS is enabled but this partition does not support FIPS")
                }
                // In the aws-us-gov partition, FIPS uses the plain sts host form instead of the
                // sts-fips prefix.
                if (regionPartition.a == "aws-us-gov") {
                    endpoint = p6.a_2(m7.n_2.a(urlCompanion, "https://sts." + region + ".amazonaws.com"))
                } else {
                    endpoint = p6.a_2(a0.i.y("https://sts-fips.", region, '.', dnsSuffix, urlCompanion))
                }
            } else if (useDualStack == true) {
                if (supportsDualStack != true) {
                    throw EndpointProviderException("DualStack is enabled but this partition does not support DualStack")
                }
                endpoint = p6.a_2(a0.i.y("https://sts.", region, '.', dualStackDnsSuffix, urlCompanion))
            } else if (region == "aws-global") {
                val url = m7.n_2.a(urlCompanion, "https://sts.amazonaws.com")
                val attributes = gd.m_2.c()
                val signingKey = p6.b_2.a
                val authOptions = p9_2.c(l9_2.a(17, "us-east-1"))
                attributes.b(signingKey, authOptions)
                endpoint = p6.a_2(url, attributes)
            } else {
                endpoint = p6.a_2(a0.i.y("https://sts.", region, '.', dnsSuffix, urlCompanion))
            }
        } else {
            // A custom endpoint excludes FIPS and dual-stack; it is used as given and tagged with
            // m6.b_2.c, so the check below records SERVICE_ENDPOINT_OVERRIDE.
            if (useFips == true) {
                throw EndpointProviderException("Invalid Configuration: FIPS and custom endpoint are not supported")
            }
            if (useDualStack == true) {
                throw EndpointProviderException("Invalid Configuration: Dualstack and custom endpoint are not supported")
            }
            val url = m7.n_2.a(urlCompanion, endpointUrl)
            val attributes = gd.m_2.c()
            val overrideKey = m6.b_2.c
            attributes.b(overrideKey, true)
            endpoint = p6.a_2(url, attributes)
        }
        // After the endpoint is chosen, each attribute present on it adds a matching flag to
        // request.a; the checks are independent, so several flags may be added.
        val endpointAttributes: r6.b_2 = endpoint.b
        if (endpointAttributes.d(m6.b_2.c)) {
            m6.b_2.b(request.a, m6.c_2.SERVICE_ENDPOINT_OVERRIDE)
        }
        if (endpointAttributes.d(m6.b_2.b)) {
            m6.b_2.b(request.a, m6.c_2.ACCOUNT_ID_BASED_ENDPOINT)
        }
        val backendKey = h6.f_2.d
        // The backend flag needs both the key and the value s3express.
        if (endpointAttributes.d(backendKey) && gd.m_2.a(endpointAttributes, backendKey) == "s3express") {
            m6.b_2.b(request.a, h5.b_2.S3_EXPRESS_BUCKET)
        }
        // This flag depends on the attributes of request.c, not on the endpoint.
        if (request.c.attributes.d(w4.a_2.b)) {
            m6.b_2.b(request.a, m6.c_2.RESOLVED_ACCOUNT_ID)
        }
        return endpoint
    }

    /**
     * Only a name whose b() is exactly "b" gets a tq.b_2 built with this and 2; any other name
     * gets null.
     */
    override fun x(name: zq.f_2): sq.l_2? {
        if ("b" == name.b()) {
            return tq.b_2(this, 2)
        }
        return null
    }

    override fun y(): aq.s_2 {
        return this
    }

    override fun z(additionalAnnotations: bq.i): aq.s_2 {
        return this
    }
}

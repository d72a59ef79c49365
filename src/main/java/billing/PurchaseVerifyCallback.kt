/*
 * Handles the server's answer to a purchase check. On failure it shows purchase result dialog 5.
 * On an answer it first checks the request's status code. It then starts a VIP authority check for
 * a logged-in member. Last, it logs an order event for each server product whose store id is among
 * the purchase's SKUs: subscriptions ("subs") as "IAB" with what the reader viewed last, and
 * one-time products ("inapp") as "IAP". Any exception on that path also ends in dialog 5.
 */
package billing

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import analytics2.AppAnalytics
import analytics2.FATransitionEventParameters
import analytics2.ReadContentEvent
import analytics2.ScrollContentEvent
import app.encoding.VipAuthorityChecker
import com.android.billingclient.api.Purchase
import com.galmebex.econdailyplus.AppState
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.api.model.ServerIABDataResult
import com.galmebex.econdailyplus.helper.MemberSession
import purchase.PurchasePresenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Objects

/**
 * The product list a verified purchase is matched against (PurchasePresenter.verifyPurchaseWithServer):
 * the purchase kind of app.encoding.MultiHandler, a merged class that stays out.
 */
class PurchaseVerifyCallback(@JvmField val request: ServerPurchaseRequest) : Callback<ServerIABDataResult> {

    /**
     * No answer reached the app, so the reader gets the same result dialog, code 5, that the error
     * path of onResponse shows.
     */
    override fun onFailure(call: Call<ServerIABDataResult>, e: Throwable) {
        e.toString()
        PurchasePresenter.showPurchaseResultDialog(request.helper, 5)
        return
    }

    override fun onResponse(call: Call<ServerIABDataResult>, response: Response<ServerIABDataResult>) {
        val purchaseType: String = request.purchaseType
        val context = request.context
        val quantity: Int = 1
        val purchase: Purchase = request.purchase
        val helper: PurchasePresenter = request.helper
        try {
            response.code()
            Objects.toString(response.body())
            val result = response.body() as ServerIABDataResult?
            val statusCode = request.statusCode
            // The code checked is the status carried by the request, not the HTTP code of this
            // answer. Any value but 200, 2002 or 2007 returns here, with no VIP check and no
            // events.
            if (statusCode != 200 && statusCode != 2002 && statusCode != 2007) {
                return
            }
            val activity = helper.target as Activity?
            val memberToken: String? = MemberSession.getCookies(context)
            // Only a member with a non-empty cookie token gets the VIP check. Its result comes
            // back through VipAuthorityCallback, and the event loop below runs without waiting for
            // it.
            if (memberToken != null && memberToken != "") {
                VipAuthorityChecker().checkVipAuthority(
                    context, memberToken,
                    VipAuthorityCallback(helper, purchaseType, result, purchase)
                )
            }
            var index = 0
            // A null body makes result!! throw here, and the catch below turns that into dialog 5.
            while (index < result!!.products.size) {
                // Products the purchase doesn't name are skipped. A named product goes to the else
                // branch only when the type is "subs", and gets the IAP event below only when it
                // is "inapp"; any other type logs nothing.
                if (!purchase.skus.contains((result.products[index] as ServerIABDataResult.Product).store_id)
                    || purchaseType != "subs"
                ) {
                    if (purchase.skus.contains((result.products[index] as ServerIABDataResult.Product).store_id)
                        && purchaseType == "inapp"
                    ) {
                        val product = result.products[index] as ServerIABDataResult.Product
                        // A logged-in member is charged the original price, and anyone else the
                        // discount price when it is above zero. For example, with original 150.4
                        // and discount 99.6, a guest gives round(99.6) = 100 and a member gives
                        // 150.
                        val price: Int = if (MainActivity.isLoggedIn()) {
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
                        // When helper.bound is true, the event is built but not tracked.
                        if (!helper.bound) {
                            PurchasePresenter.trackOrderEvent(helper, context, event, AppAnalytics.getScreenName(ScrollContentEvent.INSTANCE))
                        }
                    }
                } else {
                    // The subscription branch needs helper.target to be an Activity. If it isn't,
                    // activity!! throws, which ends in dialog 5.
                    val prefs = activity!!.getSharedPreferences("purchase_data", Context.MODE_PRIVATE)
                    helper.preferences = prefs
                    val lastViewStory = prefs.getString("last_view_story", "")
                    val lastViewCate = (helper.preferences as SharedPreferences).getString("last_view_cate", "")
                    val lastViewTag = (helper.preferences as SharedPreferences).getString("last_view_tag", "")
                    val product = result.products[index] as ServerIABDataResult.Product
                    val price: Int = if (MainActivity.isLoggedIn()) {
                        Integer.parseInt(Math.round(product.product_originalprice).toString())
                    } else if (product.product_discountprice <= 0.0f) {
                        Integer.parseInt(Math.round(product.product_originalprice).toString())
                    } else {
                        Integer.parseInt(Math.round(product.product_discountprice).toString())
                    }
                    val event: FATransitionEventParameters
                    // With no stored last-viewed story, tag or category, the event carries no
                    // attribution fields.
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
                        // Both the in-memory values and the stored keys are cleared, so a later
                        // purchase isn't credited to the same reading.
                        AppState.lastViewStory = ""
                        AppState.lastViewTag = ""
                        AppState.lastViewCate = ""
                        val purchasePrefs = activity.getSharedPreferences("purchase_data", Context.MODE_PRIVATE)
                        helper.preferences = purchasePrefs
                        val editor = purchasePrefs.edit()
                        editor.remove("last_view_story")
                        editor.remove("last_view_tag")
                        editor.remove("last_view_cate")
                        editor.apply()
                    }
                    if (!helper.bound) {
                        PurchasePresenter.trackOrderEvent(helper, context, event, AppAnalytics.getScreenName(ReadContentEvent.INSTANCE))
                    }
                }
                index++
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PurchasePresenter.showPurchaseResultDialog(helper, 5)
        }
        return
    }
}

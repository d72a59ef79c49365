/*
 * Applies an `SNvalidation` reply to `IabFragment`'s promo views. On "success" it records the user
 * in `SettingsCache`, fills or hides the promo card from the JSON in `messageField`, refreshes the
 * current subscription page and saves the SKU and serial per user in preferences. On "failed" it
 * shows an error on the promo field chosen by `infoCode`. Any other result gets a generic error.
 * `statusDialog` is dismissed on every path that reaches the end or the outer catch.
 */
package iab

import android.content.Context
import android.util.Log
import android.view.View
import app.audio.player.SettingsCache
import com.galmebex.econdailyplus.helper.MemberSession
import com.galmebex.econdailyplus.api.model.SNvalidation
import org.json.JSONObject

/**
 * Shows the result of a promo serial-number validation on [IabFragment].
 */
internal class PromoValidationContinuation(
    private val fragment: IabFragment,
    private val response: SNvalidation,
) {
    fun invokeSuspend() {
        try {
            // Fails early when the binding is not initialized
            fragment.dataBinding
            val act = IabFragment.fromPage
            // The match is case-sensitive, so "Success" goes to the generic error branch.
            if (response.result.equals("success")) {
                IabFragment.snValidation.toString()
                // Marks the current user, keyed by user id, as having a validated code.
                SettingsCache.cacheMap[MemberSession.getUserId(fragment.requireContext())] = true

                // If `payload` or `SKU` is missing, the text is "null`". `JSONObject` rejects
                // that, and the outer catch then hides all three promo layouts.
                val rawBody = response.payload?.SKU?.messageField.toString()
                val promoJson = JSONObject(rawBody)
                SettingsCache.cachedConfig = JSONObject(
                    response.payload?.SKU?.messageField.toString()
                )

                // `getString` also turns a boolean true into "true". A missing "title", "text",
                // "price" or "timeInterval" throws into the outer catch. For example, price "100"
                // shows the fixed discount label followed by 100.
                if (promoJson.has("show") && promoJson.getString("show") == "true") {
                    fragment.dataBinding.setProductName(promoJson.getString("title"))
                    fragment.dataBinding.setInfoText(promoJson.getString("text"))
                    fragment.dataBinding.setPromoText("折抵 " + promoJson.getString("price"))
                    fragment.dataBinding.setSubtitleText(
                        promoJson.getString("timeInterval") + " 前有效")
                    fragment.dataBinding.promoEndLayout.visibility = View.VISIBLE
                } else {
                    // Only the mask is hidden. The end layout keeps its current visibility.
                    fragment.dataBinding.promoMaskLayout.visibility = View.GONE
                }
                fragment.dataBinding.promoStartLayout.visibility = View.GONE

                // `instantiateItem` on the current index returns that page's fragment. A null
                // adapter makes the cast throw, which the outer catch handles.
                val fragmentA =
                    fragment.dataBinding.viewPager.adapter?.instantiateItem(
                        fragment.dataBinding.viewPager,
                        fragment.dataBinding.viewPager.currentItem,
                    ) as IabSubsFragment
                try {
                    // Scrolls to the first row after the headers: with 2 headers, position 2.
                    // Failures here are only logged.
                    fragmentA.refreshData()
                    fragmentA.fragmentBinding?.recyclerView
                        ?.scrollToPosition(fragmentA.countHeaderItems())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A null `tempSKU` makes `putString` act as a remove. The later read then gives
                // "", and the serial key becomes id + "__SN".
                val tempSKU = response.payload?.SKU?.SKU?.toString()
                val tempSNnumber = fragment.dataBinding.promoEditText.text.toString()
                val act = IabFragment.fromPage
                fragment.requireContext()?.let { ctx ->
                    try {
                        val accountSp =
                            ctx.getSharedPreferences("EdnAppPromoData", Context.MODE_PRIVATE)
                        accountSp
                            .edit()
                            .putString(
                                MemberSession.getUserId(fragment.requireContext()) + "_promo_SKU",
                                tempSKU,
                            ).apply()
                        // `apply` updates the in-memory copy at once, so this read sees the SKU
                        // just written. For example, user "u1" and SKU "p1" give keys
                        // "u1_promo_SKU" and "u1_p1_SN".
                        val promoSku =
                            accountSp.getString(
                                MemberSession.getUserId(fragment.requireContext()) + "_promo_SKU",
                                "",
                            )
                        accountSp
                            .edit()
                            .putString(
                                MemberSession.getUserId(fragment.requireContext()) +
                                    "_" +
                                    promoSku +
                                    "_SN",
                                tempSNnumber,
                            ).apply()

                        Log.d(
                            "IabFragment",
                            "v3.19.0 temp_SKU: " +
                                promoSku +
                                " / temp_SNnumber:" +
                                accountSp.getString(
                                    MemberSession.getUserId(fragment.requireContext()) +
                                        "_" +
                                        promoSku +
                                        "_SN",
                                    "",
                                ),
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (response.result.equals("failed")) {
                IabFragment.snValidation.toString()
                // 9201–9203 show a failure with the code. 9301 and 9302 say the serial was already
                // used or redeemed, 9303 asks for re-entry, and 9304 and 9305 say the offer has
                // ended. Other codes show the generic invalid-code text.
                when (response.infoCode) {
                    9201 -> {
                        fragment.dataBinding.promoTextField.error = "兌換失敗（錯誤代碼 9201）"
                    }

                    9202 -> {
                        fragment.dataBinding.promoTextField.error = "兌換失敗（錯誤代碼 9202）"
                    }

                    9203 -> {
                        fragment.dataBinding.promoTextField.error = "兌換失敗（錯誤代碼 9203）"
                    }

                    9301 -> {
                        fragment.dataBinding.promoTextField.error = "此序號已被使用（錯誤代碼 9301）"
                    }

                    9302 -> {
                        fragment.dataBinding.promoTextField.error = "此序號已被兌換（錯誤代碼 9302）"
                    }

                    9303 -> {
                        fragment.dataBinding.promoTextField.error = "序號錯誤，請重新輸入（錯誤代碼 9303）"
                    }

                    9304 -> {
                        fragment.dataBinding.promoTextField.error =
                            "兌換失敗，此優惠活動已截止（錯誤代碼 9304）"
                    }

                    9305 -> {
                        fragment.dataBinding.promoTextField.error =
                            "兌換失敗，此優惠活動已截止（錯誤代碼 9305）"
                    }

                    else -> {
                        fragment.dataBinding.promoTextField.error = "代碼無效，可能是此折扣碼已失效或輸入錯誤"
                    }
                }
            } else {
                fragment.dataBinding.promoTextField.error = "代碼無效，可能是此折扣碼已失效或輸入錯誤"
            }
            // Dismissed only after the views are updated. If an exception skips this, the catch
            // below dismisses the dialog instead.
            IabFragment.statusDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
            // Nested, because the dialog or the binding may throw again here. A second failure is
            // only printed.
            try {
                IabFragment.statusDialog.dismiss()
                fragment.dataBinding.promoMaskLayout.visibility = View.GONE
                fragment.dataBinding.promoStartLayout.visibility = View.GONE
                fragment.dataBinding.promoEndLayout.visibility = View.GONE
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}

/*
 * Routes clicks from views of an IabFragment to fragment actions, using an integer code fixed when
 * the listener is built. Each branch reads or changes state on the fragment, such as subscription
 * query flags, retryCount, productLoader and the data-binding views. Some branches also show the
 * shared static statusDialog. The promo-code branch hands the network work to PromoRequestSender
 * on an IO coroutine. Most branches catch any exception and print it, so a failing click does not
 * end the app.
 */
package iab

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import analytics2.AppAnalytics
import analytics2.EventSource
import analytics2.ReadArticleState
import analytics2.SpecialEventParameters
import com.galmebex.econdailyplus.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// One listener for several views of IabFragment; action selects what the click does.
class ClickHandler(private val fragment: IabFragment, private val action : Int) : View.OnClickListener {
    /**
     * The clicked view v is ignored; the behaviour depends only on action.
     */
    override fun onClick(v: View?) {
        when (action) {
            // Retry path: show the status dialog, query product details again and reconnect
            // billing as needed, then hide the error layout.
            0 -> {
                IabFragment.statusDialog.show(fragment.requireActivity().supportFragmentManager, "Dialog")
                // A query starts when either the purchase step or the query step is unfinished,
                // and retryCount starts again at 30.
                if (!fragment.subsPurchaseDone || !fragment.subsQueryDone) {
                    fragment.retryCount = 30
                    fragment.subsQueryNeeded = true
                    fragment.queryProductDetails()
                }
                // The non-null assertion requires billingReady to hold a value before this click;
                // this check runs even when the query above also ran.
                if (!fragment.viewModel.billingReady.value!!) {
                    fragment.subsQueryNeeded = true
                    fragment.viewModel.reconnect()
                }
                fragment.dataBinding.errorLayout.visibility = View.GONE
            }
            1 -> {
                fragment.dataBinding.giftMainLayout.visibility = View.GONE
            }
            // Closes the promo panel; the context check keeps requireContext from throwing when
            // the fragment is detached.
            2 -> {
                try {
                    if (fragment.context != null) {
                        val imm = fragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            fragment.dataBinding.promoEditText
                                .windowToken, 0
                        )
                    }
                    fragment.setPromoVisible(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Same as action 2, but also shows the discount information after the panel closes.
            3 -> {
                try {
                    if (fragment.context != null) {
                        val imm = fragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            fragment.dataBinding.promoEditText
                                .windowToken, 0
                        )
                    }
                    fragment.setPromoVisible(false)
                    fragment.showDiscountInfo()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Actions 4 and 5 both only close the promo panel.
            4 -> {
                try {
                    fragment.setPromoVisible(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                try {
                    fragment.setPromoVisible(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The keyboard is hidden in both branches, but the promo panel is closed only when
            // billing is not available.
            6 -> {
                try {
                    if (fragment.isBillingAvailable) {
                        val imm = fragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            fragment.dataBinding.promoEditText
                                .windowToken, 0
                        )
                    } else {
                        val imm = fragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            fragment.dataBinding.promoEditText
                                .windowToken, 0
                        )
                        fragment.setPromoVisible(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            7 -> {
                try {
                    // Submit promo code: the assertion requires the field to have text, and only a
                    // non-empty code is sent; otherwise the else branch flags the field instead.
                    if (fragment.dataBinding.promoEditText.text!!.length > 0) {
                        fragment.dataBinding.promoTextField.error = null
                        val imm = fragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(fragment.dataBinding.promoEditText
                                .windowToken, 0)
                        IabFragment.statusDialog.show(fragment.requireActivity().supportFragmentManager, "Dialog")
                        // PromoRequestSender runs on an IO thread, so the request does not block
                        // the UI thread.
                        GlobalScope.launch(Dispatchers.IO) {
                            PromoRequestSender(fragment).invokeSuspend()
                        }
                    } else {
                        fragment.dataBinding.promoTextField.error = ""
                    }
                    // The code is logged for both empty and non-empty input, after the branch
                    // above.
                    fragment.logPromoCodeUse(fragment.dataBinding.promoEditText.text.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Closes the status dialog opened above, so a failure does not leave it on
                    // screen.
                    IabFragment.statusDialog.dismiss()
                }
            }
            8 -> {
                fragment.dataBinding.giftMainLayout.visibility = View.GONE
            }
            9 -> {
                // The safe call makes this a no-op when no productLoader is set.
                fragment.productLoader?.onBackPress()
            }
            10 -> {
                // Opens the FAQ page; analytics is sent first, and only when the fragment still
                // has a context.
                if (fragment.productLoader != null) {
                    val context = fragment.context
                    if (context != null) {
                        try {
                            // Only the second field carries a value, a fixed label; every other
                            // field is null.
                            val param = SpecialEventParameters(null, "常見問題", null, null, null, null, null, null, null, null, null, null)
                            AppAnalytics.sendEvent(
                                context, "click_item",
                                "order_event", fragment.pageId, AppAnalytics.buildTrackingPathWithParent(
                                    EventSource.app_other,
                                    ReadArticleState.INSTANCE, null
                                ),
                                "app_other", AppAnalytics.getSubTypeLabel(
                                    ReadArticleState.INSTANCE
                                ),
                                null, null, param, null, null
                            )
                            // Stored after the event is sent, so later events can refer to this
                            // page as the previous one.
                            AppAnalytics.previousPage = fragment.pageId
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Runs even when the analytics call above throws, because its try block wraps
                    // only the logging.
                    fragment.productLoader?.onSelect("Question", "", "")
                }
            }
            else -> {
                // Any other action either starts the paywall helper, which requires the host
                // activity to be MainActivity, or shows loading when a billing helper already
                // exists.
                if (IabFragment.billingHelper == null) {
                    (fragment.activity as MainActivity).initPaywallHelper()
                } else {
                    fragment.showLoading()
                }
            }
        }
    }
}

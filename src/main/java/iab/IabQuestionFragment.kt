/*
 * Shows a web page inside the app and records analytics when the page is a question page.
 * `newInstance` stores the page type, the hideNav flag and a URL in the arguments: a fixed URL for
 * "Question", the caller's `param2` for "SalesInfo". Android runs `onCreateView` before
 * `onActivityCreated`, so `dataBinding` is set before the WebView is configured.
 * `onActivityCreated` sets dark mode and settings, adds the `QuestionJsBridge` object, loads the
 * URL and sets the title. `onDestroyView` hands `shareText` to `AppAnalytics.previousPage`.
 */
package iab

import analytics2.AppAnalytics
import analytics2.EventCategory
import analytics2.EventSource
import analytics2.ReadArticleState
import analytics2.CollectContentEvent
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.QuestionWebBaseBinding
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

class IabQuestionFragment : Fragment() {
    /**
     * Set by the host. While it is null, the back icon does nothing.
     */
    var jsBridge: OnResultListener? = null
    /**
     * Assigned in `onCreateView`. Reading it before that throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var dataBinding: QuestionWebBaseBinding

    /**
     * Stays empty unless the type is "Question". A "SalesInfo" page therefore leaves
     * `previousPage` as "" when its view is destroyed.
     */
    @JvmField var shareText = ""

    // Each page keeps its own type and URL in its arguments, which also survive re-creation.
    private val type: String get() = arguments?.getString("type") ?: ""
    /**
     * Gives "" when no URL was stored (a type other than the two known ones) and null only when
     * the arguments themselves are missing.
     */
    private val url: String? get() = arguments?.getString("url", "")

    companion object {
        @JvmStatic
        fun newInstance(
            void: String,
            param2: String,
            hideNav: Boolean,
        ) = IabQuestionFragment().apply {
            // For "Question", `param2` is ignored. Any type other than "Question" or "SalesInfo"
            // gets no "url" entry.
            arguments = Bundle().apply {
                putString("type", void)
                putBoolean("hideNav", hideNav)
                when (void) {
                    "Question" -> {
                        putString("url", "https://news.example/api/v1/vip/webview/qa_android")
                    }

                    "SalesInfo" -> {
                        putString("url", param2)
                    }
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only runs where the WebView supports forced dark. In `WebSettingsCompat`, 2 is
        // FORCE_DARK_ON and 0 is FORCE_DARK_OFF. Any `themeMode` other than 2002 or 2001 leaves
        // the WebView default.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            if (MainActivity.themeMode == 2002) {
                WebSettingsCompat.setForceDark(
                    dataBinding.webView.settings,
                    2,
                )
            }
            if (MainActivity.themeMode == 2001) {
                WebSettingsCompat.setForceDark(
                    dataBinding.webView.settings,
                    0,
                )
            }
        }
        // Skipped when the fragment has no context.
        context?.resources?.let { resources ->
            dataBinding.webView.setBackgroundColor(resources.getColor(R.color.white))
        }
        // Compatibility mode lets a secure page still load some insecure subresources.
        dataBinding.webView.settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        dataBinding.webView.settings.setJavaScriptEnabled(true)
        dataBinding.webView.settings.setDomStorageEnabled(true)
        dataBinding.webView.settings.setAllowFileAccess(true)

        // Page scripts reach the bridge as `window.AndroidEDNFunction`. It is added before
        // `loadUrl` so the first page load already sees it.
        dataBinding.webView.addJavascriptInterface(QuestionJsBridge(this), "AndroidEDNFunction")

        url?.let { dataBinding.webView.loadUrl(it) }
        dataBinding.webView.setWebViewClient(AuthWebViewClient(1))

        // Back hands the close to the page's host (OnResultListener, which removes this page).
        dataBinding.iconBack.setOnClickListener { jsBridge?.onResult(true) }
        // Analytics errors are printed and swallowed, so the page stays usable.
        try {
            if (activity != null) {
                // Other types leave the title at its layout default. `INVISIBLE` keeps the title's
                // space, unlike `GONE`.
                if (type.equals("Question")) {
                    dataBinding.titleView.visibility = View.VISIBLE
                    // Kept so that `onDestroyView` can pass the same screen name on as the
                    // previous page.
                    shareText = AppAnalytics.getScreenName(
                        CollectContentEvent.INSTANCE,
                    )
                    AppAnalytics.sendScreenViewShort(
                        activity!!,
                        EventCategory.order_event,
                        shareText,
                        AppAnalytics.buildTrackingPathWithParent(
                            EventSource.app_other,
                            ReadArticleState.INSTANCE,
                            null,
                        ),
                        "app_other",
                        AppAnalytics.getSubTypeLabel(ReadArticleState.INSTANCE),
                    )
                } else if (type.equals("SalesInfo")) {
                    dataBinding.titleView.visibility = View.INVISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The `false` flag leaves attaching the view to the fragment manager.
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_iab_question,
            container,
            false,
        )
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppAnalytics.previousPage = shareText
    }
}

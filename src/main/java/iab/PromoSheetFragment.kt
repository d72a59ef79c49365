/*
 * Shows a bottom sheet with a fixed promo-code notice, rendered as HTML in a WebView. When the
 * view is created, the code reads two theme colours from resources and builds a styled HTML page
 * around noticeHtml, chosen by IabFragment.layoutThemeType. It then sets the WebView's force-dark
 * mode from MainActivity.themeMode or the system night mode. The page loads with the app assets as
 * its base URL.
 */
package iab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import dialog.BaseBottomSheetFragment

class PromoSheetFragment : BaseBottomSheetFragment() {
    /**
     * Fixed list markup that goes into the page body; the coupon_notice class matches the
     * font-size rule in the page's CSS.
     */
    val noticeHtml = "<ul class='coupon_notice'><li>取得方式：複製信件內的折扣碼，輸入並點擊「使用」；折扣碼不得與其他優惠或折扣碼同時使用。</li><li>注意事項：各折扣活動詳盡說明，請依照原專屬活動頁／信件說明為主。</li><li>相關聲明：使用折扣碼時，請自行確認所登入之會員資料均為正確，若因資料不全或錯誤或任何電腦、網路、行動裝置設定或其他不可預期之問題，本公司恕不負責亦不補發。</li><li>彈性補充：請於期限內使用折扣碼，逾期視為放棄，系統將不再另外補發。</li></ul>"
    /**
     * Nullable and assigned only in onCreateView.
     */
    var webView: WebView? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val dataView = inflater.inflate(R.layout.subs_promo_bottom_sheet_content, container, false)
        webView = dataView.findViewById<View>(R.id.subs_promo_bottom_sheet_webView) as WebView
        // Masking with 0xFFFFFF drops the alpha byte, and %06X writes six uppercase hex digits;
        // for example, 0xFF333333 becomes "#333333".
        val backgroundColor = String.format("#%06X", (0xFFFFFF.and(context?.resources!!.getColor(R.color.WhiteToGray))))
        val textColor = String.format("#%06X", (0xFFFFFF.and(context?.resources!!.getColor(R.color.Gray1))))
        // Theme types: 2001 light, 2002 dark, 2003 follows the system night mode
        val descString = if (IabFragment.layoutThemeType == 2001 || (IabFragment.layoutThemeType == 2003 && !IabFragment.isForcedNightMode(requireContext()))) {
            "<!DOCTYPE html><html><head><style type=\"text/css\">html{font-size:62.5%;color:${textColor};background:${backgroundColor}}body{margin:0;padding:0}.coupon_notice{font-size:1.6rem}li{line-height:145%;margin-bottom:14px}</style>\n</head><body>${noticeHtml}</body></html>"
        } else if (IabFragment.layoutThemeType == 2002 || (IabFragment.layoutThemeType == 2003 && IabFragment.isForcedNightMode(requireContext()))) {
            "<!DOCTYPE html><html><head><style type=\"text/css\">html{font-size:62.5%;color:${textColor};background:${backgroundColor}}body{margin:0;padding:0}.coupon_notice{font-size:1.6rem}li{line-height:145%;margin-bottom:14px}</style></head><body>${noticeHtml}</body></html>"
        } else {
            ""
        }
        // Force-dark is changed only when the WebView supports it; if neither condition matches,
        // the setting stays at its default.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            if (MainActivity.themeMode == 2002 || (IabFragment.layoutThemeType == 2003 && IabFragment.isForcedNightMode(requireContext()))) {
                WebSettingsCompat.setForceDark(webView!!.settings, WebSettingsCompat.FORCE_DARK_ON)
            }
            if (MainActivity.themeMode == 2001 || (IabFragment.layoutThemeType == 2003 && !IabFragment.isForcedNightMode(requireContext()))) {
                WebSettingsCompat.setForceDark(webView!!.settings, WebSettingsCompat.FORCE_DARK_OFF)
            }
        }
        webView?.setBackgroundColor(context?.resources!!.getColor(R.color.white))
        val webSettings = webView?.settings
        webSettings?.javaScriptEnabled = true
        // The utf-8 encoding is needed for the Chinese notice text, and the asset base URL lets
        // relative references in the page resolve inside the app.
        webView?.loadDataWithBaseURL("file:///android_asset/", descString, "text/html", "utf-8", null)
        return dataView
    }
}

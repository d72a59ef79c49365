/*
 * Turns the app's category and screen objects into label and path strings, and sends analytics
 * events through the FirebaseAnalytics instance held in the shared `analytics` field. Each send
 * method (sendEvent, sendStoryEvent, logDebugEvent, sendScreenViewFull) first fetches that
 * instance from its context. It then builds a base bundle, which it installs as default event
 * parameters, and a per-event bundle, which it passes to logEvent. putLoginInfo and putDateParts
 * fill the base bundle, and setUserProperties writes user properties through the same field, so
 * they only take effect after a send method has set it. The same object also opens URLs in the
 * in-app or the external browser and reformats publication dates.
 */
package analytics2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.inappbrowser.ui.BrowserState
import com.galmebex.econdailyplus.helper.MemberSession
import com.google.firebase.analytics.FirebaseAnalytics
import com.galmebex.econdailyplus.EdnInAppBrowserActivity
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.lib.inappbrowser.InAppBrowserActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object AppAnalytics {

    /**
     * Null until a send method runs, then replaced on every send. Every call through it uses `?.`,
     * so while it is null, user ids, user properties, defaults and events are all skipped.
     */
    @JvmStatic var analytics: FirebaseAnalytics? = null
    /**
     * Starts as "entrance". sendEvent and sendScreenViewFull copy it into custom_previous_page. No
     * method in this object assigns it, and sendStoryEvent takes its own previousPage parameter
     * instead.
     */
    @JvmStatic var previousPage = "entrance"
    @JvmStatic var pageName = ""

    // --- Category tracking paths ---

    @JvmStatic
    fun buildTrackingPath(appType: EventSource, subType: CategoryBase): String {
        // Passing a null parent makes the trailing key come from subType itself.
        return buildTrackingPathWithParent(appType, subType, null)
    }

    @JvmStatic
    fun buildTrackingPathWithParent(appType: EventSource, subType: CategoryBase, parentSubType: CategoryBase?): String {
        val appLabel = appType.value
        val subTypeLabel = getSubTypeLabel(subType)

        // A parent, when given, wins over the subType's own key, even if the parent's key is null.
        val subId = if (parentSubType != null) {
            getSubTypeKey(parentSubType)
        } else {
            getSubTypeKey(subType)
        }

        return when {
            // For audio lessons the key segment is added only when a key exists. Without a parent,
            // a key exists only when both article id and article title are set.
            subType is ListeningAudioLesson -> {
                if (subId != null) {
                    "demoapp > $appLabel > $subTypeLabel > $subId"
                } else {
                    "demoapp > $appLabel > $subTypeLabel"
                }
            }
            // These three cases always append the key. A null subId is rendered by the string
            // template as the text "null". For example, ClickArticleState.INSTANCE with no parent
            // has no key in getSubTypeKey, so the path ends in " > null". The two INSTANCE checks
            // use equality, while the other branches test the type.
            subType is Category2 ||
            subType == ClickArticleState.INSTANCE ||
            subType == ViewArticleState.INSTANCE -> {
                "demoapp > $appLabel > $subTypeLabel > $subId"
            }
            else -> {
                "demoapp > $appLabel > $subTypeLabel"
            }
        }
    }

    @JvmStatic
    fun getSubTypeLabel(subType: CategoryBase): String {
        return when {
            subType is ListeningIndex -> "0,首頁"
            subType is ListeningHistory -> "in App browser"
            subType is TrackingArticleState -> "0,類別選單頁"
            // The same format as getSubTypeKey uses for Category2, which is why a Category2 path
            // without a parent repeats the segment.
            subType is Category2 -> "${subType.id},${subType.name}"
            subType is RecommendCategory -> "0,追蹤"
            subType is HotCategory -> "0,收藏"
            subType is AudioLessonSearch -> "0,通知"
            subType is AudioLessonIndex -> "0,推薦"
            subType is AudioLessonDetail -> "0,歷史推播"
            subType is AudioLessonPlay -> "0,分享"
            subType is EmptyArticleState -> "0,早安範例媒體"
            subType is ListeningFavorite -> "0,課程"
            subType is ListeningAudioLesson -> "${subType.audioLessonId},${subType.audioLessonTitle}"
            subType is ClickArticleState -> "0,新聞報紙"
            subType is ShareArticleState -> "0,搜尋"
            subType is ReadArticleState -> "0,商品訂購"
            subType is AudioLessonList -> "0,會員"
            subType is DefaultCategory -> "0,設定"
            subType is ViewArticleState -> "0,作者列表"
            subType is AllCategory -> "0,FAB"
            else -> ""
        }
    }

    @JvmStatic
    fun getSubTypeKey(subType: CategoryBase): String? {
        return when {
            subType is Category2 -> "${subType.id},${subType.name}"
            subType is SubCategory -> "${subType.subId},${subType.subName}"
            subType is ListeningAudioLesson -> {
                val artId = subType.audioLessonArtId
                val artTitle = subType.audioLessonArtTitle
                // Both article fields must be non-null. If either is missing the result is null,
                // and an audio-lesson path then stops at its label.
                if (artId != null && artTitle != null) {
                    "$artId,$artTitle"
                } else null
            }
            else -> null
        }
    }

    /**
     * Returns "id,name" for a category or sub-category, null for anything else.
     */
    @JvmStatic
    fun getItemKey(subType: CategoryBase?): String? {
        // Matches the first two branches of getSubTypeKey. A null argument and audio lessons both
        // fall through to null.
        return when {
            subType is Category2 -> "${subType.id},${subType.name}"
            subType is SubCategory -> "${subType.subId},${subType.subName}"
            else -> null
        }
    }

    @JvmStatic
    fun toStoryEventType(pageFromType: PageFromType?): EventCategory {
        return when (pageFromType) {
            PageFromType.Paper -> EventCategory.story_event_paper
            PageFromType.Preview -> EventCategory.member_event
            else -> EventCategory.story_event
        }
    }

    @JvmStatic
    fun getScreenName(screenView: ScreenView): String {
        return when (screenView) {
            is HomePage -> "首頁"

            // Subscription, member and drawer
            is ReadContentEvent -> "訂購/訂購方案/範例媒體數位訂閱"
            is ScrollContentEvent -> "訂購/訂購方案/課程"
            is CollectContentEvent -> "訂購/常見問題"
            is ProfileVeryNewAuthor -> "會員/會員資訊"
            is ProfileVeryHotAuthor -> "會員/會員登入"
            is EventKeys -> "會員/會員登入"
            is ProfileHistory -> "drawer/設定"
            is FavoriteContentEvent -> "drawer/關於我們"

            // Subscription & Sharing
            is PageViewEvent -> "分享/訂戶專屬分享說明"
            is DefaultArticleType -> "追蹤/訂戶專屬分享說明"
            is PlayContentEvent -> "收藏/訂戶專屬分享說明"
            is ReplayContentEvent -> "報紙/訂戶專屬分享說明"
            is SearchArticleType -> "搜尋/訂戶專屬分享說明"
            is ClickContentEvent -> "分享/訂戶專屬分享紀錄"
            is FavoriteArticleType -> "追蹤/訂戶專屬分享紀錄"
            is PauseContentEvent -> "收藏/訂戶專屬分享紀錄"
            is DownloadContentEvent -> "報紙/訂戶專屬分享紀錄"
            is ProfileFavorite -> "搜尋/訂戶專屬分享紀錄"

            // My pages
            is PersonalCategoryMenu -> "My Demo/類別選單頁"
            is ListArticleType -> "通知/主頁"
            is HomeArticleType -> "推薦/主頁"
            is RecommendArticleType -> "歷史推播/主頁"
            is ShareContentEvent -> "分享/訂戶專屬分享紀錄"
            is PushHistoryArticle -> "歷史推播/文章/${screenView.newsId} - ${screenView.title}"

            // Course
            is FinanceAudioSchoolLessonContent -> "課程/課程內容/${screenView.projectName}"
            is FinanceAudioSchoolLessonProject -> "課程/課程簡介/${screenView.projectName}"
            is FinanceAudioSchoolArtContent -> "課程/文稿/${screenView.projectName}/${screenView.artTitle}"

            // News, newspaper and search
            is NewsChannelIndex -> "新聞/主頁/${screenView.channelName}"
            is NewsArticle -> "新聞/文章/${screenView.newsId} - ${screenView.title}"
            is Newspaper -> "報紙/報版頁/${screenView.paperDate}/${screenView.paperPageOrder}/${screenView.paperPageName}"
            is NewspaperArticle -> "報紙/文章/${screenView.paperDate}/${screenView.paperPageOrder}/${screenView.paperPageName}/${screenView.newsId} - ${screenView.title}"
            is SearchContentEvent -> "搜尋/主頁"
            is SearchResultIndex -> "搜尋/搜尋結果主頁"
            is SearchArticle -> "搜尋/文章/${screenView.newsId} - ${screenView.title}"

            // VIP Exclusive
            is DefaultContentEvent -> "經濟VIP/類別選單頁"
            is VipChannelType -> "經濟VIP/主頁/${screenView.channelName}"
            is VipBloombergChannelType -> "經濟VIP/主頁/${screenView.channelName}"
            is VipArticleType -> "經濟VIP/文章/${screenView.newsId} - ${screenView.title}"
            is MineVipShareArticle -> "分享/文章/${screenView.newsId} - ${screenView.title}"

            // Listening, tracking and favorites
            is PushHistoryIndex -> "聽經濟/類別選單頁"
            is FinanceTagIndex -> "追蹤/主頁/${screenView.tag}"
            is FinanceHome -> "追蹤/主頁"
            is FinanceTagArticle -> "追蹤/文章/${screenView.newsId} - ${screenView.title}"
            is ProfileHome -> "追蹤/管理已追蹤關鍵字"
            is SearchIndex -> "收藏/主頁"
            is FinanceFavoriteArticle -> "收藏/文章/${screenView.newsId} - ${screenView.title}"
            is FinanceIndex -> "早安範例媒體/主頁"

            // Others
            is ShareSuccessContentEvent -> "課程/主頁"
            is WebUrlType -> "android_${screenView.webUrl}"
            is ExposureContentEvent -> "新聞/類別選單頁"
            is RecommendedArticle -> "推薦/文章/${screenView.newsId} - ${screenView.title}"
            is AuthorNewest -> "新聞/作者/${screenView.authorName}/最新"
            is AuthorHottest -> "新聞/作者/${screenView.authorName}/最熱"

            is CommentContentEvent -> "FAB_page"
            else -> ""
        }
    }

    // --- InAppBrowser ---

    @JvmStatic
    fun openInAppBrowser(context: Context, url: String?, isUpLevel: Boolean) {
        // Set on every call, before any branch decides how the browser opens.
        MainActivity.skipResumeRefresh = true

        // A null URL becomes empty text. Empty text lacks the marker, so it is passed on
        // unchanged.
        var fixUrl = url ?: ""
        // For URLs containing the marker, the platform query parameter is appended, joined with &
        // if a query already exists. For example, "a?b=1" becomes "a?b=1&platform=Android" and "a"
        // becomes "a?platform=Android". Unlike openInExternalBrowser, there are no excluded link
        // hosts here.
        if (fixUrl.contains("paper.example")) {
            fixUrl += if (fixUrl.contains("?")) "&platform=Android" else "?platform=Android"
        }

        // The cast means the context must be an Activity, or a ClassCastException is thrown.
        // Cookies are synced for the final URL, including the appended parameter, before the
        // browser opens.
        MemberSession.syncWebCookies(context as Activity, fixUrl)

        // The up-level path chooses the browser mode from MainActivity.themeMode. The other path
        // always goes through EdnInAppBrowserActivity.openInAppBrowser with a BrowserState.
        if (isUpLevel) {
            val pendingJson = EdnInAppBrowserActivity.pendingJson
            // Theme mode 2001 opens browser mode 0, 2002 opens mode 1, 2003 chooses by isForcedNightMode
            when (MainActivity.themeMode) {
                2001 -> {
                    InAppBrowserActivity.open(context, EdnInAppBrowserActivity::class.java, fixUrl, 0, null, 999)
                }
                2003 -> {
                    if (!MainActivity.themeHelper.isForcedNightMode(context)) {
                        InAppBrowserActivity.open(context, EdnInAppBrowserActivity::class.java, fixUrl, 0, null, 999)
                    }
                }
            }
            // A second, independent `when` handles the mode-1 cases. Tracing both passes: 2001
            // opens once in the first pass, 2002 opens once in the second, and 2003 opens in
            // exactly one pass depending on isForcedNightMode. Any other themeMode opens nothing.
            when (MainActivity.themeMode) {
                2002 -> {
                    InAppBrowserActivity.open(context, EdnInAppBrowserActivity::class.java, fixUrl, 1, null, 999)
                }
                2003 -> {
                    if (MainActivity.themeHelper.isForcedNightMode(context)) {
                        InAppBrowserActivity.open(context, EdnInAppBrowserActivity::class.java, fixUrl, 1, null, 999)
                    }
                }
            }
        } else {
            // The BrowserState gets the Gray1 color value through setMenuIndex. The value is
            // skipped when resources is null.
            val browserState = BrowserState()
            val resources = (context as Activity).resources
            if (resources != null) {
                browserState.setMenuIndex(resources.getColor(R.color.Gray1))
            }
            // No theme check is made on this path, and there is no request code as in the up-level
            // open calls.
            EdnInAppBrowserActivity.openInAppBrowser(context, fixUrl, browserState)
        }
    }

    // --- External browser ---

    @JvmStatic
    fun openInExternalBrowser(context: Context?, url: String?) {
        // A null context returns silently and opens nothing.
        if (context == null) return

        var fixUrl = url ?: ""
        // The same platform parameter as in openInAppBrowser, except that URLs also containing
        // either links host are left untouched.
        if (fixUrl.contains("paper.example") &&
            !fixUrl.contains("links.paper.example") &&
            !fixUrl.contains("links.paper-lab.example")) {
            fixUrl += if (fixUrl.contains("?")) "&platform=Android" else "?platform=Android"
        }

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(fixUrl)
        // The browser starts only if some activity resolves the VIEW intent. When none does,
        // nothing opens and no error is raised.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    // --- Date formatting ---

    @JvmStatic
    fun formatDateTime(datetimeStr: String): String {
        // Empty input gives empty output without trying to parse.
        if (datetimeStr.isEmpty()) return ""

        val date = try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // Input is expected as "yyyy-MM-dd HH:mm". The ":00" completes the seconds so the
            // pattern matches. DateFormat.parse(String) ignores trailing text, so input that
            // already has seconds also parses. A null result would be replaced by the current
            // time.
            inputFormat.parse("$datetimeStr:00") ?: Date()
        } catch (e: Exception) {
            e.message
            return ""
        }

        // Dropping the seconds round-trips the expected input format. Both formats use the default
        // locale and time zone, so no zone shift happens between parsing and formatting.
        val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return outputFormat.format(date)
    }

    @JvmStatic
    fun putDateParts(bundle: Bundle, putValues: Boolean) {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        val date = calendar.time

        // Week numbering follows the default locale's calendar rules for the first day of the
        // week.
        val weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR)

        // The English locale keeps the day name, for example "Monday", the same whatever the
        // device language.
        val sdfDay = SimpleDateFormat("EEEE", Locale.ENGLISH)
        val dayOfWeek = sdfDay.format(date)

        // Hours 5–11 give Morning, 12–17 Afternoon, 18–21 Evening, and 22–23 and 0–4 give Night.
        // For example, 21:30 is Evening, 22:05 is Night and 04:59 is Night.
        val time = when {
            date.hours in 5..11 -> "Morning"
            date.hours in 12..17 -> "Afternoon"
            date.hours in 18..21 -> "Evening"
            date.hours < 22 && date.hours > 4 -> ""
            else -> "Night"
        }

        // A 24-hour clock with seconds. custom_hour below is the same hour without zero padding,
        // for example "7" where custom_time begins with "07".
        val timeFormat = SimpleDateFormat("HH:mm:ss")

        if (putValues) {
            bundle.putString("custom_date", sdf.format(date))
            bundle.putString("custom_week_of_year", "week $weekOfYear")
            bundle.putString("custom_day_of_week", dayOfWeek)
            bundle.putString("custom_parts_of_day", time)
            bundle.putString("custom_time", timeFormat.format(date))
            bundle.putString("custom_hour", "${date.hours}")
            // Short display name of the default zone's standard-time form, since false means no
            // daylight name.
            bundle.putString("custom_timezone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))
        } else {
            // Explicit nulls rather than leaving the keys out, so existing defaults for these keys
            // are cleared.
            bundle.putString("custom_date", null)
            bundle.putString("custom_week_of_year", null)
            bundle.putString("custom_day_of_week", null)
            bundle.putString("custom_parts_of_day", null)
            bundle.putString("custom_time", null)
            bundle.putString("custom_hour", null)
            bundle.putString("custom_timezone", null)
        }
    }

    // --- Login params ---

    @JvmStatic
    fun putLoginInfo(context: Context, bundle: Bundle, includeUserId: Boolean, eventName: String?) {
        // Runs outside the try, so a MainActivity.instance that is null or not a MainActivity
        // throws to the caller. searchText is used both as the app instance id user property and
        // as device_id.
        val myInstance = MainActivity.instance as MainActivity
        val searchText = myInstance.searchText

        try {
            val tmpIsMember = MainActivity.isMember
            val loginToken = MemberSession.getCookies(context)

            // A non-empty cookie string is treated as logged in. Null or empty takes the
            // not-logged-in branch.
            if (loginToken != null && loginToken != "") {
                val userId = MemberSession.getUserId(context)
                // This goes through the shared field, so it does nothing unless a send method has
                // already set `analytics`.
                analytics?.setUserId(userId)

                // When includeUserId is false, user properties are left untouched, but
                // login_method is still written.
                if (includeUserId) {
                    if (tmpIsMember) {
                        // If searchText is null, the `!!` throws here. The catch below swallows
                        // the exception, so login_method is never written for this call, while
                        // device_id still is.
                        setUserProperties(userId, searchText!!, "已登入_付費會員")
                    } else {
                        setUserProperties(userId, searchText!!, "已登入_會員")
                    }
                }

                // Login method
                if (eventName == "click_login_signup") {
                    bundle.putString("login_method", "notlogin")
                } else {
                    val tokenBusiness = MainActivity.memberData.tokenBusiness
                    // The text after the first colon selects the method. Example: "x:google" gives
                    // google, and "x:" gives an empty second part, which maps to the fallback
                    // value. A token with no colon leaves login_method unset.
                    if (tokenBusiness.contains(":")) {
                        val parts = tokenBusiness.split(":").toTypedArray()
                        when (parts[1]) {
                            "FB" -> bundle.putString("login_method", "fb")
                            "google" -> bundle.putString("login_method", "google")
                            "Line" -> bundle.putString("login_method", "line")
                            else -> bundle.putString("login_method", "udn")
                        }
                    }
                }
            } else {
                if (includeUserId) {
                    setUserProperties(null, searchText!!, "未登入")
                }
                // Logged-out users always get notlogin, whether or not includeUserId is set.
                bundle.putString("login_method", "notlogin")
            }
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
                return
            }
        }

        try {
            try {
                // Runs after the login block whatever happened there, so device_id is present even
                // when that block threw.
                bundle.putString("device_id", searchText)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // --- Send event ---

    @JvmStatic
    fun sendEvent(
        context: Context?,
        eventName: String?,
        eventCategory: String?,
        pageUrl: String?,
        catId: String?,
        contentGroup: String?,
        cat0: String?,
        cat1: String? = null,
        cat2: String? = null,
        specialParameters: SpecialEventParameters? = null,
        articleParameters: ArticleEventParameters? = null,
        ecommerceParameters: FATransitionEventParameters? = null
    ) {
        // Re-fetched on every call. FirebaseAnalytics.getInstance returns the library's shared
        // instance for the app.
        analytics = context?.let { FirebaseAnalytics.getInstance(it) }

        val baseBundle = Bundle()

        // Transaction-return events skip the user properties and clear the time defaults. Every
        // other event sets user properties and fills the current time.
        if (eventName == "transation_return_store" || eventName == "transation_return_server") {
            // Despite its nullable type, context must be non-null here, or the `!!` throws. In the
            // other branch eventName must be non-null too.
            putLoginInfo(context!!, baseBundle, false, eventName)
            putDateParts(baseBundle, false)
        } else {
            putLoginInfo(context!!, baseBundle, true, eventName!!)
            putDateParts(baseBundle, true)
        }

        // Default event parameters persist and merge, so keys written here override earlier
        // values. The transaction branch nulls previous page, product category and cat_0, which
        // clears them. It never writes content_group, so content_group keeps whatever an earlier
        // send set.
        if (eventName == "transation_return_store" || eventName == "transation_return_server") {
            baseBundle.putString("event_category", eventCategory)
            baseBundle.putString("custom_page_url", pageUrl)
            baseBundle.putString("custom_previous_page", null)
            baseBundle.putString("product_category", null)
            baseBundle.putString("cat", catId)
            baseBundle.putString("cat_0", null)
            baseBundle.putString("cat_1", contentGroup)
            baseBundle.putString("cat_2", cat0)
        } else {
            baseBundle.putString("event_category", eventCategory)
            baseBundle.putString("custom_page_url", pageUrl)
            baseBundle.putString("custom_previous_page", previousPage)
            baseBundle.putString("content_group", "範例媒體_channel_Android")
            baseBundle.putString("product_category", "demorr")
            baseBundle.putString("cat", catId)
            baseBundle.putString("cat_0", "demoapp")
            baseBundle.putString("cat_1", contentGroup)
            baseBundle.putString("cat_2", cat0)
        }

        // `?: null` leaves the value as it is. A missing cat1 or cat2 therefore stores null and
        // clears the cat_3 or cat_4 default.
        baseBundle.putString("cat_3", cat1 ?: null)
        baseBundle.putString("cat_4", cat2 ?: null)

        // Defaults must be installed before logEvent so this event carries the base values
        // alongside actionBundle.
        analytics?.setDefaultEventParameters(baseBundle)

        val actionBundle = Bundle()

        // String fields are put even when null. Numeric fields are added only when non-null and
        // are converted with toInt. share_channel is written only by this method, not by the story
        // or debug sends.
        specialParameters?.let { sp ->
            actionBundle.putString("story_list", sp.story_list)
            actionBundle.putString("term", sp.term)
            actionBundle.putString("search_term", sp.search_term)
            actionBundle.putString("action", sp.action)
            actionBundle.putString("font_size", sp.font_size)
            actionBundle.putString("position", sp.position)
            actionBundle.putString("method", sp.method)
            actionBundle.putString("status", sp.status)
            sp.duration?.let { actionBundle.putInt("duration", it.toInt()) }
            actionBundle.putString("origin", sp.origin)
            sp.audio_value?.let { actionBundle.putString("audio_value", it) }
            sp.audio_duration?.let { actionBundle.putInt("audio_duration", it.toInt()) }
            sp.share_channel?.let { actionBundle.putString("share_channel", it) }
        }

        // A missing publication date becomes a single space. A content tag that is null, empty or
        // the text "null" also becomes a single space, so both keys are always present.
        articleParameters?.let { ap ->
            val publicationDate = ap.publicationDate
            val contentTag = ap.contentTag

            actionBundle.putString("story_title", ap.storyTitle)
            actionBundle.putString("content_id", ap.contentId)

            if (publicationDate != null && publicationDate != "") {
                actionBundle.putString("publication_date", formatDateTime(publicationDate))
            } else {
                actionBundle.putString("publication_date", " ")
            }

            actionBundle.putString("content_author", ap.contentAuthor)

            if (contentTag != null && contentTag != "" && contentTag != "null") {
                actionBundle.putString("content_tag", contentTag)
            } else {
                actionBundle.putString("content_tag", " ")
            }

            // Content level mapping
            when (ap.contentLevel) {
                "0" -> ap.contentLevel = "開放閱讀"
                "1" -> ap.contentLevel = "限會員"
                "2" -> ap.contentLevel = "限付費訂戶"
            }

            // The level codes "0", "1" and "2" are replaced by text on the caller's object itself.
            // Sending the same object again finds text that matches no branch and passes it
            // through as it is.
            actionBundle.putString("content_level", ap.contentLevel)
            actionBundle.putString("course_title", ap.courseTitle)
            actionBundle.putString("audio_title", ap.audioTitle)
            actionBundle.putString("reporter_name", ap.reporterName)
            actionBundle.putString("push_id", ap.pushId)
        }

        // price, value and quantity are put as ints only when non-null. All string fields are put
        // even when null.
        ecommerceParameters?.let { ep ->
            actionBundle.putString("item_category", ep.itemCategory)
            actionBundle.putString("item_name", ep.itemName)
            actionBundle.putString("item_id", ep.itemId)
            actionBundle.putString("payment_type", ep.paymentType)
            actionBundle.putString("currency", ep.currency)
            ep.price?.let { actionBundle.putInt("price", it.toInt()) }
            ep.value?.let { actionBundle.putInt("value", it.toInt()) }
            ep.quantity?.let { actionBundle.putInt("quantity", it.toInt()) }
            actionBundle.putString("transaction_id", ep.transactionId)
            actionBundle.putString("response", ep.response)
            actionBundle.putString("last_view_story", ep.lastViewStory)
            actionBundle.putString("last_view_tag", ep.lastViewTag)
            actionBundle.putString("last_view_cate", ep.lastViewCate)
            actionBundle.putString("affiliation", ep.affiliation)
            actionBundle.putString("promotion_id", ep.promotionId)
            actionBundle.putString("promotion_name", ep.promotionName)
            actionBundle.putString("creative_name", ep.creativeName)
            actionBundle.putString("creative_slot", ep.creativeSlot)
        }

        // The event is logged under its own name with actionBundle. Base values reach it only
        // through the defaults installed above.
        eventName?.let { analytics?.logEvent(it, actionBundle) }

        baseBundle.getString("event_category")
        baseBundle.getString("custom_page_url")
        baseBundle.getString("custom_previous_page")
        baseBundle.getString("content_group")
        baseBundle.getString("product_category")
        baseBundle.getString("cat")
        baseBundle.getString("cat_0")
        baseBundle.getString("cat_1")
        baseBundle.getString("cat_2")
        baseBundle.getString("cat_3")
        baseBundle.getString("cat_4")
        actionBundle.getString("story_list")
        actionBundle.getString("term")
        actionBundle.getString("search_term")
        actionBundle.getString("action")
        actionBundle.getString("font_size")
        actionBundle.getString("position")
        actionBundle.getString("method")
        actionBundle.getString("status")
        actionBundle.getInt("duration")
        actionBundle.getString("origin")
        actionBundle.getString("audio_value")
        actionBundle.getInt("audio_duration")
        actionBundle.getString("story_title")
        actionBundle.getString("content_id")
        actionBundle.getString("publication_date")
        actionBundle.getString("content_author")
        actionBundle.getString("content_tag")
        actionBundle.getString("content_level")
        actionBundle.getString("course_title")
        actionBundle.getString("audio_title")
        actionBundle.getString("reporter_name")
        actionBundle.getString("push_id")
        actionBundle.getString("item_category")
        actionBundle.getString("item_name")
        actionBundle.getString("item_id")
        actionBundle.getString("payment_type")
        actionBundle.getString("currency")
        actionBundle.getInt("price")
        actionBundle.getInt("value")
        actionBundle.getInt("quantity")
        actionBundle.getString("transaction_id")
        actionBundle.getString("response")
        actionBundle.getString("last_view_story")
        actionBundle.getString("last_view_tag")
        actionBundle.getString("last_view_cate")
        actionBundle.getString("affiliation")
        actionBundle.getString("promotion_id")
        actionBundle.getString("promotion_name")
        actionBundle.getString("creative_name")
        actionBundle.getString("creative_slot")
        baseBundle.getString("custom_user_id")
        baseBundle.getString("custom_app_instance_id")
        baseBundle.getString("custom_vendor_id")
        baseBundle.getString("auth_type")
        baseBundle.getString("login_method")
        baseBundle.getString("device_id")
    }

    // --- Send story event ---

    @JvmStatic
    fun sendStoryEvent(
        context: Context?,
        eventName: String,
        eventCategory: String?,
        pageUrl: String?,
        previousPage: String?,
        catId: String?,
        contentGroup: String?,
        cat0: String?,
        cat1: String?,
        cat2: String?,
        specialParameters: SpecialEventParameters,
        articleParameters: ArticleEventParameters
    ) {
        // Read before the early return. Nothing else happens before this point.
        val publicationDate = articleParameters.publicationDate

        // player_listen events are dropped before `analytics` or any default is touched.
        if (eventName == "player_listen") return

        analytics = context?.let { FirebaseAnalytics.getInstance(it) }

        val baseBundle = Bundle()
        // The time parts are always filled here, unlike sendEvent, which clears them for
        // transaction-return events.
        putDateParts(baseBundle, true)

        // Transaction-return events skip user properties. All other events set them.
        if (eventName == "transation_return_store" || eventName == "transation_return_server") {
            putLoginInfo(context!!, baseBundle, false, eventName)
        } else {
            putLoginInfo(context!!, baseBundle, true, eventName)
        }

        baseBundle.putString("event_category", eventCategory)
        baseBundle.putString("custom_page_url", pageUrl)
        // This uses the previousPage parameter, which shadows the object's previousPage field
        // within this method.
        baseBundle.putString("custom_previous_page", previousPage)
        baseBundle.putString("content_group", "範例媒體_channel_Android")
        baseBundle.putString("product_category", "demorr")
        baseBundle.putString("cat", catId)
        baseBundle.putString("cat_0", "demoapp")
        baseBundle.putString("cat_1", contentGroup)
        baseBundle.putString("cat_2", cat0)
        baseBundle.putString("cat_3", cat1 ?: null)
        baseBundle.putString("cat_4", cat2 ?: null)

        analytics?.setDefaultEventParameters(baseBundle)

        val actionBundle = Bundle()

        actionBundle.putString("story_list", specialParameters.story_list)
        actionBundle.putString("term", specialParameters.term)
        actionBundle.putString("search_term", specialParameters.search_term)
        actionBundle.putString("action", specialParameters.action)
        actionBundle.putString("font_size", specialParameters.font_size)
        actionBundle.putString("position", specialParameters.position)
        actionBundle.putString("method", specialParameters.method)
        actionBundle.putString("status", specialParameters.status)
        specialParameters.duration?.let { actionBundle.putInt("duration", it.toInt()) }
        actionBundle.putString("origin", specialParameters.origin)
        specialParameters.audio_value?.let { actionBundle.putString("audio_value", it) }
        specialParameters.audio_duration?.let { actionBundle.putInt("audio_duration", it.toInt()) }

        val contentTag = articleParameters.contentTag

        actionBundle.putString("story_title", articleParameters.storyTitle)
        actionBundle.putString("content_id", articleParameters.contentId)

        // A missing date leaves publication_date out entirely, whereas sendEvent writes a single
        // space.
        if (publicationDate != null && publicationDate != "") {
            actionBundle.putString("publication_date", formatDateTime(publicationDate))
        }

        actionBundle.putString("content_author", articleParameters.contentAuthor)

        if (contentTag != null && contentTag != "" && contentTag != "null") {
            actionBundle.putString("content_tag", contentTag)
        } else {
            actionBundle.putString("content_tag", " ")
        }

        // Same in-place mapping of the level code as in sendEvent, so the caller's
        // articleParameters is modified.
        when (articleParameters.contentLevel) {
            "0" -> articleParameters.contentLevel = "開放閱讀"
            "1" -> articleParameters.contentLevel = "限會員"
            "2" -> articleParameters.contentLevel = "限付費訂戶"
        }

        actionBundle.putString("content_level", articleParameters.contentLevel)
        actionBundle.putString("course_title", articleParameters.courseTitle)
        actionBundle.putString("audio_title", articleParameters.audioTitle)
        actionBundle.putString("reporter_name", articleParameters.reporterName)
        actionBundle.putString("push_id", articleParameters.pushId)

        // eventName is non-null by type, so the event is always logged unless `analytics` is null.
        analytics?.logEvent(eventName, actionBundle)

        baseBundle.getString("event_category")
        baseBundle.getString("custom_page_url")
        baseBundle.getString("custom_previous_page")
        baseBundle.getString("content_group")
        baseBundle.getString("product_category")
        baseBundle.getString("cat")
        baseBundle.getString("cat_0")
        baseBundle.getString("cat_1")
        baseBundle.getString("cat_2")
        baseBundle.getString("cat_3")
        baseBundle.getString("cat_4")
        actionBundle.getString("story_list")
        actionBundle.getString("term")
        actionBundle.getString("search_term")
        actionBundle.getString("action")
        actionBundle.getString("font_size")
        actionBundle.getString("position")
        actionBundle.getString("method")
        actionBundle.getString("status")
        actionBundle.getInt("duration")
        actionBundle.getString("origin")
        actionBundle.getString("audio_value")
        actionBundle.getInt("audio_duration")
        actionBundle.getString("story_title")
        actionBundle.getString("content_id")
        actionBundle.getString("publication_date")
        actionBundle.getString("content_author")
        actionBundle.getString("content_tag")
        actionBundle.getString("content_level")
        actionBundle.getString("course_title")
        actionBundle.getString("audio_title")
        actionBundle.getString("reporter_name")
        actionBundle.getString("push_id")
        actionBundle.getString("item_category")
        actionBundle.getString("item_name")
        actionBundle.getString("item_id")
        actionBundle.getString("payment_type")
        actionBundle.getString("currency")
        actionBundle.getInt("price")
        actionBundle.getInt("value")
        actionBundle.getInt("quantity")
        actionBundle.getString("transaction_id")
        actionBundle.getString("response")
        actionBundle.getString("last_view_story")
        actionBundle.getString("last_view_tag")
        actionBundle.getString("last_view_cate")
        actionBundle.getString("affiliation")
        actionBundle.getString("promotion_id")
        actionBundle.getString("promotion_name")
        actionBundle.getString("creative_name")
        actionBundle.getString("creative_slot")
        baseBundle.getString("custom_user_id")
        baseBundle.getString("custom_app_instance_id")
        baseBundle.getString("custom_vendor_id")
        baseBundle.getString("auth_type")
        baseBundle.getString("login_method")
        baseBundle.getString("device_id")
    }

    // --- Log debug event ---

    @JvmStatic
    fun logDebugEvent(
        context: Context?,
        specialParameters: SpecialEventParameters,
        ecommerceParameters: FATransitionEventParameters
    ) {
        // Any exception in the body is printed and swallowed, so this method never throws to its
        // caller.
        try {
            analytics = context?.let { FirebaseAnalytics.getInstance(it) }

            val baseBundle = Bundle()

            // A separate try, so a failing MainActivity cast loses only device_id and the
            // time-part clearing. The event is still logged.
            try {
                // A null login_method and putDateParts(false) clear those defaults left by earlier
                // sends.
                baseBundle.putString("login_method", null)
                val myInstance = MainActivity.instance as MainActivity
                baseBundle.putString("device_id", myInstance.searchText)
                putDateParts(baseBundle, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Every page and category default is set to null and so cleared. app_debug therefore
            // carries none of the page context set by earlier screen or event sends.
            baseBundle.putString("event_category", null)
            baseBundle.putString("custom_page_url", null)
            baseBundle.putString("custom_previous_page", null)
            baseBundle.putString("content_group", null)
            baseBundle.putString("product_category", null)
            baseBundle.putString("cat", null)
            baseBundle.putString("cat_0", null)
            baseBundle.putString("cat_1", null)
            baseBundle.putString("cat_2", null)
            baseBundle.putString("cat_3", null)
            baseBundle.putString("cat_4", null)

            analytics?.setDefaultEventParameters(baseBundle)

            val actionBundle = Bundle()

            actionBundle.putString("story_list", specialParameters.story_list)
            actionBundle.putString("term", specialParameters.term)
            actionBundle.putString("search_term", specialParameters.search_term)
            actionBundle.putString("action", specialParameters.action)
            actionBundle.putString("font_size", specialParameters.font_size)
            actionBundle.putString("position", specialParameters.position)
            actionBundle.putString("method", specialParameters.method)
            actionBundle.putString("status", specialParameters.status)
            specialParameters.duration?.let { actionBundle.putInt("duration", it.toInt()) }
            actionBundle.putString("origin", specialParameters.origin)
            specialParameters.audio_value?.let { actionBundle.putString("audio_value", it) }
            specialParameters.audio_duration?.let { actionBundle.putInt("audio_duration", it.toInt()) }

            actionBundle.putString("item_category", ecommerceParameters.itemCategory)
            actionBundle.putString("item_name", ecommerceParameters.itemName)
            actionBundle.putString("item_id", ecommerceParameters.itemId)
            actionBundle.putString("payment_type", ecommerceParameters.paymentType)
            actionBundle.putString("currency", ecommerceParameters.currency)
            ecommerceParameters.price?.let { actionBundle.putInt("price", it.toInt()) }
            ecommerceParameters.value?.let { actionBundle.putInt("value", it.toInt()) }
            ecommerceParameters.quantity?.let { actionBundle.putInt("quantity", it.toInt()) }
            actionBundle.putString("transaction_id", ecommerceParameters.transactionId)
            actionBundle.putString("response", ecommerceParameters.response)
            actionBundle.putString("last_view_story", ecommerceParameters.lastViewStory)
            actionBundle.putString("last_view_tag", ecommerceParameters.lastViewTag)
            actionBundle.putString("last_view_cate", ecommerceParameters.lastViewCate)
            actionBundle.putString("affiliation", ecommerceParameters.affiliation)
            actionBundle.putString("promotion_id", ecommerceParameters.promotionId)
            actionBundle.putString("promotion_name", ecommerceParameters.promotionName)
            actionBundle.putString("creative_name", ecommerceParameters.creativeName)
            actionBundle.putString("creative_slot", ecommerceParameters.creativeSlot)

            // The event name is fixed. There are no article fields, only special and e-commerce
            // parameters.
            analytics?.logEvent("app_debug", actionBundle)

            baseBundle.getString("event_category")
            baseBundle.getString("custom_page_url")
            baseBundle.getString("custom_previous_page")
            baseBundle.getString("content_group")
            baseBundle.getString("product_category")
            baseBundle.getString("cat")
            baseBundle.getString("cat_0")
            baseBundle.getString("cat_1")
            baseBundle.getString("cat_2")
            baseBundle.getString("cat_3")
            baseBundle.getString("cat_4")
            actionBundle.getString("story_list")
            actionBundle.getString("term")
            actionBundle.getString("search_term")
            actionBundle.getString("action")
            actionBundle.getString("font_size")
            actionBundle.getString("position")
            actionBundle.getString("method")
            actionBundle.getString("status")
            actionBundle.getInt("duration")
            actionBundle.getString("origin")
            actionBundle.getString("audio_value")
            actionBundle.getInt("audio_duration")
            actionBundle.getString("story_title")
            actionBundle.getString("content_id")
            actionBundle.getString("publication_date")
            actionBundle.getString("content_author")
            actionBundle.getString("content_tag")
            actionBundle.getString("content_level")
            actionBundle.getString("course_title")
            actionBundle.getString("audio_title")
            actionBundle.getString("reporter_name")
            actionBundle.getString("push_id")
            actionBundle.getString("item_category")
            actionBundle.getString("item_name")
            actionBundle.getString("item_id")
            actionBundle.getString("payment_type")
            actionBundle.getString("currency")
            actionBundle.getInt("price")
            actionBundle.getInt("value")
            actionBundle.getInt("quantity")
            actionBundle.getString("transaction_id")
            actionBundle.getString("response")
            actionBundle.getString("last_view_story")
            actionBundle.getString("last_view_tag")
            actionBundle.getString("last_view_cate")
            actionBundle.getString("affiliation")
            actionBundle.getString("promotion_id")
            actionBundle.getString("promotion_name")
            actionBundle.getString("creative_name")
            actionBundle.getString("creative_slot")
            baseBundle.getString("custom_user_id")
            baseBundle.getString("custom_app_instance_id")
            baseBundle.getString("custom_vendor_id")
            baseBundle.getString("auth_type")
            baseBundle.getString("login_method")
            baseBundle.getString("device_id")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // --- Screen views ---

    @JvmStatic
    fun sendScreenViewShort(
        context: Context?,
        eventCategory: EventCategory?,
        pageUrl: String?,
        catId: String?,
        contentGroup: String?,
        cat0: String?
    ) {
        // All parameters after cat0 take their null defaults, so cat_3, cat_4 and origin are
        // cleared in the defaults.
        sendScreenViewFull(context, eventCategory, pageUrl, catId, contentGroup, cat0)
    }

    @JvmStatic
    fun sendScreenViewWithOrigin(
        context: Context?,
        eventCategory: EventCategory?,
        pageUrl: String?,
        catId: String?,
        contentGroup: String?,
        cat0: String?,
        cat1: String?,
        cat2: String?
    ) {
        // Like sendScreenViewShort, but it also supplies cat1 and cat2.
        sendScreenViewFull(context, eventCategory, pageUrl, catId, contentGroup, cat0, cat1, cat2)
    }

    @JvmStatic
    fun sendScreenViewFull(
        context: Context?,
        eventCategory: EventCategory?,
        pageUrl: String?,
        catId: String?,
        contentGroup: String?,
        cat0: String?,
        cat1: String? = null,
        cat2: String? = null,
        storyList: String? = null,
        term: String? = null,
        searchTerm: String? = null,
        courseTitle: String? = null,
        audioTitle: String? = null,
        reporterName: String? = null,
        articleParameters: ArticleParameters? = null,
        origin: String? = null
    ) {
        // Same setup order as sendEvent: fetch the instance, then fill date and login data.
        // context must be non-null, or the `!!` throws.
        analytics = context?.let { FirebaseAnalytics.getInstance(it) }

        val baseBundle = Bundle()
        putDateParts(baseBundle, true)
        // An empty event name never equals click_login_signup, so the login method always comes
        // from tokenBusiness when a token exists.
        putLoginInfo(context!!, baseBundle, true, "")

        // A copy of the shared field. This method reads it but does not update it.
        var previousName = previousPage

        // A null eventCategory stores null and clears the event_category default.
        baseBundle.putString("event_category", eventCategory?.value)
        baseBundle.putString("custom_page_url", pageUrl)
        baseBundle.putString("custom_previous_page", previousName)
        baseBundle.putString("content_group", "範例媒體_channel_Android")
        baseBundle.putString("product_category", "demorr")
        baseBundle.putString("cat", catId)
        baseBundle.putString("cat_0", "demoapp")
        baseBundle.putString("cat_1", contentGroup)
        baseBundle.putString("cat_2", cat0)
        baseBundle.putString("cat_3", cat1 ?: null)
        baseBundle.putString("cat_4", cat2 ?: null)
        // origin goes into the defaults as well, with null clearing it, so a missing origin does
        // not leak into later events.
        origin?.let { baseBundle.putString("origin", it) } ?: baseBundle.putString("origin", null)

        analytics?.setDefaultEventParameters(baseBundle)

        val screenBundle = Bundle()
        // screen_name is the same pageUrl string that custom_page_url carries.
        screenBundle.putString("screen_name", pageUrl)

        // These optional values are added only when non-null, so missing ones are absent rather
        // than null-valued.
        storyList?.let { screenBundle.putString("story_list", it) }
        term?.let { screenBundle.putString("term", it) }
        searchTerm?.let { screenBundle.putString("search_term", it) }
        courseTitle?.let { screenBundle.putString("course_title", it) }
        audioTitle?.let { screenBundle.putString("audio_title", it) }
        reporterName?.let { screenBundle.putString("reporter_name", it) }

        // This takes ArticleParameters, not ArticleEventParameters. It fills the same article
        // fields as sendEvent, plus an integer word count.
        articleParameters?.let { ap ->
            val words = ap.words
            val publicationDate = ap.publicationDate
            val contentTag = ap.contentTag

            screenBundle.putString("story_title", ap.storyTitle)
            screenBundle.putString("content_id", ap.contentId)

            if (publicationDate != null && publicationDate != "") {
                screenBundle.putString("publication_date", formatDateTime(publicationDate))
            } else {
                screenBundle.putString("publication_date", " ")
            }

            screenBundle.putString("content_author", ap.contentAuthor)

            if (contentTag != null && contentTag != "" && contentTag != "null") {
                screenBundle.putString("content_tag", contentTag)
            } else {
                screenBundle.putString("content_tag", " ")
            }

            // The same in-place mapping of the level code, so the caller's object is modified.
            when (ap.contentLevel) {
                "0" -> ap.contentLevel = "開放閱讀"
                "1" -> ap.contentLevel = "限會員"
                "2" -> ap.contentLevel = "限付費訂戶"
            }

            screenBundle.putString("content_level", ap.contentLevel)

            // An empty word count is skipped. Text such as "850" gives 850, while non-numeric text
            // throws NumberFormatException, which is caught, so the words key is left out.
            if (words != null) {
                try {
                    if (words != "") {
                        screenBundle.putInt("words", words.toInt())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // origin is added only when present, in addition to the default set above.
        origin?.let { screenBundle.putString("origin", it) }

        // Logged under the screen_view event name, with screen_name taken from pageUrl.
        analytics?.logEvent("screen_view", screenBundle)

        baseBundle.getString("event_category")
        baseBundle.getString("custom_page_url")
        baseBundle.getString("custom_previous_page")
        baseBundle.getString("content_group")
        baseBundle.getString("product_category")
        baseBundle.getString("cat")
        baseBundle.getString("cat_0")
        baseBundle.getString("cat_1")
        baseBundle.getString("cat_2")
        baseBundle.getString("cat_3")
        baseBundle.getString("cat_4")
        baseBundle.getString("custom_user_id")
        baseBundle.getString("custom_app_instance_id")
        baseBundle.getString("custom_vendor_id")
        baseBundle.getString("auth_type")
        baseBundle.getString("login_method")
        baseBundle.getString("device_id")

        screenBundle.getString("story_list")
        screenBundle.getString("term")
        screenBundle.getString("search_term")
        screenBundle.getString("course_title")
        screenBundle.getString("audio_title")
        screenBundle.getString("reporter_name")
        screenBundle.getString("story_title")
        screenBundle.getString("content_id")
        screenBundle.getString("publication_date")
        screenBundle.getString("content_tag")
        screenBundle.getString("content_level")
        screenBundle.getInt("words")
    }

    @JvmStatic
    fun sendScreenViewWithItem(
        context: Context?,
        eventCategory: EventCategory?,
        pageUrl: String?,
        catId: String?,
        contentGroup: String?,
        cat0: String?,
        cat1: String?,
        cat2: String?,
        storyList: String?,
        term: String?,
        articleParameters: ArticleParameters?
    ) {
        // articleParameters is passed by name, so courseTitle, audioTitle, reporterName,
        // searchTerm and origin stay null.
        sendScreenViewFull(
            context, eventCategory, pageUrl, catId, contentGroup, cat0,
            cat1, cat2, storyList, term,
            articleParameters = articleParameters
        )
    }

    // --- User properties ---

    @JvmStatic
    fun setUserProperties(userId: String?, appInstanceId: String?, authType: String?) {
        // Works only through the shared `analytics` field, so nothing is recorded before a send
        // method has set it.
        try {
            // Both branches pass userId through. A null value clears the custom_user_id user
            // property.
            if (userId != null) {
                analytics?.setUserProperty("custom_user_id", userId)
            } else {
                analytics?.setUserProperty("custom_user_id", null)
            }
            // putLoginInfo passes MainActivity's searchText here.
            analytics?.setUserProperty("custom_app_instance_id", appInstanceId)
            analytics?.setUserProperty("auth_type", authType)
            // custom_vendor_id is always refreshed from MainActivity.currentChannel, whatever
            // arguments are given.
            analytics?.setUserProperty("custom_vendor_id", MainActivity.currentChannel)
            val tmpIsMember = MainActivity.isMember
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

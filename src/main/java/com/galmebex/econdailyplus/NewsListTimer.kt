/*
 * Runs a one-shot countdown that does nothing on each tick and acts only when it finishes, in one
 * of two modes fixed by the constructor used. Mode 0 waits two seconds, then asks the
 * ArticleFragment to refetch its current article and stops the image view's animation. Mode 1
 * waits 300 ms, clears the binding's click view, finds the newspaper entity whose art_id equals
 * the PaperFragment's pendingCount, sends a click_story analytics event and opens the list reader
 * at that entity's index. Each mode reads only the fields its own constructor set.
 */
package com.galmebex.econdailyplus

import android.os.CountDownTimer
import android.widget.ImageView
import analytics2.AppAnalytics
import analytics2.ArticleEventParameters
import analytics2.ClickArticleState
import analytics2.EventCategory
import analytics2.EventSource
import analytics2.SpecialEventParameters
import analytics2.SubCategory
import binding.NewsListPhotosBothWebLayoutBinding
import app.encoding.MultiHandler
import app.paper.ui.PaperFragment
import com.galmebex.econdailyplus.helper.ReaderOpener

/**
 * mode picks the onTick and onFinish branch: 0 is the article-fragment timer, any other value the
 * paper timer; the tick interval is fixed at 1000 ms.
 */
class NewsListTimer private constructor(private val mode: Int, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

    /**
     * These lateinit fields are split by mode: mode 0 sets view and fragment, mode 1 sets
     * fragment2 and the binding, and reading the other mode's field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: ImageView
    private lateinit var fragment: ArticleFragment
    private lateinit var fragment2: PaperFragment
    private lateinit var news_list_photos_both_binding: NewsListPhotosBothWebLayoutBinding

    /**
     * Mode 0 with a 2000 ms countdown, so onFinish fires about two seconds after start().
     */
    constructor(fragmentIn: ArticleFragment, viewIn: ImageView) : this(0, 2000) {
        fragment = fragmentIn
        view = viewIn
    }

    /**
     * Mode 1 with a 300 ms countdown.
     */
    constructor(news_list_photos_both_bindingIn: NewsListPhotosBothWebLayoutBinding,fragmentIn: PaperFragment) : this(1, 300) {
        news_list_photos_both_binding = news_list_photos_both_bindingIn
        fragment2 = fragmentIn
    }


    /**
     * Both tick handlers are empty, so only onFinish has any effect.
     */
    override fun onTick(millisUntilFinished: Long) {
        when(mode) {
            0 -> {onPrimaryTick(millisUntilFinished)}
            else -> {onSecondaryTick(millisUntilFinished)}
        }
    }

    override fun onFinish() {
        when(mode) {
            0 -> {
                fragment.let {
                    // The refetch runs only when ListCheck accepts the current articleList and
                    // articleIndex; the element at that index is then read as a map.
                    if (ContenMainPageFragment.ListCheck(it.articleList, it.articleIndex)){
                        val check_type_id = (it.articleList[it.articleIndex] as Map<*, *>).get("categoryId").toString()
                        val check_article_id = (it.articleList[it.articleIndex] as Map<*, *>).get("articleId").toString()
                        fragment.fetchArticleByMemberType(true)
                    }

                }

                // Runs whether or not the refetch happened, stopping any animation on the image.
                view.clearAnimation()

            }
            else -> {

                // Cleared before the pendingCount check, so the click view is emptied even when
                // nothing is opened.
                news_list_photos_both_binding.clickView.removeAllViews()

                // A pendingCount of -1 means no pending article, so analytics and opening the
                // reader are both skipped.
                if(fragment2.pendingCount==-1){
                    return
                }

                // Defaults used when no entity matches: pos stays -1 and the strings stay empty.
                var pos = -1
                var clickArticleId = ""
                var clickSubcategoryId = ""
                var clickReporter = ""
                var clickMemberOnly: String = ""

                // Every entity is scanned without breaking, so if several share the art_id the
                // last one wins; matches at indices 2 and 5 give pos 5. A null paperData or entity
                // list leaves the defaults.
                fragment2.paperData?.entity?.forEachIndexed { index, item  ->

                    if (item.art_id!=null && (item.art_id!! == fragment2.pendingCount)){

                        item.categoryId
                        item.categoryName
                        clickSubcategoryId = item.subcategory_id.toString()
                        item.subcategory_name

                        clickArticleId = item.headline ?: ""
                        item.art_id
                        clickReporter = item.reporter ?: ""
                        clickMemberOnly = item.memberOnly.toString()

                        pos = index

                    }
                }

                val handle_check = MultiHandler(21, fragment2)

                // Analytics are sent only while the fragment has a context; opening the reader
                // below does not depend on it.
                fragment2.context?.let {

                    // Any exception while building or sending the event is swallowed, so the
                    // reader still opens.
                    try {

                        //GA新聞版jason格式: {"article_id":"6740793/5146867","reporter":"","member_only":"true","publish_date":"2024-06-28 00:00"}
                        val specialEventParameters =
                            SpecialEventParameters(
                                ("list_" + fragment2.viewModel.mSubCategoryId + " " + fragment2.viewModel.mSubCategoryName), null, null,
                                null, null, null, null, null, null, null, null, null)

                        // The matched headline goes in the first field; the second joins
                        // subcategory id and pendingCount, so "12" and 345 give "12/345"; the
                        // publish date gets " 00:00" appended.
                        val articleEventParameters =
                            ArticleEventParameters(
                                clickArticleId, clickSubcategoryId + "/" + fragment2.pendingCount, fragment2.viewModel.mPublishDate + " 00:00",clickReporter, clickMemberOnly, null)

                        val subCategory = SubCategory(fragment2.viewModel.mSubCategoryId, fragment2.viewModel.mSubCategoryName)
                        AppAnalytics.sendEvent(
                            it,
                            "click_story",
                            EventCategory.home_event.value,
                            fragment2.viewModel.mEventPageKey,
                            AppAnalytics.buildTrackingPathWithParent(EventSource.app_newspaper, ClickArticleState.INSTANCE, subCategory),
                            EventSource.app_newspaper.value,
                            AppAnalytics.getSubTypeLabel(ClickArticleState.INSTANCE),
                            AppAnalytics.getSubTypeKey(subCategory),
                            AppAnalytics.getItemKey(subCategory),
                            specialEventParameters,
                            articleEventParameters
                        )

                        // Set only after sendEvent returns, so a throwing send leaves previousPage
                        // unchanged.
                        AppAnalytics.previousPage = fragment2.viewModel.mEventPageKey

                    }catch (e: Exception){
                        e.toString()
                    }
                }

                // Opens the list reader at pos over fragment2.articleInfos; pos is -1 when no
                // entity matched, and the cast requires fragment2 to be attached to a
                // MainActivity.
                ReaderOpener.openList(fragment2.activity as MainActivity, R.id.flVelneZoFragmentAndContentPage,
                    ContenMainPageFragment.TAG_FROM_NEWS_LIST, pos, "ttsNewsList", "", "", fragment2.articleInfos, handle_check, "", 8, "", "")

            }
        }
    }

    private  fun onPrimaryTick(millisUntilFinished: Long) {}

    private  fun onSecondaryTick(millisUntilFinished: Long) {}


}

/*
 * Holds where a shared article page was opened from and its category IDs, and turns them into
 * analytics values: an event source, a second-level category object, an optional third-level
 * category and a combined tracking path. newInstance must be called first. Until then pageFromType
 * is null, so every getter takes its else branch: app_other, AudioLessonPlay.INSTANCE and null.
 * The getters compute their result again on each read, so later calls to newInstance change what
 * they return.
 */
package com.galmebex.econdailyplus.share

import analytics2.AudioLessonPlay
import analytics2.Category2
import analytics2.CategoryBase
import analytics2.AppAnalytics
import analytics2.EventSource
import analytics2.HotCategory
import analytics2.PageFromType
import analytics2.RecommendCategory
import analytics2.ShareArticleState
import analytics2.SubCategory
import com.galmebex.econdailyplus.MainActivity

class VipShareModel {
    /**
     * Null until newInstance runs. A null value selects the else branch in every getter below.
     */
    private var pageFromType: PageFromType? = null
    private var upperCategoryId: String? = null
    private var upperCategoryName: String? = null
    private var categoryId: String? = null
    private var categoryName: String? = null

    /**
     * Does not create an object. It overwrites all five fields on this instance, and null
     * arguments are stored as given.
     */
    fun newInstance(
        pageFromType: PageFromType?,
        upperCategoryId: String?,
        upperCategoryName: String?,
        categoryId: String?,
        categoryName: String?
    ) {
        this.pageFromType = pageFromType
        this.upperCategoryId = upperCategoryId
        this.upperCategoryName = upperCategoryName
        this.categoryId = categoryId
        this.categoryName = categoryName
    }

    /**
     * PageFromType.VIP_HOT has no case here, so it falls to else and gives app_other.
     */
    val appType: EventSource
        get() = when (pageFromType) {
            PageFromType.PAPER -> EventSource.app_newspaper
            PageFromType.SEARCH -> EventSource.app_other
            PageFromType.KEYWORD_OUTER -> EventSource.app_mine
            PageFromType.KEYWORD_INNER -> EventSource.app_mine
            PageFromType.NEWS -> {
                // Read from the MainActivity companion on each access, so the result depends on
                // the tab selected when the getter runs, not when newInstance ran.
                val divertPage: Int = MainActivity.selectedTabIndex
                // An index of exactly 101 gives app_vip; any other index gives app_news.
                if (divertPage == 101) {
                    EventSource.app_vip
                } else {
                    EventSource.app_news
                }
            }

            PageFromType.FAVORITE -> EventSource.app_mine
            PageFromType.QA -> EventSource.app_mine
            PageFromType.SHARE_RECORD -> EventSource.app_mine
            PageFromType.VIP_ARTICLE -> EventSource.app_news
            PageFromType.VIP_RECOMMEND -> EventSource.app_vip
            else -> EventSource.app_other
        }

    /**
     * PAPER, NEWS, VIP_ARTICLE and VIP_RECOMMEND build a Category2 from the upper ID and name,
     * using "" for null. For example, a null ID with name "X" gives Category2("", "X"). Every
     * other type maps to a fixed singleton.
     */
    val cat2: CategoryBase
        get() = when (pageFromType) {
            PageFromType.PAPER -> Category2(
                upperCategoryId ?: "",
                upperCategoryName ?: ""
            )

            PageFromType.SEARCH -> ShareArticleState.INSTANCE
            PageFromType.KEYWORD_OUTER -> RecommendCategory.INSTANCE
            PageFromType.KEYWORD_INNER -> HotCategory.INSTANCE
            PageFromType.NEWS -> Category2(
                upperCategoryId ?: "",
                upperCategoryName ?: ""
            )

            PageFromType.FAVORITE -> AudioLessonPlay.INSTANCE

            PageFromType.QA -> AudioLessonPlay.INSTANCE

            PageFromType.SHARE_RECORD -> AudioLessonPlay.INSTANCE

            PageFromType.VIP_ARTICLE -> Category2(
                upperCategoryId ?: "",
                upperCategoryName ?: ""
            )

            PageFromType.VIP_RECOMMEND -> Category2(
                upperCategoryId ?: "",
                upperCategoryName ?: ""
            )

            else -> AudioLessonPlay.INSTANCE
        }

    /**
     * Non-null only for the four types that also build a Category2 in cat2, so callers reach it
     * through ?.let.
     */
    val cat3: CategoryBase?
        get() = when (pageFromType) {
            PageFromType.PAPER -> SubCategory(
                categoryId ?: "",
                categoryName ?: ""
            )

            PageFromType.SEARCH -> null
            PageFromType.KEYWORD_OUTER -> null
            PageFromType.KEYWORD_INNER -> null
            PageFromType.NEWS -> SubCategory(
                categoryId ?: "",
                categoryName ?: ""
            )

            PageFromType.FAVORITE -> null
            PageFromType.QA -> null
            PageFromType.SHARE_RECORD -> null
            PageFromType.VIP_ARTICLE -> SubCategory(
                categoryId ?: "",
                categoryName ?: ""
            )

            PageFromType.VIP_HOT -> null
            PageFromType.VIP_RECOMMEND -> SubCategory(
                categoryId ?: "",
                categoryName ?: ""
            )

            else -> null
        }

    /**
     * Reads appType, cat2 and cat3 again on each access.
     */
    val catStr: String
        get() = AppAnalytics.buildTrackingPathWithParent(appType, cat2, cat3)
}

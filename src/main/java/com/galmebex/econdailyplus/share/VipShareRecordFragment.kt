/*
 * Shows the share-record page. It reads its page origin and category strings from the arguments
 * Bundle that newInstance writes, passes them to a VipShareModel, and reports a screen view plus a
 * member-wall or paywall impression. Every later analytics event goes through the overridden
 * setFirebaseEvent, which tags it with this page's screen name and the model's category values.
 * Opening an article loads the reader into the flVipShareRecordContentPage container, and
 * VipShareContentPageCaller hides that container again. onDestroyView passes this page's name on
 * as the previous page and restores ads, which onCreateView hid.
 */
package com.galmebex.econdailyplus.share

import analytics2.ArticleEventParameters
import analytics2.ClickContentEvent
import analytics2.DownloadContentEvent
import analytics2.AppAnalytics
import analytics2.EventCategory
import analytics2.FavoriteArticleType
import analytics2.PageFromType
import analytics2.PauseContentEvent
import analytics2.ProfileFavorite
import analytics2.ScreenView
import analytics2.SpecialEventParameters
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.galmebex.econdailyplus.helper.ReaderOpener
import com.galmebex.econdailyplus.ContenMainPageFragment
import com.galmebex.econdailyplus.ContentPageListener2
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.data.SubChannelItem
import com.galmebex.econdailyplus.share.data.VipShareListData

class VipShareRecordFragment : VipShareFragment() {

    interface VipShareRecordPageCaller {
        fun onBackPress()
    }

    /**
     * These three lateinit fields are assigned only when the base onCreateView returns a view.
     * Code that reads vipShareModel, including setFirebaseEvent, depends on that having happened.
     */
    private lateinit var ivBack: ImageView
    private lateinit var shareAppBar: RelativeLayout
    private lateinit var vipShareModel: VipShareModel
    /**
     * Stays "" until onCreateView resolves the screen name, or if that lookup throws.
     */
    private var customPageUrl = ""
    /**
     * When set through setPreviousPage, onDestroyView uses it instead of customPageUrl.
     */
    var customPreviousPageUrl: String? = null
    /**
     * Null until setCaller runs, so a back click before that does nothing.
     */
    private var mCaller: VipShareRecordPageCaller? = null

    override fun setLayoutRes(): Int {
        return R.layout.fragment_vip_share_record
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val res = super.onCreateView(inflater, container, savedInstanceState)
        val activity: FragmentActivity? = activity
        if (activity is MainActivity) {
            activity.setAdVisible(false)
        }
        res?.let {
            shareAppBar = res.findViewById(R.id.share_appBar)
            ivBack = res.findViewById(R.id.iv_back)
            vipShareModel = VipShareModel()

            // Returning true marks each touch as consumed by the app bar, so it does not reach
            // views beneath it.
            shareAppBar.setOnTouchListener { _, _ ->
                // Ignore all touch events
                true
            }

            ivBack.setOnClickListener {
                mCaller?.onBackPress()
            }
        }

        val data = arguments
        // API 33 and later use the typed getSerializable; older versions use the deprecated call
        // with a cast. A missing key gives a null pageFromType.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pageFromType = data?.getSerializable("pageFromType", PageFromType::class.java)
        } else {
            @Suppress("DEPRECATION")
            pageFromType = data?.getSerializable("pageFromType") as PageFromType?
        }
        previousScreenName = data?.getString("previousScreenName")
        // Null strings become "" here, so the model's own "" fallbacks are not reached for these
        // four values.
        upperCategoryId = data?.getString("upperCategoryId") ?: ""
        upperCategoryName = data?.getString("upperCategoryName") ?: ""
        categoryId = data?.getString("categoryId") ?: ""
        categoryName = data?.getString("categoryName") ?: ""

        vipShareModel.newInstance(
            pageFromType, upperCategoryId, upperCategoryName, categoryId, categoryName
        )

        // A failure in screen-name lookup or sending is only printed, so the view is still
        // returned. Without a cat3, the sub-type key and item key are sent as null.
        try {
            customPageUrl = AppAnalytics.getScreenName(getScreenView())
            AppAnalytics.sendScreenViewFull(
                requireContext(),
                EventCategory.member_event,
                customPageUrl,
                vipShareModel.catStr,
                vipShareModel.appType.value,
                AppAnalytics.getSubTypeLabel(vipShareModel.cat2),
                vipShareModel.cat3?.let { AppAnalytics.getSubTypeKey(it) },
                vipShareModel.cat3?.let { AppAnalytics.getItemKey(it) },
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                pageFromType?.label
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only non-members get an impression event. Not logged in sends impress_memberwall, logged
        // in without membership sends impress_paywall, and logged-in members send nothing.
        if (!MainActivity.isLoggedIn() || !MainActivity.isMember) {
            if (!MainActivity.isLoggedIn()) {
                setFirebaseEvent("impress_memberwall", null, null)
            } else {
                setFirebaseEvent("impress_paywall", null, null)
            }
        }
        return res
    }

    /**
     * PAPER, SEARCH and both KEYWORD types get their own screen. Every other type, including null,
     * uses ClickContentEvent.
     */
    private fun getScreenView(): ScreenView {
        return when (pageFromType) {
            PageFromType.PAPER -> DownloadContentEvent.INSTANCE
            PageFromType.SEARCH -> ProfileFavorite.INSTANCE
            PageFromType.KEYWORD_OUTER -> FavoriteArticleType.INSTANCE
            PageFromType.KEYWORD_INNER -> PauseContentEvent.INSTANCE
            else -> ClickContentEvent.INSTANCE
        }
    }

    /**
     * Records this page as the previous page for whatever screen comes next, unless
     * setPreviousPage supplied a different value.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (customPreviousPageUrl == null) {
            AppAnalytics.previousPage = customPageUrl
        } else {
            AppAnalytics.previousPage = customPreviousPageUrl!!
        }
        val activity: FragmentActivity? = activity
        // For PAPER and SEARCH the ads hidden in onCreateView stay hidden. For other types they
        // are shown again, but only when the host is MainActivity.
        if (activity is MainActivity && pageFromType != PageFromType.PAPER && pageFromType != PageFromType.SEARCH) {
            activity.setAdVisible(true)
        }
    }

    fun setCaller(caller: VipShareRecordPageCaller) {
        mCaller = caller
    }

    /**
     * Logs click_story under member_event with the record-list label and the page type's label. It
     * then opens the reader for the tapped item inside this page's content container.
     */
    override fun goToContentPage(data: VipShareListData, channelItems: List<SubChannelItem>) {
        try {
            setFirebaseEvent(
                eventName = "click_story",
                faSpecialEventParameters = SpecialEventParameters(
                    "list_分享紀錄",
                    null,
                    null,
                    null,
                    null,
                    null,
                    pageFromType?.label,
                    null,
                    null,
                    null,
                    null,
                    null
                ),
                faArticleEventParameters = getFAArticleEventParameters(data),
                eventCategory = EventCategory.member_event
            )
            // Inside the try, so it is skipped if sending the event throws.
            AppAnalytics.previousPage = customPageUrl
        } catch (e: Exception) {
            e.toString()
        }

        // A null pageFromType passes code 0. The reader is given the item's own upper category,
        // not the one from this page's arguments.
        ReaderOpener.openChannelItems(
            MainActivity.instance,
            R.id.flVipShareRecordContentPage,
            ContenMainPageFragment.TAG_FROM_VIP_SHARE_FRAGMENT,
            0,
            "ttsVipShareNewsList",
            data.info.upperCategoryId.toString(),
            data.info.upperCategoryName,
            VipShareContentPageCaller(),
            "vipShare",
            pageFromType?.code ?: 0,
            "",
            channelItems,
            ""
        )
    }

    /**
     * Both callbacks hide the same container, so the overlay is removed whether the reader closes
     * or its animation ends.
     */
    class VipShareContentPageCaller : ContentPageListener2 {
        override fun onContentPageAnimEnd() {
            MainActivity.instance.findViewById<View>(R.id.flVipShareRecordContentPage).visibility =
                View.GONE
        }

        override fun onClose() {
            MainActivity.instance.findViewById<View>(R.id.flVipShareRecordContentPage).visibility =
                View.GONE
        }
    }

    /**
     * The base dialog sees this page's screen name as the previous screen.
     */
    override fun showVipShareDialog() {
        previousScreenName = customPageUrl
        super.showVipShareDialog()
    }

    /**
     * The incoming flag is not passed on; the base method always receives false.
     */
    override fun goToVipShareDescPage(isShowFabDestroy: Boolean) {
        previousScreenName = customPageUrl
        AppAnalytics.previousPage = customPageUrl
        super.goToVipShareDescPage(false)
    }

    /**
     * Uses the given eventCategory if there is one, otherwise one derived from pageFromType. It
     * attaches the same category fields as the screen view in onCreateView. Calling it before
     * onCreateView has set up vipShareModel would throw.
     */
    override fun setFirebaseEvent(
        eventName: String,
        faSpecialEventParameters: SpecialEventParameters?,
        faArticleEventParameters: ArticleEventParameters?,
        eventCategory: EventCategory?
    ) {
        AppAnalytics.sendEvent(
            context,
            eventName,
            eventCategory?.value ?: AppAnalytics.toStoryEventType(pageFromType).value,
            customPageUrl,
            vipShareModel.catStr,
            vipShareModel.appType.value,
            AppAnalytics.getSubTypeLabel(vipShareModel.cat2),
            vipShareModel.cat3?.let { AppAnalytics.getSubTypeKey(it) },
            vipShareModel.cat3?.let { AppAnalytics.getItemKey(it) },
            faSpecialEventParameters,
            faArticleEventParameters,
            null
        )
    }

    fun setPreviousPage(customPreviousPageUrl: String) {
        this.customPreviousPageUrl = customPreviousPageUrl
    }

    /**
     * Builds and returns a separate fragment; this instance is left unchanged. pageFromType is
     * stored only when non-null, and null strings are stored as null, which onCreateView reads
     * back as "" (previousScreenName stays null).
     */
    fun newInstance(
        pageFromType: PageFromType?,
        previousScreenName: String?,
        upperCategoryId: String?,
        upperCategoryName: String?,
        categoryId: String?,
        categoryName: String?
    ): VipShareRecordFragment {
        return VipShareRecordFragment().apply {
            arguments = Bundle().apply {
                if (pageFromType != null) {
                    putSerializable("pageFromType", pageFromType)
                }
                putString("previousScreenName", previousScreenName)
                putString("upperCategoryId", upperCategoryId)
                putString("upperCategoryName", upperCategoryName)
                putString("categoryId", categoryId)
                putString("categoryName", categoryName)
            }
        }
    }
}

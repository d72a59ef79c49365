/*
 * Shows a subscriber's monthly article-share quota and share history, and sends users who cannot
 * share to the VIP, subscribe or login paths. onCreateView binds views and click handlers,
 * initViewModel observes three LiveData streams from VipShareViewModel, and initData either asks
 * the view model to load the list or shows the non-member panels. Tapping a row opens the article
 * reader in the flVipShareContentPage container; tapping its share icon stores the row as
 * selectedShareData and opens either a share bottom dialog or a status dialog. Most user actions
 * first log an analytics event inside try/catch, then navigate through MainActivity.
 */
package com.galmebex.econdailyplus.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.ArticleEventParameters
import analytics2.AudioLessonPlay
import analytics2.AppAnalytics
import analytics2.EventCategory
import analytics2.EventSource
import analytics2.PageFromType
import analytics2.SpecialEventParameters
import app.audio.player.StatusDialogFragment
import com.galmebex.econdailyplus.helper.ReaderOpener
import com.galmebex.econdailyplus.ContenMainPageFragment
import com.galmebex.econdailyplus.ContentPageListener2
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.api.model.NewsTagListBean
import com.galmebex.econdailyplus.data.SubChannelItem
import com.galmebex.econdailyplus.helper.ChannelItemHelper
import com.galmebex.econdailyplus.share.data.VipShareListData
import com.galmebex.econdailyplus.util.MyCustomNestedScrollView

/**
 * Open so that subclasses can swap the layout through setLayoutRes and replace navigation,
 * analytics and dialogs through the other open methods. The lateinit view fields are only assigned
 * in onCreateView, so no method that touches them may run before it.
 */
open class VipShareFragment : Fragment() {

    private val TAG = "VipShareFragment"

    private lateinit var vipShareAdapter: VipShareAdapter
    /**
     * Scoped to this fragment by viewModels(), so selectedShareData set by one click handler is
     * the same value later read by onIvVipShare, showVipShareDialog and the dialog listener
     * callbacks.
     */
    val vipShareViewModel: VipShareViewModel by viewModels()

    //流量log
    var previousScreenName: String? = null
    /**
     * These traffic fields are passed unchanged to VipShareDescFragment and VipShareBottomDialog,
     * and pageFromType's label goes into most logged events and into setFirebaseEvent's fallback
     * category.
     */
    var pageFromType: PageFromType? = PageFromType.VIP_SHARE
    var upperCategoryId: String = ""
    var upperCategoryName: String = ""
    var categoryId: String = ""
    var categoryName: String = ""

    private lateinit var mainLayout: RelativeLayout

    private lateinit var progressBar: ProgressBar
    private lateinit var dialogProgress: ProgressBar

    private lateinit var seeMore: TextView

    //配額
    private lateinit var itemShareHintTitle: TextView

    private lateinit var remainShareCount: TextView
    private lateinit var totalShareCount: TextView

    //無資料 or 非會員
    private lateinit var recordLayout: LinearLayout
    private lateinit var noShareLayout: LinearLayout
    private lateinit var noSubscribeLayout: LinearLayout
    private lateinit var loginLayout: LinearLayout

    //卡片
    private lateinit var cardQuota: CardView

    //按鈕
    private lateinit var btnToVip: Button
    private lateinit var btnToSubscribe: Button

    //列表
    private lateinit var shareNestedScrollView: MyCustomNestedScrollView
    private lateinit var recordListRv: RecyclerView

    /**
     * Written by initData; while false, onLoadingChanged never hides the main layout, so a reload
     * keeps the current content on screen instead of a spinner.
     */
    private var isShowLoading: Boolean = true

    /**
     * Called on every non-empty list emission, so each reload builds a new layout manager and
     * adapter and replaces all rows; click positions refer to the list passed in here.
     */
    private fun initShareRecordAdapter(data: List<VipShareListData>) {
        recordListRv.layoutManager = LinearLayoutManager(context)
        vipShareAdapter = VipShareAdapter(requireContext(), data)
        vipShareAdapter.setOnItemClickListener(object : VipShareAdapter.OnItemClickListener {
            override fun onItemClick(itemData: VipShareListData, position: Int) {
                //資料要傳
                if (itemData != null) {
                    // The reader gets every share record as channel items plus the clicked
                    // position, built from the view model's current list value rather than from
                    // itemData alone.
                    val channelItems = ChannelItemHelper.getChannelItemsFromVipShareViewData(
                        vipShareViewModel.shareLiveData.value,
                        position
                    )
                    goToContentPage(itemData, channelItems!!)
                }
            }

            override fun onItemShareClick(itemData: VipShareListData) {
                // Stored first because both the event parameters below and onIvVipShare read the
                // row back from the view model, not from itemData.
                vipShareViewModel.selectedShareData = itemData
                itemData?.let {
                    // Logging failures are caught and dropped so that onIvVipShare still runs.
                    try {
                        val specialEventParameters = SpecialEventParameters(null, "訂戶專屬分享icon", null, null, null, "閱讀輔助", pageFromType?.label, null, null, null, null, null, "訂戶專屬分享")
                        setFirebaseEvent(
                            "share",
                            specialEventParameters,
                            getFAArticleEventParameters(vipShareViewModel.selectedShareData!!),
                            EventCategory.member_event
                        )
                    } catch (e: Exception) {
                        e.toString()
                    }
                    onIvVipShare()
                }
            }
        })
        recordListRv.adapter = vipShareAdapter
    }

    private fun initViewModel() {
        // Bound to viewLifecycleOwner so the observers end with the view; initViewModel runs
        // before initData in onCreateView, so the first load's emissions are observed.
        vipShareViewModel.shareRemainCountLiveData.observe(viewLifecycleOwner) {
            onShareCountChanged(it)
        }
        vipShareViewModel.shareLiveData.observe(viewLifecycleOwner) {
            onShareListChanged(it)
        }
        vipShareViewModel.isLoadingLiveData.observe(viewLifecycleOwner) {
            onLoadingChanged(it)
        }
    }

    private fun onShareCountChanged(integer: Int?) {
        // The total is read once from shareMaxCountLiveData rather than observed, so the total
        // text and bar maximum only refresh when the remaining count emits.
        val totalCount = vipShareViewModel.shareMaxCountLiveData.value
        remainShareCount.text = integer.toString()
        totalShareCount.text = totalCount.toString()

        // The bar fills by remaining count out of the maximum, e.g. 3 remaining of 5 fills 60%; a
        // null maximum gives a bar maximum of 0.
        progressBar.max = totalCount ?: 0
        progressBar.progress = integer!!
    }

    /**
     * Any list emission, even an empty one, is treated as member data: the quota card is shown and
     * the non-subscriber panel hidden. A null or empty list shows the no-share placeholder without
     * building an adapter.
     */
    private fun onShareListChanged(list: List<VipShareListData>?) {
        cardQuota.visibility = VISIBLE
        noSubscribeLayout.visibility = GONE
        if (list.isNullOrEmpty()) {
            recordLayout.visibility = GONE
            noShareLayout.visibility = VISIBLE
        } else {
            recordLayout.visibility = VISIBLE
            noShareLayout.visibility = GONE
            initShareRecordAdapter(list)
        }
    }

    /**
     * With isShowLoading true, b switches between spinner and main layout; with it false, the main
     * layout stays visible whatever b is.
     */
    private fun onLoadingChanged(b: Boolean) {
        if (isShowLoading) {
            if (b) {
                dialogProgress.visibility = VISIBLE
                mainLayout.visibility = GONE
            } else {
                dialogProgress.visibility = GONE
                mainLayout.visibility = VISIBLE
            }
        } else {
            dialogProgress.visibility = GONE
            mainLayout.visibility = VISIBLE
        }
    }

    private fun onSeeMoreClick() {
        try {
            val specialEventParameters = SpecialEventParameters(null, "了解更多", null, null, null, "分享紀錄", pageFromType?.label, null, null, null, null, null, "訂戶專屬分享")
            setFirebaseEvent("share", specialEventParameters, null, EventCategory.member_event)
        } catch (e: Exception) {
            e.toString()
        }
        // Opens the share description page with isShowFabDestroy set to true.
        goToVipShareDescPage(true)
    }

    /**
     * Requires the host context to be MainActivity, or the casts below throw. The share screen is
     * closed and the activity re-initialised before the VIP tab is selected, so the tab switch
     * happens after the share record view is removed.
     */
    private fun onVipClick() {
        //切換至VIP頁籤
        try {
            val specialEventParameters = SpecialEventParameters(null, "前往經濟VIP", null, null, null, null, pageFromType?.label, null, null, null, null, null)
            setFirebaseEvent("click_item", specialEventParameters, null, EventCategory.member_event)
        } catch (e: Exception) {
            e.toString()
        }
        (context as MainActivity).handleBackPress(false)
        (context as MainActivity).closeVipShareRecordFragment(false)
        (context as MainActivity).initAll()
        (context as MainActivity).bottomNav.selectedItemId = R.id.main_bottom_bar_vip_btn
    }

    private fun onSubscribeClick() {
        //非訂戶邁向會員
        try {
            // Logged-in users who reach this button get "paywall_order", logged-out users
            // "memberwall_order"; both then go through handleLoginClick with an empty argument.
            val eventLabel = when {
                MainActivity.isLoggedIn() -> {
                    "paywall_order"
                }
                else -> {
                    "memberwall_order"
                }
            }
            // No category is passed, so setFirebaseEvent falls back to the category derived from
            // pageFromType.
            setFirebaseEvent(
                "click_member_exclusive",
                SpecialEventParameters(null, eventLabel, null, null, null, "App_訂戶專屬分享面板", null, null, null, null, null, null),
                null
            )
        } catch (e: Exception) {
            e.toString()
        }
        (activity as MainActivity?)!!.handleLoginClick("")
    }

    private fun onLoginClick() {
        //未登入用戶登入跳轉
        try {
            setFirebaseEvent(
                "click_member_exclusive",
                SpecialEventParameters(null, "memberwall_login&signup", null, null, null, null, null, null, null, null, null, null),
                null
            )
        } catch (e: Exception) {
            e.toString()
        }
        // Login is started by triggering the drawer member button's own click handler.
        MainActivity.drawerMemberButton.callOnClick()
    }

    /**
     * Joins tag names with commas and no trailing comma, e.g. tags A, B, C give "A,B,C"; an empty
     * tag list gives "".
     */
    fun getCombineTagStr(data: VipShareListData): String {
        var combineTagStr = ""
        val tagList: List<NewsTagListBean> = data.tagList
        for (i in tagList.indices) {
            val tagName: String = tagList[i].getTagName()
            if (i != tagList.size - 1) {
                combineTagStr += tagName + ","
            } else {
                combineTagStr += tagName
            }
        }
        return combineTagStr
    }

    /**
     * The custom article ID joins category and article as "categoryId/articleId", e.g. 12 and 345
     * give "12/345"; every slash in presentDate becomes a dash, e.g. "a/b/c" becomes "a-b-c". The
     * last four parameters are left null.
     */
    fun getFAArticleEventParameters(data: VipShareListData): ArticleEventParameters {
        val articleEventParameters = ArticleEventParameters(
            //新聞標題
            data.entity.headline,
            //自訂的文章ID
            data.info.categoryId.toString() + "/" + data.info.articleId,
            //文章發布日期
            data.info.presentDate.replace(Regex("/"), "-"),
            //記者名字
            data.info.reporter,
            //文章標籤
            getCombineTagStr(data),
            //是否為付費文
            data.info.memberOnly.toString(),
            null, null, null, null
        )
        return articleEventParameters
    }

    open fun goToContentPage(data: VipShareListData, channelItems: List<SubChannelItem>) {
        try {
            val specialEventParameters = SpecialEventParameters("list_分享紀錄", null, null, null, null, null, pageFromType?.label, null, null, null, null, null)
            setFirebaseEvent(
                "click_story", specialEventParameters, getFAArticleEventParameters(data),
                EventCategory.member_event
            )

            // AppAnalytics.previousPage is set to the custom page URL before the reader is opened,
            // and only if the click event was built without an exception.
            AppAnalytics.previousPage = MainActivity.menu_custom_page_url

        } catch (e: Exception) {
            e.toString()
        }

        // Uses MainActivity.instance instead of this fragment's context to get the host activity.
        val activity = MainActivity.instance as MainActivity

        // Opens the reader into flVipShareContentPage with a VipShareContentPageCaller, which
        // hides that container again when the reader closes or finishes its animation.
        ReaderOpener.openChannelItems(
            activity,
            R.id.flVipShareContentPage,
            ContenMainPageFragment.TAG_FROM_VIP_SHARE_FRAGMENT,
            0,
            "ttsVipShareNewsList",
            data.info.upperCategoryId.toString(),
            data.info.upperCategoryName,
            VipShareContentPageCaller(),
            "vipShare",
            11,
            "",
            channelItems,
            ""
        )
    }

    /**
     * Opens the description page into the same container the reader uses, passing false as the
     * first argument, the traffic fields, and the caller's isShowFabDestroy flag.
     */
    open fun goToVipShareDescPage(isShowFabDestroy: Boolean) {
        (activity as MainActivity?)!!.openPage(R.id.flVipShareContentPage, VipShareDescFragment().newInstance(
            false,
            pageFromType,
            upperCategoryId,
            upperCategoryName,
            categoryId,
            categoryName,
            isShowFabDestroy
        ))
    }

    /**
     * Closing and the end of the page animation both hide the same container id that
     * goToContentPage passes to ReaderOpener.openChannelItems.
     */
    class VipShareContentPageCaller : ContentPageListener2 {
        override fun onClose() {
            MainActivity.instance.findViewById<View>(R.id.flVipShareContentPage).visibility = GONE
        }

        override fun onContentPageAnimEnd() {
            MainActivity.instance.findViewById<View>(R.id.flVipShareContentPage).visibility = GONE
        }
    }

    /**
     * Public so a host can reload, e.g. with isShowLoading false to keep content visible. Only
     * logged-in members trigger a load; onShareListChanged then sets the panels. Everyone else
     * sees the non-subscriber panel with the quota card and lists hidden, and the login panel only
     * if logged out: a logged-in non-member sees no login panel, a logged-out user sees both.
     */
    fun initData(isShowLoading: Boolean) {
        this.isShowLoading = isShowLoading

        val isLoggedIn = MainActivity.isLoggedIn()
        if (isLoggedIn && MainActivity.isMember) {
            vipShareViewModel.getShareListData(requireContext())
        } else {
            cardQuota.visibility = GONE
            recordLayout.visibility = GONE
            noSubscribeLayout.visibility = VISIBLE
            noShareLayout.visibility = GONE
            loginLayout.visibility = if (isLoggedIn) GONE else VISIBLE
        }
    }

    /**
     * Every view is bound before initViewModel and initData run, because both write to the
     * lateinit view fields.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        val view = inflater.inflate(setLayoutRes(), container, false)

        seeMore = view.findViewById(R.id.see_more)

        progressBar = view.findViewById(R.id.progress_bar)
        dialogProgress = view.findViewById(R.id.dialog_progress)
        mainLayout = view.findViewById(R.id.main_layout)

        itemShareHintTitle = view.findViewById(R.id.item_share_hint_title)
        remainShareCount = view.findViewById(R.id.remain_share_count)
        totalShareCount = view.findViewById(R.id.total_share_count)

        //卡片
        cardQuota = view.findViewById(R.id.card_quota)

        //列表有無
        recordLayout = view.findViewById(R.id.record_layout)
        noShareLayout = view.findViewById(R.id.no_share_layout)

        //無法購買
        noSubscribeLayout = view.findViewById(R.id.no_subscribe_layout)

        //未登入
        loginLayout = view.findViewById(R.id.login_layout)

        //按鈕
        btnToVip = view.findViewById(R.id.btn_to_vip)
        btnToSubscribe = view.findViewById(R.id.btn_to_subscribe)

        shareNestedScrollView = view.findViewById(R.id.share_nestedscrollview)
        recordListRv = view.findViewById(R.id.record_list_rv)
        // Filled from MainActivity's monthly article quota and per-article free-read count, read
        // once when the view is created.
        itemShareHintTitle.text =
            "訂戶每月可任選並分享 ${MainActivity.articlesPerMonth} 篇付費文章\n每篇文章供 ${MainActivity.freeReadsPerArticle} 次免費閱讀"

        seeMore.setOnClickListener { onSeeMoreClick() }

        btnToVip.setOnClickListener { onVipClick() }

        btnToSubscribe.setOnClickListener { onSubscribeClick() }

        loginLayout.setOnClickListener { onLoginClick() }

        //初始化ViewModel
        initViewModel()
        // The first load always uses the full-screen spinner.
        initData(true)

        return view
    }

    /**
     * Uses the row's shareCount: above 0 opens the share dialog; 0 or below shows the already-used
     * status dialog instead. With no selection nothing happens.
     */
    fun onIvVipShare() {
        if (vipShareViewModel.selectedShareData != null) {
            if (vipShareViewModel.selectedShareData!!.info.shareCount > 0) {
                showVipShareDialog()
            } else {
                val statusDialogFragment =
                    StatusDialogFragment.newMaskedImageInstance(
                        R.drawable.toast_icon_info,
                        getString(R.string.vip_share_already_used)
                    )
                statusDialogFragment.show(
                    (requireContext() as MainActivity).supportFragmentManager,
                    "Dialog"
                )
            }
        }
    }

    /**
     * When eventCategory is null the category comes from pageFromType, which is the case for the
     * subscribe, login and dialog-listener events. The tracking path and cat0 are built from
     * app_mine and AudioLessonPlay.INSTANCE for every event sent here.
     */
    open fun setFirebaseEvent(
        eventName: String,
        faSpecialEventParameters: SpecialEventParameters?,
        faArticleEventParameters: ArticleEventParameters?,
        eventCategory: EventCategory? = null
    ) {
        AppAnalytics.sendEvent(
            context = context,
            eventName = eventName,
            eventCategory = eventCategory?.value ?: AppAnalytics.toStoryEventType(pageFromType).value,
            pageUrl = MainActivity.menu_custom_page_url,
            catId = AppAnalytics.buildTrackingPathWithParent(
                EventSource.app_mine,
                AudioLessonPlay.INSTANCE,
                null
            ),
            contentGroup = "app_myedn",
            cat0 = AppAnalytics.getSubTypeLabel(AudioLessonPlay.INSTANCE),
            articleParameters = faArticleEventParameters,
            specialParameters = faSpecialEventParameters
        )
    }

    /**
     * An overriding layout must contain every ID looked up in onCreateView, or binding fails.
     */
    open fun setLayoutRes(): Int {
        return R.layout.fragment_vip_share
    }

    /**
     * Assumes selectedShareData is non-null, which onIvVipShare checks before calling. The row's
     * shareCount is passed as the remaining read count, along with the traffic fields.
     */
    open fun showVipShareDialog() {
        val dialog = VipShareBottomDialog().newInstance(
            articleId = vipShareViewModel.selectedShareData!!.info.articleId,
            headline = vipShareViewModel.selectedShareData!!.entity.headline,
            shareLink = vipShareViewModel.selectedShareData!!.info.shareUrl,
            remainReadCount = vipShareViewModel.selectedShareData!!.info.shareCount,
            pageFromType = pageFromType,
            previousScreenName = previousScreenName,
            upperCategoryId = upperCategoryId,
            upperCategoryName = upperCategoryName,
            categoryId = categoryId,
            categoryName = categoryName
        )
        // Four callbacks log a "share" event with the selected article's parameters and the
        // fallback category; the others do nothing.
        dialog.setGAListener(object : VipShareBottomDialog.GAListener {
            override fun onGoToShareRecord() {
                val specialEventParameters = SpecialEventParameters(null, "查看分享紀錄與說明", null, null, null, "分享額度面板", pageFromType?.label, null, null, null, null, null, "訂戶專屬分享")
                setFirebaseEvent(
                    "share", specialEventParameters, getFAArticleEventParameters(
                        vipShareViewModel.selectedShareData!!
                    )
                )
            }

            override fun onGoToShareDesc() {
                val specialEventParameters = SpecialEventParameters(null, "查看分享說明", null, null, null, "分享額度面板", pageFromType?.label, null, null, null, null, null, "訂戶專屬分享")
                setFirebaseEvent(
                    "share", specialEventParameters, getFAArticleEventParameters(
                        vipShareViewModel.selectedShareData!!
                    )
                )
            }

            override fun onMemberLogin() {

            }

            override fun onPayIab() {

            }

            override fun onShareMethod() {
                val specialEventParameters = SpecialEventParameters(null, "選擇分享方式", null, null, null, "分享額度面板", pageFromType?.label, null, null, null, null, null, "訂戶專屬分享")
                setFirebaseEvent(
                    "share", specialEventParameters, getFAArticleEventParameters(
                        vipShareViewModel.selectedShareData!!
                    )
                )
            }

            override fun onCopyShareLink() {
                val specialEventParameters = SpecialEventParameters(null, "複製連結", null, null, null, "分享額度面板", pageFromType?.label, null, null, null, null, null, "訂戶專屬分享")
                setFirebaseEvent(
                    "share", specialEventParameters, getFAArticleEventParameters(
                        vipShareViewModel.selectedShareData!!
                    )
                )
            }

            override fun onGenShareLink() {

            }

            override fun onClickMemberLogin() {

            }

            override fun onClickPayIab() {

            }

        })
        // Shown through MainActivity.instance's fragment manager, tagged with the dialog's class
        // name.
        dialog.show(
            MainActivity.instance.supportFragmentManager,
            VipShareBottomDialog::class.java.name
        )
    }
}

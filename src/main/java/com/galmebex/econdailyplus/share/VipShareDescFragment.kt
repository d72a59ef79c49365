/*
 * Shows the VIP share description screen: two explanatory texts, a back button, a subscribe
 * button, and screen-view and click analytics. newInstance packs the entry context (origin,
 * categories, dialog and ad flags) into arguments. onCreateView reads them back, hands them to a
 * VipShareModel and uses its category values in the tracking calls. Navigation goes through a
 * VipShareDescPageCaller that must be set with setCaller; otherwise back and subscribe taps do
 * nothing. The host MainActivity's ad is hidden when the view is created and may be shown again in
 * onDestroyView, depending on isShowFabDestroy and the origin.
 */
package com.galmebex.econdailyplus.share

import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import analytics2.AppAnalytics
import analytics2.DefaultArticleType
import analytics2.EventCategory
import analytics2.PageFromType
import analytics2.PageViewEvent
import analytics2.PlayContentEvent
import analytics2.ProfileSearch
import analytics2.ReplayContentEvent
import analytics2.ScreenView
import analytics2.SpecialEventParameters
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.util.MyCustomNestedScrollView

class VipShareDescFragment : Fragment() {
    private val TAG = "VipShareDescFragment"
    private var mCaller: VipShareDescPageCaller? = null
    private lateinit var descText1 : TextView
    private lateinit var descText2 : TextView
    private lateinit var descAppBar : RelativeLayout
    private lateinit var nestedScrollView: MyCustomNestedScrollView
    private lateinit var ivBack : ImageView
    private lateinit var subscribeLayout : LinearLayout
    private var upperCategoryId = ""
    private var upperCategoryName = ""
    private var categoryId = ""
    private var categoryName = ""
    private var customPageUrl = ""
    val nextTagSubscribe = "subscribe"

    var isShowVipShareDialog = false
    private lateinit var vipViewModel: VipShareModel
    private var isShowFabDestroy = true
    private var pageFromType: PageFromType? = null

    /**
     * Maps the entry origin to an analytics screen type; a null or unlisted origin falls back to
     * PageViewEvent.
     */
    private fun getScreenView(): ScreenView {
        return when(pageFromType){
            PageFromType.SELECT_PICK -> DefaultArticleType.INSTANCE //精選
            PageFromType.LIVE -> PlayContentEvent.INSTANCE //live 直播
            PageFromType.VOD -> ReplayContentEvent.INSTANCE // vod 影音
            PageFromType.SEARCH -> ProfileSearch.INSTANCE //搜尋
            // 預設
            else -> PageViewEvent.INSTANCE
        }
    }

    /**
     * Builds a new fragment and stores every input in its arguments Bundle, so the values survive
     * fragment recreation. pageFromType is stored only when non-null, and null strings come back
     * as empty in onCreateView.
     */
    fun newInstance(
        isShowVipShareDialog: Boolean,
        pageFromType: PageFromType?,
        upperCategoryId: String? = "",
        upperCategoryName: String? = "",
        categoryId: String? = "",
        categoryName: String? = "",
        isShowFabDestroy: Boolean,
    ): VipShareDescFragment {
        val args = Bundle()

        args.putBoolean("isShowVipShareDialog", isShowVipShareDialog)
        pageFromType?.let{
            args.putSerializable("pageFromType", it)
        }
        args.putString("upperCategoryId", upperCategoryId)
        args.putString("upperCategoryName", upperCategoryName)
        args.putString("categoryId", categoryId)
        args.putString("categoryName", categoryName)
        args.putBoolean("isShowFabDestroy", isShowFabDestroy)

        val fragment = VipShareDescFragment()
        fragment.arguments = args
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_vip_share_desc, container, false)
        descAppBar = view.findViewById(R.id.desc_appBar)
        ivBack = view.findViewById(R.id.iv_back)
        descText1 = view.findViewById(R.id.desc_text_1)
        descText2 = view.findViewById(R.id.desc_text_2)
        subscribeLayout = view.findViewById(R.id.subscribe_layout)
        nestedScrollView = view.findViewById(R.id.nested_scrollView)
        vipViewModel = VipShareModel()

        // Hides the host ad while this screen is shown; onDestroyView may restore it.
        if (activity is MainActivity){
            (activity as MainActivity).setAdVisible(false)
        }

        // The quota and per-article read count are taken from MainActivity's static values once,
        // when the view is created.
        descText1.text = "訂閱期間，每月可任選並分享 ${MainActivity.shareQuota} 篇付費好文，每篇文章供 ${MainActivity.freeReadCount} 次免費閱讀，額度將於次月 1 日 0 時起重新計算。"
        val hint = getString(R.string.vip_share_desc_hint2)
        val hintSpan = SpannableString(hint)
        // ImageSpan.ALIGN_CENTER exists only from API 29 (Q), so older versions fall back to
        // baseline alignment.
        val vipCapSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ImageSpan(requireActivity(), R.mipmap.icon_gift_s, ImageSpan.ALIGN_CENTER)
        } else {
            ImageSpan(requireActivity(), R.mipmap.icon_gift_s, ImageSpan.ALIGN_BASELINE)
        }
        // Covers the single character at index 13 of the hint with the gift icon, so the string
        // must be at least 14 characters long or setSpan throws.
        hintSpan.setSpan(vipCapSpan, 13, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        descText2.text = hintSpan

        // 攔截 app bar 的觸控事件
        descAppBar.setOnTouchListener { v, event -> true }

        // With no arguments Bundle, the dialog flag becomes false, the origin null, the categories
        // empty and isShowFabDestroy true.
        isShowVipShareDialog = arguments?.getBoolean("isShowVipShareDialog") ?: false
        // API 33 (TIRAMISU) adds the typed getSerializable overload; older versions use the
        // untyped call plus a cast.
        pageFromType =
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                arguments?.getSerializable("pageFromType", PageFromType::class.java)
            } else arguments?.getSerializable("pageFromType") as PageFromType?

        upperCategoryId = arguments?.getString("upperCategoryId") ?: ""
        upperCategoryName = arguments?.getString("upperCategoryName") ?: ""
        categoryId = arguments?.getString("categoryId") ?: ""
        categoryName = arguments?.getString("categoryName") ?: ""
        isShowFabDestroy = arguments?.getBoolean("isShowFabDestroy") ?: true
        // Hands the entry context to the model before the analytics calls below, which read
        // catStr, appType, cat2 and cat3 from it.
        vipViewModel.newInstance(
            pageFromType, upperCategoryId, upperCategoryName, categoryId, categoryName
            )

        // SendEvent 追蹤頁面
        try {
            // customPageUrl is reused by the subscribe click event and by onDestroyView. If
            // getScreenName throws, it stays empty and the screen still loads.
            customPageUrl = AppAnalytics.getScreenName(getScreenView())

            AppAnalytics.sendScreenViewFull(
                requireContext(),
                EventCategory.member_event,
                customPageUrl,
                vipViewModel.catStr,
                vipViewModel.appType.value,
                cat0 = AppAnalytics.getSubTypeLabel(vipViewModel.cat2),
                cat1 = vipViewModel.cat3?.let { AppAnalytics.getSubTypeKey(it) },
                cat2 = vipViewModel.cat3?.let { AppAnalytics.getItemKey(it) },
                origin = pageFromType?.label,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Back is delegated to the caller, so without setCaller the tap is ignored.
        ivBack.setOnClickListener {
            mCaller?.onBackPress()
        }

        // A tracking failure here is only logged and does not stop the navigation that follows.
        subscribeLayout.setOnClickListener {
            try {
                val specialParams = SpecialEventParameters(
                    null,
                    "paywall_order",
                    null,
                    null,
                    null,
                    "App_訂戶專屬分享說明",
                    pageFromType?.label,
                    null,
                    null,
                    null,
                    null,
                    null,
                )
                AppAnalytics.sendEvent(
                    context = context,
                    eventName = "click_member_exclusive",
                    eventCategory = EventCategory.home_event.value,
                    pageUrl = customPageUrl,
                    catId = vipViewModel.catStr,
                    contentGroup = vipViewModel.appType.value,
                    cat0 = AppAnalytics.getSubTypeLabel(vipViewModel.cat2),
                    cat1 = vipViewModel.cat3?.let { AppAnalytics.getSubTypeKey(it) },
                    cat2 = vipViewModel.cat3?.let { AppAnalytics.getItemKey(it) },
                    specialParameters = specialParams
                )
            } catch(e: Exception){
                Log.e(TAG, e.toString())
            }
            // Clearing isShowFabDestroy makes onDestroyView leave the ad hidden after a subscribe
            // tap.
            MainActivity.pendingVipShare = false
            isShowFabDestroy = false
            // onBackPress runs before onGoNext, so this screen is closed first and then the
            // subscribe target is requested.
            mCaller?.onBackPress()
            mCaller?.onGoNext(nextTagSubscribe)
        }

        // The subscribe prompt is hidden only for a logged-in member; everyone else sees it.
        subscribeLayout.visibility = if (MainActivity.isLoggedIn() && MainActivity.isMember){
            View.GONE
        } else View.VISIBLE
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Records this screen's URL as the previous page for the next screen's tracking.
        AppAnalytics.previousPage = customPageUrl
        // The ad comes back only when isShowFabDestroy is still true and the origin is neither
        // PAPER nor SEARCH; a null origin passes this check.
        if (isShowFabDestroy && activity is MainActivity){
            if (pageFromType != PageFromType.PAPER && pageFromType != PageFromType.SEARCH){
                (activity as MainActivity).setAdVisible(true)
            }
        }
    }

    /**
     * Host-side navigation hooks; onGoNext receives a target tag such as nextTagSubscribe.
     */
    interface VipShareDescPageCaller {
        fun onGoNext(tag: String)
        fun onBackPress()
    }

    fun setCaller(caller: VipShareDescPageCaller) {
        mCaller = caller
    }

}

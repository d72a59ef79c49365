/*
 * Lets a logged-in member spend part of a limited quota to get a share link for one article, then
 * copy it or send it to other apps, while everyone else sees a subscribe panel and, if logged out,
 * a login entry. setupDialog reads the arguments packed by newInstance, wires the buttons and
 * observes the fragment-scoped VipShareViewModel, whose status, link and share-list streams drive
 * each later panel change. A link and count passed in go straight to the view model; otherwise
 * subscribers fetch the share list, which decides between showing the existing link and showing
 * the quota panel.
 */
package com.galmebex.econdailyplus.share

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import app.api3.ApiResult
import app.api3.HttpError
import api.InProgress
import app.api3.Loading
import app.audio.player.StatusDialogFragment

import analytics2.AppAnalytics
import analytics2.PageFromType


import com.galmebex.econdailyplus.helper.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.VipShareRecordCallback
import com.galmebex.econdailyplus.helper.WebViewHelper
import com.galmebex.econdailyplus.share.data.VipShareListData

/**
 * Build it through newInstance so the values travel in the arguments Bundle, which the framework
 * keeps when it recreates the fragment; the two listeners are plain fields, so setCloseListener
 * and setGAListener must be called again on a recreated instance.
 */
class VipShareBottomDialog : BottomSheetDialogFragment() {

    private val TAG = "VipShareBottomDialog"

    /**
     * Scoped to this fragment by viewModels(), so its LiveData values outlive configuration
     * changes of the sheet; both requests made here, and the current link and counts, live there
     * rather than in this class.
     */
    private val vipShareViewModel: VipShareViewModel by viewModels()

    /**
     * Only one status dialog is tracked: each new status first dismisses the one stored here and
     * then overwrites the field, so a new message replaces the old one instead of stacking.
     */
    private var statusDialog: StatusDialogFragment? = null

    /**
     * All views below are bound in setupDialog; touching any of them before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var monthQuota: TextView
    private lateinit var shareProgressBar: ProgressBar
    private lateinit var dialogProgress: ProgressBar
    private lateinit var mainLayout: ConstraintLayout
    private lateinit var shareCountLayout: ConstraintLayout
    private lateinit var shareLinkLayout: ConstraintLayout
    private lateinit var subscribeLayout: ConstraintLayout
    private lateinit var loginLayout: LinearLayout
    private lateinit var shareRecord: TextView
    private lateinit var remainRead: TextView
    private lateinit var txtShareLink: TextView
    private lateinit var copyLinkLayout: RelativeLayout
    private lateinit var btnGenLink: Button
    private lateinit var btnShareLink: Button
    private lateinit var btnSubscribe: Button
    private lateinit var recordLayout: ConstraintLayout

    /**
     * Filled from the arguments in setupDialog and null until then. articleId becomes 0, not null,
     * when the Bundle exists but lacks the key, so only a missing Bundle leaves it null.
     */
    private var articleId: Int? = null
    private var headline: String? = null
    private var shareLink: String? = null
    /**
     * Null means the caller passed no count: newInstance then omits the key and setupDialog maps
     * the absent key back to null, which, like a null shareLink, sends the dialog down the
     * fetch-or-subscribe path.
     */
    private var remainReadCount: Int? = null
    /**
     * pageFromType, the screen name and the category fields are only carried through to the
     * analytics previous page and to the record and description pages opened from recordLayout.
     */
    private var pageFromType: PageFromType? = null
    private var previousScreenName: String? = null
    private var upperCategoryId: String? = null
    private var upperCategoryName: String? = null
    private var categoryId: String? = null
    private var categoryName: String? = null

    /**
     * Both listeners are optional; every GAListener call in this class sits in a try/catch, so an
     * exception from analytics cannot stop the user action that follows it.
     */
    private var closeListener: CloseListener? = null
    private var gaListener: GAListener? = null

    /**
     * Called from onDismiss, so it fires whether the sheet closes through a handler calling
     * dismiss or through the user swiping it away or tapping outside.
     */
    interface CloseListener {
        fun onClose()
    }

    /**
     * The onClick callbacks fire when a control is tapped, while onMemberLogin and onPayIab fire
     * from setupDialog when the login or subscribe prompt is first shown.
     */
    interface GAListener {
        fun onPayIab()
        fun onClickPayIab()
        fun onClickMemberLogin()
        fun onMemberLogin()
        fun onGenShareLink()
        fun onCopyShareLink()
        fun onShareMethod()
        fun onGoToShareRecord()
        fun onGoToShareDesc()
    }

    /**
     * A subscriber here must be logged in and a member at once; this test picks the tips text, the
     * first panel and where recordLayout leads, and it reads the MainActivity state afresh on each
     * call.
     */
    private fun checkHaveSubScribe(): Boolean {
        return MainActivity.isLoggedIn() && MainActivity.isMember
    }

    /**
     * Ends the loading state and hands both values to the view model instead of writing the views;
     * the shareLink observer then runs showShareLink. The count is set first because showShareLink
     * reads the count's current value when it runs.
     */
    private fun setShareMethodLayout(remainReadCount: Int, shareLink: String) {
        dialogProgress.visibility = View.GONE
        mainLayout.visibility = View.VISIBLE
        vipShareViewModel.setRemainReadCount(remainReadCount)
        vipShareViewModel.setShareLink(shareLink)
    }

    /**
     * Subscribers get the text that also mentions the share record; everyone else gets the plain
     * tips.
     */
    private fun setShareTipsText() {
        shareRecord.text =
            if (checkHaveSubScribe())
                requireContext().getString(R.string.vip_share_record_and_tips)
            else
                requireContext().getString(R.string.vip_share_tips)
    }

    /**
     * Shares the current link with the headline, as a plain body joined by two newlines for most
     * apps and an HTML body with <br/> breaks for mail apps. Nothing happens while the view model
     * holds no link, since null and empty both map to "".
     */
    private fun onShareClick() {
        val shareLink = vipShareViewModel.shareLinkLiveData.value ?: ""
        if (shareLink.equals("")) {
            return
        }

        // The link goes through the same WebViewHelper.getEdnShareGAValueUrl call as the copy
        // action, so copied and shared text match.
        val text = WebViewHelper.getEdnShareGAValueUrl(shareLink)
        val msg = headline + "<br/> <br/>" + text + " <br/> <br/>"
        val txt = headline + "\n\n" + text

        // From API 29 on, one generic chooser with the plain body is used and the per-app intents
        // below are skipped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, txt)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, headline)
            shareIntent.type = "text/plain"
            startActivity(Intent.createChooser(shareIntent, "Choose app to share"))
            return
        }

        // Below API 29, every activity that accepts text/plain ACTION_SEND gets its own explicit
        // intent, so mail apps can receive different text from the rest.
        val targetShareIntents = ArrayList<Intent>()
        val shareIntent = Intent()

        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"

        val pm: PackageManager = MainActivity.instance.getPackageManager()
        val resInfo = pm.queryIntentActivities(shareIntent, 0)
        if (!resInfo.isEmpty()) {
            for (info in resInfo) {
                val intent = Intent()

                val packageName = info.activityInfo.packageName

                // Mail apps, picked by one fixed package name or any package name containing
                // "mail", get Html.fromHtml(msg), so the <br/> tags become line breaks; all others
                // get the plain txt.
                if (TextUtils.equals(packageName, "com.google.android.gm") ||
                    packageName.contains("mail")
                ) {
                    intent.component = ComponentName(packageName, info.activityInfo.name)
                    intent.action = Intent.ACTION_SEND
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(msg))
                    intent.putExtra(Intent.EXTRA_SUBJECT, headline)
                    intent.setPackage(packageName)
                } else {
                    intent.component = ComponentName(packageName, info.activityInfo.name)
                    intent.action = Intent.ACTION_SEND
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, txt)
                    intent.putExtra(Intent.EXTRA_SUBJECT, headline)
                    intent.setPackage(packageName)
                }
                targetShareIntents.add(intent)
            }
            if (!targetShareIntents.isEmpty()) {
                // The first intent becomes the chooser's target and is removed from the list so it
                // is not offered twice; the rest go in as EXTRA_INITIAL_INTENTS. With handlers A,
                // B and C, the chooser wraps A and lists B and C as extra entries. With no
                // handlers, no activity starts.
                val chooserIntent =
                    Intent.createChooser(targetShareIntents.removeAt(0), "Choose app to share")
                chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    targetShareIntents.toTypedArray<Parcelable>()
                )
                startActivity(chooserIntent)
            }
        }

    }

    /**
     * Asks for confirmation before spending quota. The positive button only sends the request; the
     * result comes back through apiStatusLiveData and shareLinkLiveData, which setupDialog
     * observes, so nothing here touches the sheet's views.
     */
    private fun showGenLinkDialog() {

        val mBuilder = AlertDialog.Builder(requireContext())

        val inflater = layoutInflater
        val layout = inflater.inflate(R.layout.custom_dialog_layout, null)

        val alertTitle = layout.findViewById(R.id.alert_title) as TextView
        val alertMsg = layout.findViewById(R.id.alert_msg) as TextView
        alertTitle.text = getString(R.string.vip_share_gen_share_link)
        alertMsg.text = getString(R.string.vip_share_minus_quota)

        mBuilder.setView(layout)
        mBuilder.setPositiveButton(getString(R.string.generate)) { dialog, which ->

            try {
                gaListener?.onGenShareLink()
            } catch (e: Exception) {
                TAG
                e.toString()
            }

            // articleId is null only when the fragment had no arguments; a 0 from a missing key
            // still goes to the request.
            if (articleId != null) {
                vipShareViewModel.getShareLink(requireContext(), articleId!!)
            } else {
                Toast.makeText(context, "無效的文章", Toast.LENGTH_SHORT).show()
            }

        }

        mBuilder.setNegativeButton(getString(R.string.cancel)) { dialog, which ->
            dialog.dismiss()
        }

        // Back or a tap outside closes the confirmation without requesting a link.
        mBuilder.setOnCancelListener {
            it.dismiss()
        }

        mBuilder.show()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogCircle
    }

    /**
     * Packs the values into a Bundle on a new fragment; the instance it is called on is left
     * unchanged. remainReadCount and pageFromType are stored only when non-null, so setupDialog
     * sees them as absent, while null strings are stored as null.
     */
    fun newInstance(
        articleId: Int,
        headline: String,
        shareLink: String?,
        remainReadCount: Int?,
        pageFromType: PageFromType?,
        previousScreenName: String?,
        upperCategoryId: String?,
        upperCategoryName: String?,
        categoryId: String?,
        categoryName: String?
    ): VipShareBottomDialog {
        val args = Bundle()
        args.putInt("articleId", articleId)
        args.putString("headline", headline)
        args.putString("shareLink", shareLink)
        remainReadCount?.let {
            args.putInt("remainReadCount", remainReadCount)
        }
        pageFromType?.let {
            args.putSerializable("pageFromType", it)
        }
        args.putString("previousScreenName", previousScreenName)
        args.putString("upperCategoryId", upperCategoryId)
        args.putString("upperCategoryName", upperCategoryName)
        args.putString("categoryId", categoryId)
        args.putString("categoryName", categoryName)

        val fragment = VipShareBottomDialog()
        fragment.arguments = args
        return fragment
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeListener?.onClose()
    }

    /**
     * On tablets the sheet is narrowed to three fifths of the screen width at full height, so a
     * 1600 px wide display gives 1600 * 3 / 5 = 960 px; it is reapplied on each resume.
     */
    override fun onResume() {
        super.onResume()
        if (AppUtils.isTablet(activity)) {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels * 3 / 5
            dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    }

    /**
     * Set this before the dialog is created: setupDialog calls onMemberLogin or onPayIab itself,
     * and a listener set later misses that call.
     */
    fun setCloseListener(closeListener: CloseListener) {
        this.closeListener = closeListener
    }

    fun setGAListener(gaListener: GAListener) {
        this.gaListener = gaListener
    }

    /**
     * Builds the sheet in order: bind views, install the content, read arguments, wire clicks,
     * declare the local handlers, which must come before the observer lambdas that call them,
     * register observers, and then pick the first panel. The RestrictedApi suppression covers
     * overriding setupDialog.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val contentView =
            View.inflate(context, R.layout.dialog_vip_share, null)

        monthQuota = contentView.findViewById(R.id.month_quota)
        shareProgressBar = contentView.findViewById(R.id.share_progress_bar)
        dialogProgress = contentView.findViewById(R.id.dialog_progress)
        mainLayout = contentView.findViewById(R.id.main_layout)
        shareCountLayout = contentView.findViewById(R.id.share_count_layout)
        shareLinkLayout = contentView.findViewById(R.id.share_link_layout)
        subscribeLayout = contentView.findViewById(R.id.subscribe_layout)
        loginLayout = contentView.findViewById(R.id.login_layout)
        shareRecord = contentView.findViewById(R.id.share_record)
        remainRead = contentView.findViewById(R.id.remain_read)
        txtShareLink = contentView.findViewById(R.id.txt_share_link)
        copyLinkLayout = contentView.findViewById(R.id.copy_link_layout)
        btnGenLink = contentView.findViewById(R.id.btn_gen_link)
        btnShareLink = contentView.findViewById(R.id.btn_share_link)
        btnSubscribe = contentView.findViewById(R.id.btn_subscribe)
        recordLayout = contentView.findViewById(R.id.record_layout)

        dialog.setContentView(contentView) //在 View 物件創建完成後，執行這個方法
        arguments?.run {
            // Without the key, articleId becomes 0 rather than null.
            articleId = getInt("articleId", 0)
            headline = getString("headline")
            shareLink = getString("shareLink")
            // containsKey keeps an absent count null, since getInt alone would return 0.
            remainReadCount = if (containsKey("remainReadCount")) getInt("remainReadCount") else null
            // From API 33 the typed getSerializable overload is used; older versions use the
            // deprecated one with a nullable cast.
            pageFromType =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    getSerializable(
                        "pageFromType",
                        PageFromType::class.java
                    )
                else
                    @Suppress("DEPRECATION") getSerializable("pageFromType") as PageFromType?
            previousScreenName = getString("previousScreenName")
            upperCategoryId = getString("upperCategoryId")
            upperCategoryName = getString("upperCategoryName")
            categoryId = getString("categoryId")
            categoryName = getString("categoryName")
        }
        // Copies the link to the clipboard and confirms with a status dialog. The host must be
        // MainActivity, because its supportFragmentManager is reached by casting the context; any
        // other host throws ClassCastException.
        shareLinkLayout.setOnClickListener {

            try {
                gaListener?.onCopyShareLink()
            } catch (e: Exception) {
                TAG
                e.toString()
            }

            val text = WebViewHelper.getEdnShareGAValueUrl(vipShareViewModel.shareLinkLiveData.value)
            val mClipboardManager =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("share links", text)
            mClipboardManager.setPrimaryClip(mClipData)

            if (statusDialog != null) {
                statusDialog!!.dismiss()
            }

            // status dialog show
            statusDialog = StatusDialogFragment.newMaskedImageInstance(
                R.drawable.toast_icon_tick,
                getString(R.string.vip_share_already_copy_link)
            )
            statusDialog!!.show(
                (requireContext() as MainActivity).supportFragmentManager,
                "Dialog"
            )


        }

        // The sheet is dismissed before the drawer's member button is clicked, so the login flow
        // opens without this sheet on top.
        loginLayout.setOnClickListener {

            dismiss()

            // 會員登入
            try {
                gaListener?.onClickMemberLogin()
            } catch (e: Exception) {
                e.toString()
            }

            MainActivity.drawerMemberButton.callOnClick()

        }

        // 生成短網址
        btnGenLink.setOnClickListener {

            // The link is only requested from the confirmation dialog's positive button, never
            // directly from here.
            showGenLinkDialog()

        }

        // 分享
        btnShareLink.setOnClickListener {

            // 直接分享
            try {
                gaListener?.onShareMethod()
            } catch (e: Exception) {
                TAG
                e.toString()
            }

            onShareClick()

        }

        // 訂閱
        btnSubscribe.setOnClickListener {

            try {
                gaListener?.onClickPayIab()
            } catch (e: Exception) {
                TAG
                e.toString()
            }

            // Closes the sheet and opens the subscription page with an empty argument; this cast
            // also requires MainActivity as host.
            dismiss()
            (activity as MainActivity).openSubscriptionPage("")
        }


        //-----------------------------------------------------------------------------------------------
        fun handleGenLinkState(it: ApiResult) {
            statusDialog?.dismiss()

            when (it) {
                is Loading -> {
                    // show status bar dialog
                    statusDialog = StatusDialogFragment.newMaskedImageInstance(
                        R.drawable.toast_icon_tick,
                        getString(R.string.vip_share_gen_link_success)
                    )

                    statusDialog!!.show(
                        (requireContext() as MainActivity).supportFragmentManager,
                        "Dialog"
                    )

                }

                is InProgress -> {
                    val waitText = getString(R.string.please_wait)
                    val progressDialog = StatusDialogFragment()
                    val args = Bundle()
                    args.putString("dialog_text", waitText)
                    args.putBoolean("dialog_progress", true)
                    args.putBoolean("dialog_auto_close", false)
                    args.putBoolean("dialog_show_mask", true)
                    progressDialog.arguments = args
                    statusDialog = progressDialog
                    statusDialog!!.show(
                        (requireContext() as MainActivity).supportFragmentManager,
                        "Dialog"
                    )
                }

                is HttpError -> {
                    // status dialog show
                    val msg = if ((it as? HttpError)?.code == 405) {
                        getString(R.string.error_quota_used)
                    } else {
                        getString(R.string.error_please_retry)
                    }
                    statusDialog = StatusDialogFragment.newMaskedImageInstance(
                        R.drawable.toast_icon_alert,
                        msg
                    )

                    statusDialog!!.show(
                        (requireContext() as MainActivity).supportFragmentManager,
                        "Dialog"
                    )
                }
            }
        }

        //-----------------------------------------------------------------------------------------------
        fun showShareLink(shareLink: String?){
            shareCountLayout.visibility = View.GONE
            subscribeLayout.visibility = View.GONE
            shareLinkLayout.visibility = View.VISIBLE
            setShareTipsText()
            remainRead.text = vipShareViewModel.remainReadCountLiveData.value.toString()
            txtShareLink.text = shareLink
        }

        //-----------------------------------------------------------------------------------------------
        fun handleShareRecords(shareList: List<VipShareListData>?) {
            dialogProgress.visibility = View.GONE
            mainLayout.visibility = View.VISIBLE

            val vipShareContent =
                vipShareViewModel.checkArticleExistByRecord(articleId!!, shareList!!)
            if (vipShareContent != null) {
                val remainReadCount = vipShareContent.info.shareCount
                val shareLink = vipShareContent.info.shareUrl
                setShareMethodLayout(remainReadCount, shareLink)
            } else {
                shareCountLayout.visibility = View.VISIBLE
                val maxCount = vipShareViewModel.shareMaxCountLiveData.value ?: 0
                val remainCount = vipShareViewModel.shareRemainCountLiveData.value ?: 0
                // With 3 left of 5 the label reads "(3/5)" and the bar is three fifths full; a
                // missing value counts as 0, so two missing values give "(0/0)" and a disabled
                // button.
                monthQuota.text = "(" + remainCount + "/" + maxCount + ")"
                shareProgressBar.max = maxCount
                shareProgressBar.progress = remainCount

                // Generate is enabled and red only while quota remains; at 0 it is disabled and
                // greyed.
                if (remainCount > 0) {
                    btnGenLink.isEnabled = true
                    btnGenLink.setBackgroundResource(R.drawable.bg_red_button_round)
                    btnGenLink.setTextColor(requireContext().getColor(R.color.White_fixed))
                } else {
                    btnGenLink.isEnabled = false
                    btnGenLink.setBackgroundResource(R.drawable.btv_grey5_roundedcorners_4)
                    btnGenLink.setTextColor(requireContext().getColor(R.color.Gray2))
                }
            }
            // Only the subscriber path here requests the list, so the subscribe panel stays hidden
            // on both branches.
            subscribeLayout.visibility = View.GONE
            setShareTipsText()

        }

        // Dismisses first, then subscribers go to the share record page and everyone else to the
        // description page.
        recordLayout.setOnClickListener {
            dismiss()
            if (checkHaveSubScribe()) {

                try {
                    gaListener?.onGoToShareRecord()
                } catch (e: Exception) {
                    e.toString()
                }

                (activity as MainActivity).let {

                    val pageFromType = pageFromType
                    val previousScreenName = previousScreenName
                    val upperCategoryId = upperCategoryId
                    val upperCategoryName = upperCategoryName
                    val categoryId = categoryId
                    val categoryName = categoryName

                    // A null or empty screen name falls back to MainActivity.defaultShareText as
                    // the analytics previous page.
                    if (previousScreenName != null && !previousScreenName.equals("")) {
                        AppAnalytics.previousPage = previousScreenName
                    } else {
                        AppAnalytics.previousPage = MainActivity.defaultShareText
                    }

                    it.setBottomBarVisible(false)
                    // If a record fragment already sits in the container, it gets the current
                    // previous page before the new instance below takes its place.
                    var vipShareRecordFragment = it.fragmentManager.findFragmentById(R.id.flVipShareRecordFragmentPage) as VipShareRecordFragment?

                    if (vipShareRecordFragment != null) {
                        vipShareRecordFragment = vipShareRecordFragment.apply {
                            customPreviousPageUrl = AppAnalytics.previousPage
                        }
                    }

                    // The new record fragment gets the values this sheet was created with and a
                    // VipShareRecordCallback bound to the activity.
                    vipShareRecordFragment = VipShareRecordFragment().newInstance(
                        pageFromType,
                        previousScreenName,
                        upperCategoryId,
                        upperCategoryName,
                        categoryId,
                        categoryName
                    )
                    vipShareRecordFragment.setCaller(VipShareRecordCallback(it))

                    // The container is made visible, filled by a replace tagged with the class
                    // name, and then slid in from the right.
                    MainActivity.instance.findViewById<View>(R.id.flVipShareRecordFragmentPage)
                        .visibility = View.VISIBLE

                    val startFragmentManager = it.fragmentManager
                    startFragmentManager.beginTransaction().apply {
                        replace(
                            R.id.flVipShareRecordFragmentPage,
                            vipShareRecordFragment,
                            VipShareRecordFragment::class.java.name
                        )
                        // commitAllowingStateLoss lets the transaction run even after the activity
                        // has saved its state, at the cost that it can be lost if the activity is
                        // later restored.
                        commitAllowingStateLoss()
                    }

                    val poppyAnim =
                        AnimationUtils.loadAnimation(MainActivity.instance, R.anim.translate_in_from_right)

                    MainActivity.instance.findViewById<View>(R.id.flVipShareRecordFragmentPage)
                        .startAnimation(poppyAnim)

                }

            } else {

                // 會員指南
                try {
                    gaListener?.onGoToShareDesc()
                } catch (e: Exception) {
                    e.toString()
                }

                MainActivity.pendingVipShare = true
                (activity as MainActivity).openPage(R.id.flVipShareContentPage, VipShareDescFragment().newInstance(
                    true,
                    pageFromType,
                    upperCategoryId,
                    upperCategoryName,
                    categoryId,
                    categoryName,
                    true
                ))
            }

        }

        //-----------------------------------------------------------------------------------------------
        vipShareViewModel.apiStatusLiveData.observe(this, Observer {

            it?.let{
                handleGenLinkState(it)
            }

        })

        //-----------------------------------------------------------------------------------------------
        vipShareViewModel.shareLinkLiveData.observe(this, Observer {showShareLink(it)})

        //-----------------------------------------------------------------------------------------------
        vipShareViewModel.shareLiveData.observe(this, Observer {
            handleShareRecords(it)
        })

        // Taken when shareLink or the count was passed as null, or there are no arguments.
        if (shareLink == null || remainReadCount == null) {
            // Subscribers see a spinner while the share list loads; handleShareRecords later hides
            // it and fills the panel.
            if (checkHaveSubScribe()) {
                // have subscribe

                dialogProgress.visibility = View.VISIBLE
                mainLayout.visibility = View.GONE

                setShareTipsText()

                vipShareViewModel.getShareListData(requireContext())

            } else {

                // Others see the subscribe panel, plus the login entry when logged out;
                // onMemberLogin or onPayIab records which of the two prompts was shown.
                mainLayout.visibility = View.VISIBLE
                subscribeLayout.visibility = View.VISIBLE
                shareCountLayout.visibility = View.GONE

                setShareTipsText()

                if (!MainActivity.isLoggedIn()) {
                    // isNotLogin
                    loginLayout.visibility = View.VISIBLE
                    try {
                        gaListener?.onMemberLogin()
                    } catch (e: Exception) {
                        e.toString()
                    }
                } else {
                    loginLayout.visibility = View.GONE
                    try {
                        gaListener?.onPayIab()
                    } catch (e: Exception) {
                        e.toString()
                    }
                }

            }
        } else {
            // Both values arrived as arguments, so no request is made and the view model is fed
            // directly; the !! cannot fail here because the check above tested these same fields
            // just before.
            setShareMethodLayout(remainReadCount!!, shareLink!!)
        }
    }

}

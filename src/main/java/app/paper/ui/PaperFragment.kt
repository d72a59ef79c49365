/*
 * Shows one newspaper page image in a zoomable photo view and builds per-article data for that
 * page. onCreateView reads a NewsPaperData from the "newsPaperData" argument and starts a Glide
 * load of its image. It then flattens every entity's positions into positions and fills
 * articleInfos with one map per entity. Finally it pads the view for side margins and system bars
 * and wraps it in a PaperPhotoAttacher. onActivityCreated runs after onCreateView in the fragment
 * lifecycle and attaches tap and double-tap listeners to that attacher, which must already exist
 * because photoViewAttacher is lateinit.
 */
package app.paper.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.AbstractPaperPhotoBinding
import app.encoding.SwitchDispatcher
import app.home.FollowHomeScreen
import app.listener.AboutScreen
import app.util.ScreenMetrics
import app.viewmodel.PaperSharedViewModel
import app.widget.PaperPhotoAttacher
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.paper.model.NewsPaperData
import com.galmebex.econdailyplus.paper.model.Position

class PaperFragment : Fragment() {

    lateinit var binding: AbstractPaperPhotoBinding

    val viewModel: PaperSharedViewModel by viewModels()

    var paperData: NewsPaperData? = null

    /**
     * Precondition: the fragment must be attached to a MainActivity, since both branches perform
     * the same cast, and that cast throws for any other host or when activity is null.
     */
    fun getMainActivity(): MainActivity {
        return if (activity is MainActivity) activity as MainActivity else activity as MainActivity
    }

    /**
     * Side margin from ScreenMetrics.calculateSideMargin, applied as both left and right padding
     * of the photo view.
     */
    var horizontalPadding = 0
    /**
     * Assigned only in onCreateView after the padding is set, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var photoViewAttacher: PaperPhotoAttacher
    /**
     * Becomes true only when the orientation is not portrait and the 10x zoom is scheduled.
     */
    var zoomApplied = false
    var pendingCount = 0
    var isReady = false
    var helper: SwitchDispatcher? = null
    val positions: ArrayList<Position> = ArrayList()
    val articleInfos: ArrayList<MutableMap<String, Any>> = ArrayList()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The photo tap and the outside tap each get their own PhotoTapListener instance bound to
        // this fragment.
        photoViewAttacher.photoTapListener = PhotoTapListener(this)
        photoViewAttacher.outsideTapListener = PhotoTapListener(this)
        photoViewAttacher.setOnDoubleTapListener(AboutScreen(2, this))
    }


    private val requestCode = 1832


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflate the layout for this fragment
        binding = AbstractPaperPhotoBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        // Without this argument paperData stays null, so the image model is null and positions and
        // articleInfos end up empty.
        paperData = arguments?.getParcelable("newsPaperData")
        // Requests the image at its original pixel size instead of the view's size, then fits it
        // centered; AppType(this) receives the load callbacks.
        Glide.with(requireContext()).load(paperData?.image_path)
            .listener(AppType(this))
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .fitCenter()
            .placeholder(R.mipmap.img_default_l)
            .into(binding.photoView)
        // Both lists are fields of the fragment, so clearing them keeps a recreated view from
        // appending a second copy of the entries.
        positions.clear()
        articleInfos.clear()
        paperData?.entity?.forEach {
            it.position?.forEach {
                positions.add(it)
            }
        }

        paperData?.let {
            for (entity in it.entity) {
                // Null entity fields default to 0 or "", and the page-level date, order and name
                // are copied into every map. "categoryName" is listed twice with the same value,
                // so each map holds 13 keys.
                articleInfos.add(mutableMapOf("articleId" to (entity.art_id ?: 0), "categoryName" to (entity.subcategory_name
                    ?: ""), "reporter" to (entity.reporter ?: ""), "categoryId" to (entity.subcategory_id
                    ?: 0),
                    "upperCategoryId" to (entity.categoryId ?: 0),
                    "categoryName" to (entity.subcategory_name ?: ""), "upperCategoryName" to (entity.categoryName
                    ?: ""), "url" to (entity.art_url ?: ""), "memberOnly" to (entity.memberOnly
                    ?: 0),
                    "headline" to (entity.headline ?: ""), "channelNmae" to (entity.channel ?: ""), "presentDate" to it.present_date.orEmpty(), "pageOrder" to it.page_order.orEmpty(), "pageName" to it.page_name.orEmpty()))
            }
        }

        horizontalPadding = ScreenMetrics.calculateSideMargin(requireContext(), getMainActivity())
        val padding = ScreenMetrics.getNavigationBarHeight(requireActivity())
        // Top and bottom padding equal the navigation bar height only when some height is
        // obscured. For example, with an obscured height of 0 and a margin of 24 the padding
        // becomes (24, 0, 24, 0).
        if (ScreenMetrics.getObscuredHeight(getMainActivity()) > 0) {
            binding.photoView.setPadding(horizontalPadding, padding, horizontalPadding, padding)
        } else {
            binding.photoView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        }
        photoViewAttacher = PaperPhotoAttacher(binding.photoView)

        // Any orientation other than portrait, landscape included, takes this path.
        if (getMainActivity().resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            // The maximum scale is raised to 10 before the zoom to 10 is requested.
            photoViewAttacher.setMaximumScale(10F)
            // The no-argument Handler posts to the current thread's looper, which is the main
            // thread in onCreateView, and animates the zoom after 300 ms.
            Handler().postDelayed({
                photoViewAttacher.setScale(10F, true)
            }, 300)
            binding.photoView.post {
            }
            zoomApplied = true
        }

        val navigationBarHeight = ScreenMetrics.getNavigationBarHeight(requireContext())
        val obscuredHeight = ScreenMetrics.getObscuredHeight(requireActivity())

        // Screen and system bar measurements; the results are not used
        val hostActivity: Activity? = requireActivity()
        val windowManager = hostActivity?.windowManager
        windowManager?.defaultDisplay?.width
        windowManager?.defaultDisplay?.height
        val hostResources = hostActivity?.resources
        val statusBarResId = hostResources?.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarResId != null) {
            hostResources?.getDimensionPixelSize(statusBarResId)
        }
        val navigationBarResId = hostResources?.getIdentifier("navigation_bar_height", "dimen", "android")
        if (navigationBarResId != null) {
            hostResources?.getDimensionPixelSize(navigationBarResId)
        }
        val visibleFrame = Rect()
        hostActivity?.window?.decorView?.getWindowVisibleDisplayFrame(visibleFrame)
        visibleFrame.height()

        activity?.window?.let { window ->
            val windowContext = requireContext()
            window.windowManager.defaultDisplay.getRealSize(Point())
            val decorView = window.decorView
            if (Configuration.ORIENTATION_LANDSCAPE == windowContext.resources.configuration.orientation) {
                decorView.findViewById<View>(android.R.id.content).width
            } else {
                decorView.getWindowVisibleDisplayFrame(Rect())
            }
        }

        val context: Context? = requireContext()
        if (context != null) {
            // The label lets the failure path leave only this block, so onCreateView continues to
            // the return below.
            run measure@{
                val displayFrame = Rect()
                // If the context is not an Activity, the cast throws ClassCastException, the stack
                // trace is printed and the measurements are skipped.
                try {
                    (context as Activity).window.decorView.getWindowVisibleDisplayFrame(displayFrame)
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                    return@measure
                }
                displayFrame.height()

                var statusBarheight = ScreenMetrics.getStatusBarHeight()
                var navigationHeight = ScreenMetrics.getSystemNavigationBarHeight()
                var myscreenHeight = ScreenMetrics.getRealScreenHeight(context)
                var obScreentHeight = ScreenMetrics.getRealScreenHeight(context)
                // myscreenHeight and obScreentHeight come from the same call with the same
                // argument.
                var mybar = myscreenHeight - obScreentHeight
                var myscreenStatusHeight = ScreenMetrics.getStatusBarHeight()
                var sysmtenHeight = ScreenMetrics.getSystemNavigationBarHeight()
            }
        }

        // Builds a PaperFragment from the app.paper package, not this class, with isFromMorning
        // set to false and adHelper set to a FollowHomeScreen bound to this fragment.
        app.paper.PaperFragment().let { newsPaperFragment ->
            newsPaperFragment.arguments = Bundle().apply {
                putBoolean("isFromMorning", false)
            }
            newsPaperFragment.adHelper = FollowHomeScreen(this)
        }

        return binding.root
    }
}

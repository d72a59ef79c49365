/*
 * Hosts the newspaper reader screen. It inflates the layout, follows connectivity, loads the list
 * of paper dates and then the pages of the first date into a ViewPager2, and runs the first-run
 * tutorial overlay. onCreateView must run first because it sets binding, homeButton and both view
 * models, which observeData, setupListeners and the click listeners all use. Dates flow from
 * PaperDatesCollector into paperDateViewModel, the first date triggers paperViewModel.loadPapers
 * while online, and each page list becomes a new PaperViewPagerAdapter. Many fields are public or
 * @JvmField because PaperClickListener and other helpers read and write them directly.
 */
package app.paper

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import app.binding.AbstractMainBinding
import app.newspaper.dateselect.PaperDatesCollector
import app.newspaper.dateselect.PaperDatesViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.galmebex.econdailyplus.paper.model.DateItem
import app.audio.player.StatusDialogFragment
import app.paper.ui.PaperViewModel
import com.facebook.FacebookSdk
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.MainActivityHelper
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.paper.model.internet.ConnectionLiveData
import analytics2.ArticleEventParameters
import analytics2.ClickArticleState
import analytics2.AppAnalytics
import analytics2.EventCategory
import analytics2.EventSource
import analytics2.Newspaper
import analytics2.SpecialEventParameters
import analytics2.SubCategory
import app.viewmodel.PaperSharedViewModel
import app.home.FollowHomeScreen
import androidx.lifecycle.Observer
import com.galmebex.econdailyplus.paper.model.NewsPaperData

class PaperFragment : Fragment() {

  /**
   * Builds the analytics payload from the fields that describe the shown page, so callers pass
   * only the action and a category title. The article parameters carry currentDate with a time of
   * 00:00 appended.
   */
  fun trackEvent(context: Context,action: String, categoryTitle: String){
    try {
      val specialEventParameters =  SpecialEventParameters(null, categoryTitle, null, null, null, null, null, null, null, null, null, null)
      var articleEventParameters = ArticleEventParameters(null, null, "$currentDate 00:00", null, null, null, null, null, null, null)
      val parentCategory = EventCategory.home_event
      val curScreenName = AppAnalytics.getScreenName(Newspaper(currentDate,productCode,sectionCode))
      val trackingPath = AppAnalytics.buildTrackingPathWithParent(EventSource.app_newspaper, ClickArticleState.INSTANCE, SubCategory(productCode,sectionCode))

      AppAnalytics.sendEvent(context,action,"newspaper_event",curScreenName,trackingPath,
          EventSource.app_newspaper.name,
          AppAnalytics.getSubTypeLabel(ClickArticleState.INSTANCE),
          AppAnalytics.getSubTypeKey(SubCategory(productCode,sectionCode)),
          AppAnalytics.getItemKey(SubCategory(productCode,sectionCode)),
          specialEventParameters,articleEventParameters,null)
    }catch (e: Exception) {
      // Any exception raised while building or sending the event is caught here, so a tracking
      // failure never reaches the click handler that called this.
      e.toString()
    }
  }

  lateinit var binding: AbstractMainBinding
  lateinit var homeButton: ImageView
  val internalStore = MutableLiveData<String>()
  var paperDate = ""
  /**
   * Empty until the dates arrive. An empty list together with isOnline false is what the click
   * listener treats as nothing to show offline.
   */
  @JvmField var paperList: List<DateItem> = emptyList()
  /**
   * Items are held as Any, and updateTextViews uses only those that are NewsPaperData.
   */
  var pageList: List<Any> = emptyList()
  lateinit var paperDateViewModel: PaperDatesViewModel
  lateinit var paperViewModel: PaperViewModel
  private val sharedViewModelLazy = activityViewModels<PaperSharedViewModel>()
  @JvmField var isNetworkAvailable = false
  var isPageLoaded = false
  var adHelper: FollowHomeScreen? = null
  /**
   * Null means no connectivity value has arrived yet, and the click handlers open no dialog in
   * that state.
   */
  @JvmField var isOnline: Boolean? = null
  var preferences: SharedPreferences? = null
  var tutorialStep = 0 // Track the current step of the tutorial
  var isFromMorning: Boolean? = null
  /**
   * currentDate, productCode and sectionCode describe the shown page for analytics and screen
   * names. They start empty, so events sent before a page loads carry empty values.
   */
  @JvmField var currentDate =""
  @JvmField var productCode =""
  @JvmField var sectionCode =""
  var sectionName =""
  var pageViewName = "temp_paper_pageView"


  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    binding = AbstractMainBinding.inflate(inflater, container, false)
    // Setting the lifecycle owner lets the binding observe LiveData for as long as this fragment's
    // lifecycle allows.
    binding.lifecycleOwner = this
    (activity as? MainActivity)?.let{
      // Ads are hidden while this screen is shown, and onDestroyView turns them back on.
      it.setAdVisible(false)
    }
    homeButton = binding.topImage
    // Both view models are scoped to this fragment, unlike the shared view model, which is scoped
    // to the activity.
    paperDateViewModel = ViewModelProvider(this@PaperFragment).get(PaperDatesViewModel::class.java)
    paperViewModel = ViewModelProvider(this@PaperFragment).get(PaperViewModel::class.java)

    // The observer is tied to viewLifecycleOwner, so isOnline stops updating once the view is
    // destroyed. It stays null until the first value arrives; NetworkStateCallback(0) sets it and,
    // once online, loads the dates.
    val connectionLiveData = ConnectionLiveData(FacebookSdk.getApplicationContext())
    connectionLiveData.observe(viewLifecycleOwner, Observer { NetworkStateCallback(this, 0).invoke(it) })
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    (activity as? MainActivity)?.let{
      it.setAdVisible(true)
    }
    // Stores this screen's name, built from the last page shown, as the previous page for the next
    // screen's analytics.
    AppAnalytics.previousPage = AppAnalytics.getScreenName(Newspaper(currentDate,productCode,sectionCode))
  }

  override fun onResume() {
    super.onResume()
    // Each resume starts a new DelayTimer for this fragment.
    val delayTimer = DelayTimer(this, 0)
    delayTimer.start()
  }

  fun setupClickListeners() {
    binding.secondIcon.setOnClickListener(PaperClickListener(this, 1))
    binding.firstIcon.setOnClickListener(PaperClickListener(this, 2))
    binding.thirdIcon.setOnClickListener(PaperClickListener(this, 3))
    binding.contentFrame.setOnClickListener(PaperClickListener(this, 4))
  }

  /**
   * The activity-scoped view model is created on first access, not when the fragment is
   * constructed.
   */
  fun getSharedViewModel(): PaperSharedViewModel {
    return sharedViewModelLazy.value
  }

  @JvmField var isPendingBack = false
  var isPaused = false
  @JvmField var mainHelper: MainActivityHelper? = null

  fun observeData() {
    // A missing argument or missing arguments bundle gives false or null, and only an explicit
    // true hides the title and the media layout.
    isFromMorning = arguments?.getBoolean("isFromMorning")
    val activity = getActivity() as MainActivity?
    if( isFromMorning == true) {
      if (getActivity() is MainActivity) {
        (getActivity() as MainActivity).setTitleVisible(false)
      } // 隐藏主活动中的标题视图
      activity?.mediaCollapseLayout?.visibility = View.GONE
    }
    if (paperList.isEmpty()) {
      // The collection runs in the view's lifecycle scope and stops when the view is destroyed.
      // The empty check keeps a second collector and observer from being added when dates are
      // already held.
      viewLifecycleOwner.lifecycleScope.launch { PaperDatesCollector(paperDateViewModel).collect() }
      paperDateViewModel.paperDates.observe(viewLifecycleOwner) { result ->
                result?.let {
                    paperList = it
                    // The first date in the list becomes the shown date and its pages are fetched.
                    // This only happens while the paper is online.
                    if (isOnline == true && paperList.isNotEmpty()) {
                        paperDate = paperList[0].date
                        currentDate = paperDate
                        binding.thirdText.text = paperDate
                        paperViewModel.loadPapers(paperDate)
                    }
                }
            }
    }
    if (pageList.isEmpty()) {
        // Each emitted page list replaces the pager adapter with a new one built on that list.
        paperViewModel.papers.observe(viewLifecycleOwner) { result ->
          result?.let {
            pageList = it
            val paperAdapter = PaperViewPagerAdapter(this, it)
            binding.pager.adapter = paperAdapter
          }
        }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // setupListeners uses homeButton and binding, which onCreateView has already set by the time
    // this runs.
    setupListeners()
  }

  /** The labels of the page shown: its order and name (its codes for analytics) and the date. */
  fun updateTextViews() {
    // Example: with no pages loaded yet, getOrNull returns null, so the codes and labels keep
    // their old values and only the date label is refreshed.
    val page = pageList.getOrNull(binding.pager.currentItem) as? NewsPaperData
    if (page != null) {
      productCode = page.page_order
      sectionCode = page.page_name
      binding.secondText.text = page.page_order
      binding.firstText.text = page.page_name
    }
    binding.thirdText.text = currentDate
  }

  fun setupListeners() {
      homeButton.setOnClickListener(PaperClickListener(this, 5))
      binding.topLayout.setOnClickListener(PaperClickListener(this, 6))
      binding.leftLayout.setOnClickListener(PaperClickListener(this, 0))
      // Page changes on the pager are reported to the fragment through this callback.
      val pageChangeCallback = PaperPageChangeCallback(2, this)
      binding.pager.registerOnPageChangeCallback(pageChangeCallback)
  }

  /**
   * requireContext throws if the fragment is no longer attached, so this is only reached from live
   * click handlers.
   */
  fun showNoNetworkDialog() {
    val dialog =
        StatusDialogFragment.newImageInstance(
            R.drawable.toast_icon_alert,
            requireContext().getString(R.string.no_network)
        )
    dialog.show(
     (context as AppCompatActivity).supportFragmentManager,
        "Dialog"
    )
  }

    fun checkInstructionShown() {
        // Setting this field here is what allows the click listener to save the tutorial flag later.
        preferences = getActivity()?.getSharedPreferences("paperInstructionSP", Context.MODE_PRIVATE);
        val alertPaperFragmentSharedPreference =
            preferences?.getBoolean("alertPaperFragmentShown", false)
        // On the first run, the status bar is dimmed and the overlay appears showing its first
        // icon, and taps then step through it using PaperClickListener codes 1 to 4. Once the flag
        // is saved, later runs restore the plain status bar and keep the overlay hidden.
        if (!alertPaperFragmentSharedPreference!!) {
            // first time
            MainActivity.applyStatusBarColor(
                requireContext(),
                requireActivity(),
                R.color.Mask_30_Trans_60,
                true,
                false
            )
            binding.contentFrame.visibility = View.VISIBLE
            binding.secondIcon.visibility = View.VISIBLE
        } else {
            // Not first time
            MainActivity.applyStatusBarColor(
                requireContext(),
                requireActivity(),
                R.color.white,
                false,
                true
            )
            binding.contentFrame.visibility = View.GONE
            binding.secondIcon.visibility = View.GONE
        }

    }
}

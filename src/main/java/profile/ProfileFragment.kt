/*
 * Shows an author's profile: a header image, name and description, two tabs and a RecyclerView of
 * items. onCreateView reads the photoId argument. onViewCreated then finds the views and wires the
 * listener objects. It starts one fetch in the ViewModel's scope and observes latestData and
 * hottestData with ProfileObserver instances that hold this fragment. bindAuthor, setFontSize and
 * the companion's updateProfileList use lateinit views or the adapter, so they only work after
 * onViewCreated has run.
 */
package profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galmebex.econdailyplus.helper.AppUtils
import com.google.android.material.tabs.TabLayout
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.profile.model.Author

import analytics2.AppAnalytics
import analytics2.EventCategory
import analytics2.EventSource
import analytics2.SpecialEventParameters
import analytics2.SubCategory
import analytics2.ViewArticleState

import app.author.AuthorAdapter

import kotlinx.coroutines.launch

class ProfileFragment : Fragment() {
    private lateinit var rootView: View
    private lateinit var profileImage: ImageView
    private lateinit var profileNameView: TextView
    private lateinit var profileContentView: TextView
    private lateinit var backLayout: RelativeLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var profileAdapter: AuthorAdapter
    lateinit var viewModel: ProfileViewModel
    /**
     * Null until onCreateView reads it, and stays null if there are no arguments; then no fetch
     * starts and analytics use an empty id.
     */
    var photoId: String? = null
    var tabIndex = 0
    /**
     * Working copy of the rows; updateProfileList refills it before copying it into a new list for
     * the adapter's differ.
     */
    private val profileItems = ArrayList<Any?>()
    private var emptyList = listOf<Any>()
    private var tabItems = listOf<Any>()
    /**
     * Filled from AppAnalytics.previousPage during onViewCreated.
     */
    private var sourceId = ""
    private var lastTitle = ""
    private var lastContent = ""
    private var lastSource = ""
    private var lastSection = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_profile,container,false)

        photoId = arguments?.getString("photoId")

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ViewModel is scoped to this fragment, so it outlives view recreation.
        viewModel = ViewModelProvider(
            this
        ).get(ProfileViewModel::class.java)

        profileImage = view.findViewById(R.id.profile_iv)
        profileNameView = view.findViewById(R.id.profile_name_tv)
        profileContentView = view.findViewById(R.id.profile_content_tv)
        backLayout = view.findViewById(R.id.profile_back)
        tabLayout = view.findViewById(R.id.profile_tablayout)
        recyclerView = view.findViewById(R.id.profile_rv)

        profileAdapter = AuthorAdapter()
        recyclerView.adapter = profileAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, rows rebind without change animations, whether after a submitted
        // list or after notifyDataSetChanged in setFontSize.
        recyclerView.itemAnimator = null

        // Tabs are added in order, so position 0 is 最新 and position 1 is 最熱.
        val tabNewText = tabLayout.newTab().setText("最新")
        tabLayout.addTab(tabNewText)
        val tabPopularText = tabLayout.newTab().setText("最熱")
        tabLayout.addTab(tabPopularText)
        // The dp values become pixels for the current density, and toInt truncates them; at
        // density 3.0 the spacings are 60 and 30 px.
        AppUtils.spaceTabs(tabLayout, AppUtils.dpToPx(20f, tabLayout.context).toInt(), AppUtils.dpToPx(10f, tabLayout.context).toInt())
        tabLayout.addOnTabSelectedListener(ProfileTabListener(this))

        backLayout.setOnClickListener(ProfileBackListener())

        // The adapter's cache property gets a ProfileRowClick that holds this fragment.
        profileAdapter.cache = ProfileRowClick(this)

        sourceId = AppAnalytics.previousPage
        val id = photoId
        if (id != null) {
            // Type 1 makes the fetcher call getVeryNewProfileNews and post to latestData. Because
            // the launch uses viewModelScope, the request is not cancelled when only the view is
            // destroyed, and each onViewCreated starts another one.
            viewModel.viewModelScope.launch {
                AuthorProfileFetcher(1, viewModel, id).fetch()
            }
        }
        // Observing with viewLifecycleOwner detaches the observers when the view is destroyed.
        // LiveData gives the last posted value to a new observer, so a recreated view gets data
        // without waiting for a new response.
        viewModel.latestData
            .observe(
                viewLifecycleOwner, ProfileObserver(this, 1)
        )

        viewModel.hottestData
            .observe(
                viewLifecycleOwner, ProfileObserver(this, 0)
            )
    }

    /**
     * An empty fileName skips Glide and shows the default image directly; otherwise Glide shows
     * the pic_bg colour while loading and the default image if the load fails. Each text size is a
     * MainActivity base size plus seekBarOffset.
     */
    fun bindAuthor(profile: Author) {
        if(profile.column_author.fileName != "") {
            Glide
            .with(requireContext())
            .load(profile.column_author.fileName)
            .placeholder(R.color.pic_bg)
            .error(profileImage.context.getDrawable(R.mipmap.img_default_s))
            .into(profileImage)
        }
        else {
            profileImage.setImageDrawable(profileImage.context.getDrawable(R.mipmap.img_default_s))
        }

        profileNameView.text = profile.column_author.provider
        profileNameView.textSize  = MainActivity.h1Dp+MainActivity.seekBarOffset
        profileContentView.text  = profile.column_author.description
        profileContentView.textSize = MainActivity.h2Dp+MainActivity.seekBarOffset
    }

    /**
     * Nothing is sent when the fragment has no context. statoNews fills only the first slot of
     * SpecialEventParameters, and any exception is printed and not rethrown.
     */
    fun trackAuthorClick(Name: String, publisherName: String, statoNews: String) {
        getContext()?.let { context ->
            try {
                val sub_Category = SubCategory(photoId?:"", publisherName)

                val spec_Event_Param =  SpecialEventParameters(statoNews, null, null, null, null, null, null, null, null, null, null, null)
                AppAnalytics.sendEvent(
                    context,
                    "click_item",
                    "author_event",
                    Name,
                    AppAnalytics.buildTrackingPathWithParent(EventSource.app_news,
                        ViewArticleState.INSTANCE,
                        sub_Category
                    ),
                    "app_news",
                    AppAnalytics.getSubTypeLabel(ViewArticleState.INSTANCE),
                    AppAnalytics.getSubTypeKey(sub_Category),
                    AppAnalytics.getItemKey(sub_Category),
                    spec_Event_Param
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * The adapter's rows use h1mDp, while the header uses h1Dp and h2Dp. notifyDataSetChanged
     * rebinds every row so the new size reaches rows already on screen.
     */
    fun setFontSize(){
        profileNameView.textSize     = MainActivity.h1Dp+MainActivity.seekBarOffset
        profileContentView.textSize  = MainActivity.h2Dp+MainActivity.seekBarOffset
        profileAdapter.textSize       = MainActivity.h1mDp+MainActivity.seekBarOffset
        profileAdapter.notifyDataSetChanged()
    }

    /**
     * publisherName feeds both the SubCategory and a trailing argument of sendScreenViewFull.
     * Exceptions are printed and not rethrown.
     */
    fun trackProfileEvent(title: String, publisherName: String){
        try {
            val sub_Category = SubCategory(photoId?:"", publisherName)
            AppAnalytics.sendScreenViewFull(
                context,
                EventCategory.profile_event,
                title,
                AppAnalytics.buildTrackingPathWithParent(
                    EventSource.app_news,
                    ViewArticleState.INSTANCE,
                    sub_Category
                ),
                "app_news",
                AppAnalytics.getSubTypeLabel(ViewArticleState.INSTANCE),
                AppAnalytics.getSubTypeKey(sub_Category),
                AppAnalytics.getItemKey(sub_Category),null,null,null,null,null,publisherName,null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        // Replaces the adapter's items with the given list.
        @JvmStatic
        fun updateProfileList(fragment: ProfileFragment, list: List<Any?>) {
            fragment.profileItems.clear()
            fragment.profileItems.addAll(list)
            // AsyncListDiffer ignores a submit of the list instance it already holds. Copying
            // currentList and then clearing it gives a new instance, so the diff runs.
            val newList = fragment.profileAdapter.differ.currentList.toMutableList()
            newList.clear()
            newList.addAll(fragment.profileItems)
            fragment.profileAdapter.differ.submitList(newList)
        }
    }
}

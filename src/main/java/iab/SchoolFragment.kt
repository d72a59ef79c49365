/*
 * Shows the school screen: a banner image and a list of courses. onCreateView inflates the binding
 * and, when online, asks SchoolDataLoader for data with the member's cookies, handing results to
 * SchoolDataReceiver(this). When offline it shows the network layout instead. setupViews, called
 * from onActivityCreated, binds the banner and builds the list from the current school value.
 */
package iab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SchoolBaseBinding
import com.bumptech.glide.Glide
import com.galmebex.econdailyplus.helper.MemberSession
import com.galmebex.econdailyplus.helper.AppUtils
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.result.SchoolDataResult
import kotlin.jvm.internal.Ref
import app.encoding.SchoolDataLoader
import app.encoding.SwitchDispatcher
import source.DataSource

class SchoolFragment : Fragment() {
    companion object {
        /**
         * Static, so every instance shares it, and each setupViews call replaces it.
         */
        lateinit var adapter: SchoolAdapter
    }

    lateinit var dataBinding: SchoolBaseBinding
    lateinit var dataSource: DataSource
    /**
     * setupViews reads this value as it is at call time; when it is null, the banner falls back to
     * the default image and the adapter receives null.
     */
    var school : SchoolDataResult? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onCreateView, so dataBinding is already set when setupViews
        // uses it.
        setupViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dataBinding = SchoolBaseBinding.inflate(inflater, container, false)

        if (AppUtils.isNetworkConnected(activity)) {
            dataBinding.networkLayout.visibility = View.GONE
            // Cookies are sent only for a logged-in member with an attached context; otherwise the
            // request gets an empty value.
            val cookies = if(MainActivity.isLoggedIn() && context != null){
                MemberSession.getCookies(context)
            } else {
                ""
            }
            SchoolDataLoader().loadSchoolData(cookies, SchoolDataReceiver(this))
        } else {
            // While offline no data request is made; only the network layout is shown.
            dataBinding.networkLayout.visibility = View.VISIBLE
        }

        return dataBinding.root
    }

    fun setupViews(){
        val image = school?.banner
        val link_url = school?.banner_url
        val context = this.context
        if(context != null){
            // Glide loads any non-empty banner URL.
            if (image != null && image != "") {
                Glide.with(context).load(image)
                    .error(R.mipmap.img_default_l).into(dataBinding.topBigImage)
            }
            // Null or empty banner URLs show the default image; Glide also uses that image when a
            // load fails.
            if (image == "" || image == null){
                dataBinding.topBigImage.setImageResource(R.mipmap.img_default_l)
            }

            // The banner link goes into a Ref.ObjectRef with action code 5.
            dataBinding.topBigImage.setOnClickListener(PurchaseClickListener(Ref.ObjectRef<String?>().apply { element = link_url }, 5, this))
        }

        val context1 = this.context
        val schoolAdapter = if (context1 != null) {
            SchoolAdapter(context1, activity!!, school)
        } else {
            null
        }
        // The assertion requires the fragment to be attached, because the adapter is built only
        // when there is a context.
        adapter = schoolAdapter!!

        if(this.context != null) {
            // CoursePageOpener receives item clicks from the adapter.
            adapter.listener = CoursePageOpener(this)

            // This uses two columns when AppUtils.isTablet(activity) holds, and a single list otherwise.
            val linearLayoutManager: LinearLayoutManager = if (AppUtils.isTablet(activity)) {
                GridLayoutManager(activity, 2)
            } else {
                LinearLayoutManager(activity)
            }
            // GridLayoutManager extends LinearLayoutManager, so both choices fit the declared type
            // and accept a vertical orientation.
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            dataBinding.recyclerView.layoutManager = linearLayoutManager
            dataBinding.recyclerView.adapter = adapter
        }

        // The scroll listener is registered even when the fragment has no context.
        dataBinding.nestedScrollView.setOnScrollChangeListener(SwitchDispatcher(0, this))
    }

}

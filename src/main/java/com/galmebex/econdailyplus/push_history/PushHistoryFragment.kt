/*
 * Shows a list of past push messages in a RecyclerView nested inside a custom scroll view, and
 * loads more when the user scrolls to the end. onCreateView binds the views and the scroll
 * listener, registers the LiveData observer, and only then asks the view model for data. Each
 * emission builds a fresh adapter with its click handling. Scrolling to the bottom calls
 * loadMoreData, whose callback refreshes whichever adapter is current.
 */
package com.galmebex.econdailyplus.push_history

import analytics2.AudioLessonDetail
import analytics2.AppAnalytics
import analytics2.EventSource
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.api.model.HistoryPushData
import com.galmebex.econdailyplus.util.MyCustomNestedScrollView
import java.util.Timer
import java.util.TimerTask

class PushHistoryFragment: Fragment() {
    val TAG = "PushHistoryFragment"
    private val pushHistoryViewModel by viewModels<PushHistoryViewModel>()

    private lateinit var pushNestedScrollview : MyCustomNestedScrollView
    private lateinit var pushListRv : RecyclerView
    lateinit var pushHistoryAdapter: PushHistoryAdapter
    /**
     * Holds a copy of the last emitted list and stays null until the first emission. Its only use
     * is to gate the load-more check, so no paging runs before data exists or while the list is
     * empty.
     */
    private var pushHistoryList: List<HistoryPushData>? = null

    private fun initData() {
        pushHistoryViewModel.getPushHistoryData()
    }

    private fun initViewModel() {
        pushHistoryViewModel.pushHistoryLiveData.observe(viewLifecycleOwner) { it ->
            it?.let {
                pushHistoryList = it.toMutableList()
                // A new adapter is built on every emission and reads pushHistoryListData, not
                // the emitted list; pushHistoryList only feeds the scroll check.
                pushHistoryAdapter = PushHistoryAdapter(
                    requireContext(),
                    pushHistoryViewModel.pushHistoryListData
                )
                pushHistoryAdapter.setOnItemClickListener(object :
                    PushHistoryAdapter.OnItemClickListener {
                    override fun onItemClick(
                        categoryId: String,
                        articleId: String,
                        headline: String,
                        position: Int
                    ) {
                        // A categoryId beginning with "https" marks a link item, which is handed
                        // to the host's openLink only when the host is MainActivity. Any other
                        // item instead sends a content analytics event built from the audio-lesson
                        // type and the app_mine source.
                        if(categoryId.startsWith("https")) {
                            val hostActivity = context as Activity
                            if(hostActivity is MainActivity) {
                                hostActivity.openLink(articleId, categoryId, headline)
                            }
                        } else {
                            val defaultShareText = MainActivity.defaultShareText
                            val typeName = AudioLessonDetail.INSTANCE
                            MainActivity.sendContentEvent(
                                articleId,
                                categoryId,
                                13, "",
                                defaultShareText,
                                AppAnalytics.buildTrackingPathWithParent(
                                    EventSource.app_mine,
                                    typeName,
                                    null
                                ), "app_myedn",
                                AppAnalytics.getSubTypeLabel(
                                    typeName
                                ),
                                null, null, null
                            )


                            // add for update clicked item
                            val timer = Timer()
                            // After 1000 ms the one-shot timer cancels itself and redraws only the
                            // clicked row on the UI thread. If the fragment has been detached by
                            // then, activity is null and nothing is redrawn.
                            timer.schedule(object : TimerTask() {
                                override fun run() {
                                    timer.cancel()
                                    activity?.runOnUiThread {
                                        pushHistoryAdapter.notifyItemChanged(position)
                                    }
                                }
                            }, 1000)
                        }
                    }
                })
                pushListRv.adapter = pushHistoryAdapter
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_push_history, container, false)
        pushNestedScrollview = view.findViewById(R.id.push_nestedscrollview)
        pushListRv = view.findViewById(R.id.push_list_rv)
        pushListRv.layoutManager = LinearLayoutManager(context)

        pushNestedScrollview.setOnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (!pushHistoryList.isNullOrEmpty()) {
                // The last child of the scroll view is taken as the content. diff is zero only
                // when its bottom lines up with the visible bottom edge. For example, a bottom of
                // 2400 with a height of 800 and scrollY of 1600 gives 0 and triggers a load.
                val view: View = pushNestedScrollview.getChildAt(pushNestedScrollview.childCount - 1)
                // View 的底部距离其父布局顶部的距离，单位像素
                val diff: Int = view.bottom - (pushNestedScrollview.height + pushNestedScrollview.scrollY)
                if (diff == 0) {
                    // Reload more data from data source
                    pushHistoryViewModel.loadMoreData {
                        pushHistoryAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // Registering the observer before requesting data means the first result finds a listener
        // already attached to the view lifecycle.
        initViewModel()
        initData()

        return view
    }
}

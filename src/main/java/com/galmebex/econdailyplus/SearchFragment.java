/*
 * Shows search results for a term passed in the fragment arguments. onCreateView builds the list's
 * layout manager and a SearchAdapter, resets paging to page 1, and either starts loading page 1 or
 * shows a no-network layout. loadData creates a SearchRequestTask for one page and keeps the
 * resulting request, so onDestroyView can cancel its call. The result list, recycler view,
 * adapter, page counters and term are static, so they are shared by every instance of this
 * fragment and by the code that reads them.
 */
package com.galmebex.econdailyplus;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.helper.AppUtils;

import loader.SearchCallbackImpl;
import network.ApiCallHolder;
import search.SearchRequestTask;

import java.util.ArrayList;

import retrofit2.Call;

public class SearchFragment extends Fragment {
    /**
     * One static list serves all instances; the adapter receives this list itself, so changes to
     * it are what the adapter sees.
     */
    public static final ArrayList items = new ArrayList();
    public static RecyclerView recyclerView;
    /**
     * Reset to 1 on each onCreateView before the first request.
     */
    public static int currentPage = 1;
    public static int totalPages;
    public static SearchAdapter adapter;
    public static String searchTerm;
    public LinearLayoutManager layoutManager;
    public RelativeLayout noNetworkLayout;
    public SearchCallbackImpl request;

    /**
     * The progress dialog is shown only when a context is available and can be cancelled by the
     * user; it is passed to the task together with the keyword and page.
     */
    public final void loadData(int page, String keyword) {
        ProgressDialog progress = getContext() != null
                ? ProgressDialog.show(getContext(), "", "資料讀取中.....", true)
                : null;
        if (progress != null) {
            progress.setCancelable(true);
        }

        SearchRequestTask searchTask = new SearchRequestTask(this, progress, keyword, page);
        ApiCallHolder holder = new ApiCallHolder();
        // Kept so onDestroyView can reach the call holder and cancel the request.
        this.request = new SearchCallbackImpl(searchTask, holder);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search, container, false);
        // The arguments bundle must be present; a missing value key gives an empty search term.
        searchTerm = getArguments().getString("value", "");
        recyclerView = rootView.findViewById(R.id.content_recyclerview);
        // Tablets get a grid layout manager and other devices a linear one; both are then set to
        // vertical orientation.
        if (AppUtils.isTablet(getActivity())) {
            Object o = GridLayoutManager.V0;
            getActivity();
            layoutManager = new GridLayoutManager(2);
        } else {
            getActivity();
            layoutManager = new LinearLayoutManager(1);
        }
        layoutManager.r1(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        Context context = getContext();
        FragmentActivity fragmentActivity = getActivity();
        String keyword = searchTerm;

        SearchAdapter searchAdapter = new SearchAdapter();
        searchAdapter.displayState = 0;
        searchAdapter.items = items;
        searchAdapter.context = context;
        searchAdapter.fragmentManager = fragmentActivity;
        searchAdapter.keyword = keyword;
        adapter = searchAdapter;
        noNetworkLayout = rootView.findViewById(R.id.no_network_layout);
        getActivity();
        getActivity();
        getActivity();
        Bundle bundle = new Bundle();
        bundle.putString("search_term", searchTerm);
        currentPage = 1;
        if (AppUtils.isNetworkConnected(getActivity())) {
            // Only page 1 is requested here; with no network nothing is requested and the
            // no-network layout is shown instead.
            loadData(1, searchTerm);
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
        recyclerView.setOnScrollListener(new ScrollListener(0));
        // The second scroll listener receives this fragment.
        recyclerView.j(new app.search.NextPageScrollListener(2, this));
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drop the shared view and adapter only if they still belong to this fragment's view
        View rootView = getView();
        // Because these fields are static, a newer instance may already have replaced them; they
        // are cleared only when the stored view is the one inside this fragment's view.
        if (rootView != null && recyclerView != null
                && rootView.findViewById(R.id.content_recyclerview) == recyclerView) {
            recyclerView = null;
            adapter = null;
        }
        // No request exists when the view was created without a network connection
        if (request == null) {
            return;
        }
        ApiCallHolder holder = (ApiCallHolder) request.callHolder;
        Call<?> call = holder.call;
        if (call != null) {
            // Cancels the call held for the last loadData request, if one has been made.
            call.cancel();
        }
    }
}

/*
 * Builds one scrollable channel page. onCreateView reads the code, name, apiUrl and type
 * arguments, picks a background and a layout manager, and starts a cache read. It then either
 * loads over the network through loadData and requestChannelData or starts a loader thread chosen
 * by channel code. The result handlers here (applyHomeData, buildChannelList and
 * loadDddSubCategory) end in setupAdapter or updateAdapter. Those two build a fresh
 * ChannelPageController, or, while a refresh or load is under way and an adapter exists, stop the
 * spinner and swap data into the existing one. Both rely on swipeRefreshLayout and recyclerView,
 * so onCreateView must have run before any result arrives.
 */
package com.galmebex.econdailyplus;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics2.AppAnalytics;
import analytics2.EventSource;
import analytics2.FATransitionEventParameters;
import analytics2.ListeningIndex;

import app.encoding.ChannelFeedCallback;
import app.encoding.ApiCallHolderF;
import app.encoding.HomeFeedCallback;
import app.encoding.VipHomeDataCallback;

import com.galmebex.econdailyplus.helper.AppUtils;
import com.google.gson.Gson;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;
import com.galmebex.econdailyplus.helper.ChannelItemHelper;
import com.galmebex.econdailyplus.helper.DDDRecommendHelper;
import com.galmebex.econdailyplus.helper.NewChannelItemHelper;
import com.galmebex.econdailyplus.result.ChannelsDataResult;
import com.galmebex.econdailyplus.result.MenuDataResult;
import com.galmebex.econdailyplus.result.NewHomeDataResult;
import com.galmebex.econdailyplus.retrofit.ApiHelper;
import com.galmebex.econdailyplus.retrofit.BasicAuthInterceptor;
import com.galmebex.econdailyplus.room.CategoryDao;
import com.galmebex.econdailyplus.room.ChannelDatabase;

import config.ChannelFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainNewsRecyclerFragment extends Fragment {

    /**
     * A two-column staggered grid on tablets and a vertical linear manager otherwise; it is set
     * once in onCreateView.
     */
    public RecyclerView.LayoutManager layoutManager;

    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;

    public RecyclerView recyclerView;
    /**
     * Replaced by setupAdapter and updateAdapter on a normal load; kept, with its data swapped,
     * while a refresh or load is in progress.
     */
    public ChannelPageController adapter;
    public String channelCode;
    public String channelName;
    public String apiUrl;
    public String channelType;
    /**
     * memberOnly and pageType are set only by applyMenuData, so it must run before the view is
     * created for pageType 100 or 101 to change the background.
     */
    public int memberOnly;
    public int pageType;
    /**
     * Holds only the generic channels call from requestChannelData, so onDestroyView can cancel
     * it; the home and VIP feed calls are not stored here.
     */
    public ApiCallHolderF apiCallHolder;
    /**
     * When true, setupAdapter and updateAdapter switch off the static
     * ChannelPageController.animateItems, which affects every controller. onCreateView clears it
     * before loadData, but loadData sets it again for every code other than "1001".
     */
    public boolean refreshBtnClick = false;
    public NewHomeDataResult.CategoryBean categoryBean = new NewHomeDataResult.CategoryBean();
    /**
     * Filled from Room by applyHomeData when a home result carries no category.
     */
    public NewHomeDataResult.CategoryBean subCategoryBean = new NewHomeDataResult.CategoryBean();

    public ChannelsDataResult.CategoryBean subCategoryBeanFromXml = new ChannelsDataResult.CategoryBean();

    public Gson gson;

    /**
     * Raw list built by buildChannelList; every element is read back as a ChannelItem.
     */
    public List channelItems;
    public static final int NO_VIEW_TYPE = 0;

    /**
     * Recomputed on each buildChannelList run: true when any input item has udnMobileType
     * "special".
     */
    public boolean isSpecialType = false;

    /**
     * When true and an adapter exists, results update it in place rather than rebuilding; it is
     * cleared at the end of each adapter update and on empty input.
     */
    public boolean isLoading = false;
    public int extraCount;

    public MainNewsRecyclerFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.main_fragment, container, false);
        this.gson = new Gson();
        // With a bundle present, each missing key sets its field to null, overwriting anything
        // applyMenuData stored; with no bundle, those values are kept.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.channelCode = bundle.getString("code");
            this.channelName = bundle.getString("name");
            this.apiUrl = bundle.getString("apiUrl");
            this.channelType = bundle.getString("type");
        }
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.dummyfrag_scrollableview);
        // The code checks come first, so code "1001" with pageType 101 still gets white, while
        // "122340" gets the Secondary colour whatever the pageType.
        if ((this.channelCode != null && this.channelCode.equals("1001")) || this.pageType == 100) {
            this.recyclerView.setBackgroundResource(R.color.white);
        } else if (this.channelCode != null && this.channelCode.equals("122340")) {
            this.recyclerView.setBackgroundResource(R.color.Secondary_var50ToDeepGary);
        } else if (this.pageType == 101) {
            this.recyclerView.setBackgroundResource(R.color.Secondary_var50ToDeepGary);
        } else {
            this.recyclerView.setBackgroundResource(R.color.white);
        }
        this.recyclerView.setHasFixedSize(true);
        // When AppUtils.isTablet holds for MainActivity.instance, a staggered grid is used. Otherwise a
        // vertical linear manager with smooth scrolling is used.
        if (AppUtils.isTablet(MainActivity.instance)) {
            this.layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        } else {
            // Orientation 1 is vertical. smoothScrollEnabled must be set, since
            // canScrollVertically returns false without it and the list would not scroll.
            LinearLayoutManagerWithSmoothScroller scroller = new LinearLayoutManagerWithSmoothScroller(requireActivity().getBaseContext(), 1);
            scroller.smoothScrollEnabled = true;
            this.layoutManager = scroller;
        }
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.addOnScrollListener(new ScrollListener(1));
        this.swipeRefreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swipeRefreshLayout);
        this.swipeRefreshLayout.setOnRefreshListener(new MainNewsListener(this));
        // The cache read runs on AsyncTask's background executor while the network or thread load
        // below proceeds.
        AsyncTask.execute(new ChannelCacheReader(this));
        // When AppUtils.isNetworkConnected holds and an apiUrl is set, the list loads through loadData. Otherwise a
        // loader thread is picked by channel code, and a null or empty code goes the same way as
        // "6".
        if (AppUtils.isNetworkConnected(getActivity())) {
            // Even when online, a null apiUrl means nothing is loaded here.
            if (this.apiUrl != null && (getContext() != null || getActivity() != null)) {
                this.refreshBtnClick = false;
                loadData();
            }
        } else if (this.channelCode != null && !this.channelCode.equals("") && this.channelCode.equals("1001")) {
            // Created on the main thread, so the handler is bound to the main looper.
            Handler handler = new Handler();
            new ChannelLoadThread(this, handler).start();
        } else if (this.channelCode != null && !this.channelCode.equals("") && this.channelCode.equals("122340")) {
            Handler handler = new Handler();
            new ChannelLoadThread2(this, handler).start();
        } else if (this.channelCode == null || this.channelCode.equals("") || this.channelCode.equals("6")) {
            new OfflineFeedThread(this).start();
        } else {
            new CategoryLoaderThread(this).start();
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppUtils.isTablet(getActivity());
        // Cancels only the call kept in apiCallHolder; other calls enqueued by requestChannelData
        // are not tracked.
        if (this.apiCallHolder != null && this.apiCallHolder.call != null) {
            this.apiCallHolder.call.cancel();
        }
    }

    /**
     * Has three branches. "122340" requests home data with basic auth and VipHomeDataCallback.
     * "1001" requests home data with HomeFeedCallback. Any other non-empty code goes through the
     * recommend helper for "6" or the channels call otherwise. A null or empty code does nothing.
     */
    public final void requestChannelData() {
        if (this.channelCode != null && !this.channelCode.equals("") && this.channelCode.equals("122340")) {
            String urlOfApi = this.apiUrl;
            MainNewsListener listener = new MainNewsListener(this);
            // The domain from apiUrl seeds initRetrofit and the path names the request.
            String urlDomain = ApiHelper.getUrlDomain(urlOfApi);
            String urlPath = ApiHelper.getUrlPath(urlOfApi);
            // An exception while building the call is printed and the refresh spinner is stopped,
            // since no callback then runs.
            try {
                ApiHelper.Load load = new ApiHelper.Load();
                load.setInterceptor(new BasicAuthInterceptor("YOUR_USERNAME", "YOUR_PASSWORD")).setTimeOut(10);
                load.initRetrofit(urlDomain).getNewHomeDataCall(urlPath).enqueue(new VipHomeDataCallback(listener));
            } catch (Exception e) {
                e.printStackTrace();
                this.swipeRefreshLayout.setRefreshing(false);
            }

        } else if (this.channelCode == null || this.channelCode.equals("") || !this.channelCode.equals("1001")) {
            if (this.channelCode != null && !this.channelCode.equals("")) {
                String urlOfApi = this.apiUrl;
                if (this.channelCode.equals("6")) {
                    DDDRecommendHelper.getInstance(MyApplication.getInstance()).loadDDDRecomendData(new RecommendCallback(this));
                } else {
                    // A new holder on each call drops the reference to the previous call, so only
                    // the latest one can be cancelled.
                    this.apiCallHolder = new ApiCallHolderF();
                    MainNewsListener listener = new MainNewsListener(this);
                    String urlDomain = ApiHelper.getUrlDomain(urlOfApi);
                    String urlPath = ApiHelper.getUrlPath(urlOfApi);
                    try {
                        ApiHelper.Load load = new ApiHelper.Load();
                        load.setTimeOut(10);
                        (this.apiCallHolder.call = load.initRetrofit(urlDomain).getChannelsDataCall(urlPath))
                                .enqueue(new ChannelFeedCallback(listener));
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        } else {
            String urlOfApi = this.apiUrl;
            MainNewsListener listener = new MainNewsListener(this);
            // Only this branch falls back to a fixed URL when apiUrl is null or empty.
            if (urlOfApi == null || urlOfApi.equals("")) {
                urlOfApi = "https://api.example/api/v4/datafeed/app/index_nv.json";
            }
            String urlDomain = ApiHelper.getUrlDomain(urlOfApi);
            String urlPath = ApiHelper.getUrlPath(urlOfApi);
            try {
                ApiHelper.Load load = new ApiHelper.Load();
                load.setInterceptor(new BasicAuthInterceptor("YOUR_USERNAME", "YOUR_PASSWORD")).setTimeOut(10);
                load.initRetrofit(urlDomain).getNewHomeDataCall(urlPath).enqueue(new HomeFeedCallback(listener));
            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
                this.swipeRefreshLayout.setRefreshing(false);
            }
        }
    }



    /**
     * Nothing happens unless AppUtils.isNetworkConnected holds and the fragment is attached.
     */
    public final void loadData() {
        if (AppUtils.isNetworkConnected(getActivity()) && getContext() != null && getActivity() != null && isAdded()) {
            // Code "1001" never reaches requestChannelData from here; it goes to the recommend
            // helper with DddRecommendCallback instead.
            if (this.channelCode == null || this.channelCode.equals("") || !this.channelCode.equals("1001")) {
                this.refreshBtnClick = true;
                requestChannelData();
                return;
            }
            DDDRecommendHelper.getInstance(MyApplication.getInstance()).loadDDDRecomendData(new DddRecommendCallback(this));
        }
    }

    /**
     * Copies one menu entry into the page fields, and must be called before the fragment's view is
     * created.
     */
    public final void applyMenuData(MenuDataResult menuDataBean, int pageType) {
        this.channelCode = menuDataBean.getCode();
        this.channelName = menuDataBean.getName();
        this.apiUrl = menuDataBean.getFileName();
        // The numeric type is kept as a string to match the "type" argument read in onCreateView.
        this.channelType = String.valueOf(menuDataBean.getType());
        this.memberOnly = menuDataBean.getMemberOnly();
        menuDataBean.getWeight();
        this.pageType = pageType;
    }


    /**
     * With a category, it caches that category in the background (only while attached) and
     * converts it. Without one, it reads the cached category 122340 from Room on the calling
     * thread. If nothing is found or the fragment is detached, updateAdapter receives an empty
     * list.
     */
    public static void applyHomeData(MainNewsRecyclerFragment fragment, NewHomeDataResult result) {
        fragment.gson.toJson(result);

        List<ChannelItem> channelItems = new ArrayList<>();
        if (result.getCategory() != null) {
            if (fragment.getContext() != null) {
                AsyncTask.execute(new CategoryCacheTask(result, 1));
            }
            channelItems = NewChannelItemHelper.getChannelItemListFromNewHomeData(result.getCategory());
        } else {
            if (fragment.getContext() != null) {
                CategoryDao categoryDao = ChannelDatabase.getDatabase(MyApplication.getInstance()).categoryDao();

                String code = "122340";
                int cat_no = Integer.parseInt(code);
                fragment.subCategoryBean = categoryDao.loadCategory(cat_no);
            }

            if (fragment.subCategoryBean != null) {
                channelItems = NewChannelItemHelper.getChannelItemListFromNewHomeData(fragment.subCategoryBean);
            }

        }

        fragment.updateAdapter(channelItems);

    }

    /**
     * Null or empty input only clears isLoading. With a null or empty channelCode, the method
     * returns without touching the adapter or isLoading.
     */
    public final void setupAdapter(List<NewsItem> newsItems) {
        if (newsItems == null || newsItems.size() == 0) {
            this.isLoading = false;
            return;
        }
        if (this.channelCode != null && !this.channelCode.equals("")) {

            // Sorting happens before setupChannelPlug, so the grouping into sub-channels sees
            // items in the comparator's order for this channel code.
            Collections.sort(newsItems, new ChannelItemHelper.NewsItemSortComparator(this.channelCode));
            String code = this.channelCode;
            List subChannels = ChannelItemHelper.setupChannelPlug(newsItems, this.channelName, code, this.pageType);
            if (this.refreshBtnClick) {
                ChannelPageController.animateItems = false;
            }
            if (isAdded()) {
                // Rebuilds when idle or when no adapter exists yet. For example, refreshing with
                // an adapter present takes the else branch, stops the spinner and swaps
                // subChannelItems in place.
                if ((!this.swipeRefreshLayout.isRefreshing() && !this.isLoading) || this.adapter == null) {
                    if (this.channelCode != null && !this.channelCode.equals("")) {
                        this.adapter = new ChannelPageController(getContext(), requireActivity(), this.channelType, this.memberOnly, this.channelCode, this.channelName, (List<SubChannelItem>) subChannels, this.pageType);
                        this.recyclerView.setAdapter(this.adapter);
                    }
                } else {
                    SwipeRefreshLayout refreshLayout = this.swipeRefreshLayout;
                    refreshLayout.setRefreshing(false);
                    this.adapter.subChannelItems = subChannels;
                    this.adapter.notifyDataSetChanged();
                }
            }
            this.isLoading = false;
        }
    }




    /**
     * Inserts placeholder rows around the channel items. Each insert index counts the rows already
     * added above it. Example for a non-member with AppUtils.isTablet false: [A,B,C,D] becomes
     * [201,103,A,106,B,104,C,D].
     */
    public final void buildChannelList(List<ChannelItem> channelItemList) {
        // Empty input leaves the current adapter untouched and only clears isLoading.
        if (channelItemList.size() != 0) {
            // Every insert below goes into the helper's returned list, not into channelItemList.
            this.channelItems = ChannelItemHelper.initChannelItemViewType(channelItemList);
            this.channelItems.size();
            ChannelItem topItem = new ChannelItem();
            topItem.setViewType(201);
            this.channelItems.add(0, topItem);
            ChannelItem firstSlotItem = new ChannelItem();
            ChannelItem secondSlotItem = new ChannelItem();
            ChannelItem thirdSlotItem = new ChannelItem();
            // The slots are always inserted first and pruned by flag later, so later insert
            // indices stay fixed whatever the flags are.
            if (!MainActivity.isMember) {
                // On tablets 103 is skipped, so 106 lands after the second item:
                // [201,A,B,106,C,104,D].
                if (!AppUtils.isTablet(MainActivity.instance)) {
                    firstSlotItem.setViewType(103);
                    this.channelItems.add(1, firstSlotItem);
                }
                secondSlotItem.setViewType(106);
                this.channelItems.add(3, secondSlotItem);
                thirdSlotItem.setViewType(104);
                // The third slot goes one row lower when the list holds a 316 item
                int slotIndex;
                // The scan covers inserted rows too, and stops at the first 316 found.
                int i = 0;
                while (true) {
                    if (i >= this.channelItems.size()) {
                        slotIndex = 5;
                        break;
                    } else if (((ChannelItem) this.channelItems.get(i)).getViewType() == 316) {
                        slotIndex = 6;
                        break;
                    } else {
                        i++;
                    }
                }
                this.channelItems.add(slotIndex, thirdSlotItem);
            }
            this.isSpecialType = false;
            if (channelItemList.size() != 0) {
                // Each input item must have a non-null udnMobileType, since equals is called on
                // it.
                for (int i = 0; i < channelItemList.size(); i++) {
                    if (((ChannelItem) channelItemList.get(i)).getUdnMobileType().equals("special")) {
                        this.isSpecialType = true;
                    }
                }
            }
            if (!MainActivity.isMember) {
                if (!AppUtils.isTablet(MainActivity.instance) && !MainActivity.showFirstSlot) {
                    this.channelItems.remove(firstSlotItem);
                }
                if (!MainActivity.showSecondSlot) {
                    this.channelItems.remove(secondSlotItem);
                }
                if (!MainActivity.showThirdSlot) {
                    this.channelItems.remove(thirdSlotItem);
                }
            }
            // Only 306 rows are filled with DDD sub-category data; slot rows are excluded.
            for (int i = 0; i < this.channelItems.size(); i++) {
                if (!(((ChannelItem) this.channelItems.get(i)).getViewType() == 103 || ((ChannelItem) this.channelItems.get(i)).getViewType() == 106 || ((ChannelItem) this.channelItems.get(i)).getViewType() == 104)) {
                    if (((ChannelItem) this.channelItems.get(i)).getViewType() == 306) {
                        NewChannelItemHelper.setDDDSubCategoryItem(getContext(), MainActivity.isMember, (ChannelItem) this.channelItems.get(i));
                    }
                }
            }
            ChannelItem foot = new ChannelItem();
            // The footer appears only for non-members, and is then dropped when showThirdSlot is
            // off, so it follows the third-slot flag.
            if (!MainActivity.isMember) {
                foot.setViewType(105);
                this.channelItems.add(this.channelItems.size(), foot);
            }
            // The 201 top row survives only while ChannelFlags.enabled is set.
            if (!ChannelFlags.enabled) {
                this.channelItems.remove(topItem);
            }
            if (!MainActivity.isMember && !MainActivity.showThirdSlot) {
                this.channelItems.remove(foot);
            }
            ChannelItem endItem = new ChannelItem();
            endItem.setViewType(315);
            // A 315 end row is appended only when the last row is the first 314 or the first 105.
            // With every flag on, the javadoc example ends D,105,315.
            int specialIndex = -1;
            int position = 0;
            while (true) {
                if (position < this.channelItems.size()) {
                    if (((ChannelItem) this.channelItems.get(position)).getViewType() == 314) {
                        specialIndex = position;
                        break;
                    }
                    position++;
                } else {
                    break;
                }
            }
            int footerIndex = -1;
            int footerPosition = 0;
            while (footerPosition < this.channelItems.size()) {
                if (((ChannelItem) this.channelItems.get(footerPosition)).getViewType() == 105) {
                    footerIndex = footerPosition;
                    break;
                }
                footerPosition++;
            }
            if (this.channelItems.size() - 1 == specialIndex) {
                this.channelItems.add(specialIndex + 1, endItem);
            } else if (this.channelItems.size() - 1 == footerIndex) {
                this.channelItems.add(footerIndex + 1, endItem);
            }
            // Matches do not break the loop, so the last 3010 and last 3011 rows are used. If the
            // 3010 row has subs [x,y] and the 3011 row has [p,q], the 3010 row becomes [x,y,p,q]
            // and the 3011 row becomes [x,p,q]. With neither present, both indices stay 0 and
            // nothing changes. Any exception is printed, and the list goes on as far as it got.
            try {
                int i = 0;
                int firstIndex = 0;
                int listSize = 0;
                int secondIndex = 0;
                while (i < this.channelItems.size()) {
                    if (((ChannelItem) this.channelItems.get(i)).getViewType() == 3010) {
                        ((ChannelItem) this.channelItems.get(i)).getSubCategoryItem().size();
                        firstIndex = i;
                    } else if (((ChannelItem) this.channelItems.get(i)).getViewType() == 3011) {
                        listSize = ((ChannelItem) this.channelItems.get(i)).getSubCategoryItem().size();
                        secondIndex = i;
                    }
                    i++;

                }
                if (((ChannelItem) this.channelItems.get(firstIndex)).getViewType() == 3010 && firstIndex != secondIndex) {
                    for (int j = 0; j < ((ChannelItem) this.channelItems.get(secondIndex)).getSubCategoryItem().size(); j++) {
                        ((ChannelItem) this.channelItems.get(firstIndex)).getSubCategoryItem().add(((ChannelItem) this.channelItems.get(secondIndex)).getSubCategoryItem().get(j));
                    }
                }
                if (((ChannelItem) this.channelItems.get(secondIndex)).getViewType() == 3011 && firstIndex != secondIndex) {
                    ((ChannelItem) this.channelItems.get(secondIndex)).getSubCategoryItem().add(0, ((ChannelItem) this.channelItems.get(firstIndex)).getSubCategoryItem().get(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateAdapter(this.channelItems);
            return;
        }
        this.isLoading = false;
    }

    /**
     * The rebuild rule matches setupAdapter, but the in-place swap happens only for "1001". Other
     * codes just stop the spinner and keep their old items.
     */
    public final void updateAdapter(List<ChannelItem> channelItems) {
        if (this.refreshBtnClick) {
            ChannelPageController.animateItems = false;
        }
        if (isAdded()) {
            if ((!this.swipeRefreshLayout.isRefreshing() && !this.isLoading) || this.adapter == null) {
                if (this.channelCode != null && !this.channelCode.equals("")) {
                    this.adapter = new ChannelPageController(getContext(), requireActivity(), this.channelType, this.memberOnly, this.channelCode, this.channelName, this.pageType, channelItems);
                    this.recyclerView.setAdapter(this.adapter);
                    // The static hasShownFadeIn limits the one-second fade from 0 to 1 alpha to
                    // the first "1001" build in the process.
                    if (this.channelCode.equals("1001") && !MainActivity.hasShownFadeIn) {
                        MainActivity.hasShownFadeIn = true;
                        this.recyclerView.setAlpha(0.0f);
                        this.recyclerView.animate().alpha(1.0f).setDuration(1000).start();
                    }
                }
            } else {
                SwipeRefreshLayout refreshLayout = this.swipeRefreshLayout;
                refreshLayout.setRefreshing(false);
                if (this.channelCode != null && !this.channelCode.equals("") && this.channelCode.equals("1001")) {
                    if (this.adapter.channelItems == null) {
                        this.adapter.channelItems = new ArrayList();
                    }

                    this.adapter.channelItems = channelItems;
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
        this.isLoading = false;
    }

    public static void loadDddSubCategory(MainNewsRecyclerFragment fragment) {
        List<NewsItem> newsItems = NewChannelItemHelper.getDDDSubCategoryItem(fragment.getContext());
        if (newsItems != null) {
            // Caps the list at 60, so 75 items pass the first 60 and 10 pass all 10. subList is a
            // view, so setupAdapter's sort also reorders those entries of the helper's list.
            fragment.setupAdapter(newsItems.subList(0, Math.min(newsItems.size(), 60)));
        }
    }

    /**
     * Inner linear manager used on phones: vertical scrolling is gated by smoothScrollEnabled, and
     * smoothScrollToPosition runs a PositionSmoothScroller.
     */
    public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {
        public boolean smoothScrollEnabled;

        public LinearLayoutManagerWithSmoothScroller(android.content.Context context, int orientation) {
            super(context, orientation, false);
        }

        @Override
        public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new PositionSmoothScroller(this, recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        @Override
        public final boolean canScrollVertically() {
            return this.smoothScrollEnabled && super.canScrollVertically();
        }

        @Override
        public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException during layout is printed instead of crashing, leaving
            // that layout pass incomplete.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a "view_promotion" analytics event with the item id and name. Any exception is
     * printed, so a detached fragment, whose requireContext throws, never fails the caller.
     */
    public static void trackPromotion(MainNewsRecyclerFragment fragment, String itemId, String itemName) {
        try {
            FATransitionEventParameters params = new FATransitionEventParameters(
                    null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, "站內行銷", "站內行銷",
                    itemId, itemName
            );

            AppAnalytics.sendEvent(
                    fragment.requireContext(),
                    "view_promotion",
                    "home_event",
                    MainActivity.defaultShareText,
                    AppAnalytics.buildTrackingPath(EventSource.app_index, ListeningIndex.INSTANCE),
                    "app_index",
                    AppAnalytics.getSubTypeLabel(ListeningIndex.INSTANCE),
                    null, null, null, null,
                    params
            );
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }
    }
}

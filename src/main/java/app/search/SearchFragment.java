/*
 * Runs a news search screen: it inflates and wires the views, fetches hot keywords in the
 * background, and sends paged keyword searches to a remote service. The URL depends on VIP status
 * and on the date range and sort order held in public fields. startSearch resets paging and builds
 * a fresh SearchResultAdapter, then calls requestSearch, which takes any page number and launches
 * a SearchTask with the current filters and login token. Listener objects created in onCreateView
 * receive this fragment, and the static helpers take the fragment as a parameter, so they act on
 * these public fields directly. Ads on the hosting MainActivity are hidden while the view exists
 * and shown again in onDestroyView.
 */
package app.search;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.SearchPageClickListener;
import com.galmebex.econdailyplus.TaggedValue;
import com.galmebex.econdailyplus.util.MyCustomRecyclerView;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ProfileIndex;
import analytics2.ShareArticleState;
import analytics2.SpecialEventParameters;

import app.api2.OpenLimitViewModel;
import app.api2.PermissionType;
import app.audio.player.StatusDialogFragment;
import velnezo.VelneZoViewModel;
import holders.FragmentHolder;
import iab.SubsAdapter;
import config.PointConfig;
import storage.HistoryStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SearchFragment extends Fragment {
    public VelneZoViewModel userViewModel;
    /**
     * Argument keys read back in onCreateView; a non-empty value under STR_SEARCH_STRING starts a
     * search as soon as the view is built.
     */
    private static final String STR_SEARCH_STRING = "searchString";
    private static final String STR_FROM = "from";

    public ConstraintLayout recentSearchLayout;
    public CardView addVipCard;
    public ConstraintLayout recentNoSearchLayout;
    public RecyclerView historyRecycler;
    public ImageView closeIcon, backIcon;
    public EditText searchEditText;
    /**
     * Static, so every SearchFragment instance shares and overwrites the one value set in
     * onAttachFragment.
     */
    public static TaggedValue hostActivity;
    public MyCustomRecyclerView hotKeywordRecycler;
    public MyCustomRecyclerView searchRecycler;
    public RelativeLayout tagLayout, searchLayout, vipLayout;
    public LinearLayout tagNoDataLayout;
    public TextView tagNoDataText;
    public LinearLayout noSearchDataLayout;
    public FrameLayout contentLayout;
    public TextView clearHistoryText, moreNewsText, resultsText, exampleText, date1Text, date2Text, timeFilterText, sortFilterText;
    public View recentSearchMask, filterTipMask, filterTipLayout, filterMask, date1Line, date2Line;
    public RadioGroup dateRadioGroup, sortRadioGroup;
    public RadioButton defaultRadio;

    public LinearLayout timeFilterButton, sortFilterButton;
    public RelativeLayout timeFilterLayout, sortFilterLayout;
    public ImageView timeFilterArrow, sortFilterArrow;
    /**
     * Read in this class only as declarations; values, if any, come from outside.
     */
    public int filterStateA, filterStateB, filterStateC, filterStateD, filterStateE, filterStateF;
    public int endYear, endMonth, endDay;
    public SimpleDateFormat endDateFormat;
    /** The time and sort panels under the names the filter listeners use. */
    public RelativeLayout datePanel, sortPanel;
    /** The screen name that the subscribe button reports as the previous page. */
    public String subscribeSource = "";

    /**
     * Source of the recent-search list shown by loadRecentSearches; built in onCreateView, so it
     * is null before the view exists.
     */
    public HistoryStore dataProvider;
    public SimpleDateFormat dateFormat, apiDateFormat;
    public Calendar startCalendar, endCalendar;

    public OpenLimitViewModel searchViewModel;
    public LinearLayoutManager layoutManager;
    /**
     * Replaced on every startSearch, so a new keyword never appends to the previous keyword's
     * adapter.
     */
    public SearchResultAdapter currentTask;
    /**
     * Starts at 1 and is reset to 1 by startSearch; requestSearch places it in the URL path.
     */
    public int pageIndex = 1;
    /**
     * Handed to each new SearchResultAdapter together with filterTags, so the adapter and the
     * fragment refer to the same list objects.
     */
    public ArrayList resultItems = new ArrayList();
    public final ArrayList historyItems = new ArrayList();
    public ArrayList filterTags = new ArrayList();
    public final ArrayList recentKeywords = new ArrayList();
    /**
     * startSearch sets isFirstLoad and showLoadingDialog to true; requestSearch shows the loading
     * dialog only when showLoadingDialog is true.
     */
    public boolean isFirstLoad = true, hasMore = false, showLoadingDialog = false;
    /**
     * An empty startDate, endDate or sortOrder means that filter is unset; requestSearch compares
     * each against "" to pick the URL shape.
     */
    public String keyword = "", filterValueA = "", filterValueB = "", startDate = "", endDate = "", sortOrder = "";
    public int timeSelectedIndex = 0, sortSelectedIndex = 0, filterIndexA = 0, filterIndexB = 0;
    public StatusDialogFragment loadingDialog;
    /**
     * Despite its name, it holds the analytics screen name from onCreateView, not the typed query;
     * it is reported as the previous page and passed to each result adapter.
     */
    public String searchKeyword = "";

    /**
     * The arguments hold empty strings, so a fragment made here opens on the idle search page
     * without running a search.
     */
    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(STR_SEARCH_STRING, "");
        args.putString(STR_FROM, "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // The framework calls this when a child fragment attaches to this fragment, not when this
        // fragment attaches to its activity, so hostActivity stays unset until a child appears.
        hostActivity = new TaggedValue(0, getActivity());
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.search_fragment, container, false);
        // The instanceof test keeps a different host activity from causing a ClassCastException
        // here.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setAdVisible(false);
        }
        dataProvider = new HistoryStore(2, requireContext());
        searchRecycler = root.findViewById(R.id.search_recyclerView);
        tagLayout = root.findViewById(R.id.tag_layout);
        searchLayout = root.findViewById(R.id.search_layout);
        contentLayout = root.findViewById(R.id.searchToContentPage);
        vipLayout = root.findViewById(R.id.vip_layout);
        tagNoDataLayout = root.findViewById(R.id.tag_no_search_data_layout);
        tagNoDataText = root.findViewById(R.id.tag_no_search_data_tv);
        noSearchDataLayout = root.findViewById(R.id.search_no_search_data_layout);
        TextView noSearchDataText = root.findViewById(R.id.search_no_search_data_tv);
        hotKeywordRecycler = root.findViewById(R.id.hot_keyword_recyclerView);
        searchEditText = root.findViewById(R.id.search_editText);
        closeIcon = root.findViewById(R.id.icon_close);
        backIcon = root.findViewById(R.id.icon_back);
        addVipCard = root.findViewById(R.id.add_vip);
        recentSearchLayout = root.findViewById(R.id.recent_search_layout);
        recentNoSearchLayout = root.findViewById(R.id.view_recent_no_search);
        historyRecycler = root.findViewById(R.id.search_history_recyclerview);
        clearHistoryText = root.findViewById(R.id.txt_clear);
        moreNewsText = root.findViewById(R.id.more_news);
        resultsText = root.findViewById(R.id.search_results);
        exampleText = root.findViewById(R.id.search_example);
        filterMask = root.findViewById(R.id.search_filter_mask);
        recentSearchMask = root.findViewById(R.id.recent_search_mask_layout);
        filterTipMask = root.findViewById(R.id.search_filter_tip_mask_layout);
        filterTipLayout = root.findViewById(R.id.search_filter_tip_layout);
        RelativeLayout filterTipCloseButton = root.findViewById(R.id.search_filter_tip_close_btn);
        date1Line = root.findViewById(R.id.search_filter_select_date1_line);
        date2Line = root.findViewById(R.id.search_filter_select_date2_line);
        timeFilterButton = root.findViewById(R.id.search_filter_time_btn);
        timeFilterText = root.findViewById(R.id.search_filter_time_tv);
        sortFilterButton = root.findViewById(R.id.search_filter_sort_btn);
        sortFilterText = root.findViewById(R.id.search_filter_sort_tv);
        timeFilterLayout = root.findViewById(R.id.search_filter_time_layout);
        sortFilterLayout = root.findViewById(R.id.search_filter_sort_layout);
        datePanel = timeFilterLayout;
        sortPanel = sortFilterLayout;
        timeFilterArrow = root.findViewById(R.id.search_filter_time_img);
        sortFilterArrow = root.findViewById(R.id.search_filter_sort_img);
        date1Text = root.findViewById(R.id.search_filter_select_date1);
        date2Text = root.findViewById(R.id.search_filter_select_date2);
        dateRadioGroup = root.findViewById(R.id.radios_date_select);
        sortRadioGroup = root.findViewById(R.id.radios_sort_select);
        TextView timeResetButton = root.findViewById(R.id.search_filter_time_reset_btn);
        CardView timeApplyButton = root.findViewById(R.id.search_filter_time_apply);
        CardView sortApplyButton = root.findViewById(R.id.search_filter_sort_apply);
        TextView vipButtonText = root.findViewById(R.id.vip_btn_text);

        // Both radio groups are checked before their FilterCheckedListener is attached at 225, so
        // these default selections fire no change callback; afterwards defaultRadio refers to the
        // sort group's first button.
        defaultRadio = (RadioButton) dateRadioGroup.getChildAt(0);
        defaultRadio.setChecked(true);
        defaultRadio = (RadioButton) sortRadioGroup.getChildAt(0);
        defaultRadio.setChecked(true);

        // A two-column grid is used when AppUtils.isTablet returns true for the activity; otherwise results
        // form one vertical list.
        if (AppUtils.isTablet(getActivity())) {
            layoutManager = new GridLayoutManager(getActivity(), 2);
        } else {
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        }
        // Both managers are already vertical; this line keeps the orientation explicit for
        // whichever one was chosen.
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        searchRecycler.setLayoutManager(layoutManager);
        // Hot keywords flow left to right, wrap onto new rows when a row fills, and each row is
        // centered.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(requireContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        hotKeywordRecycler.setLayoutManager(flexboxLayoutManager);
        // Each listener gets this fragment and an integer, so one listener class can serve several
        // views; the integers passed to FilterClickListener are all different from each other.
        searchEditText.setOnFocusChangeListener(new SearchFieldFocusListener(1, this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(1, this));
        tagLayout.setOnClickListener(new FilterClickListener(this, 11));
        clearHistoryText.setOnClickListener(new FilterClickListener(this, 12));
        closeIcon.setOnClickListener(new FilterClickListener(this, 13));
        backIcon.setOnClickListener(new SearchPageClickListener(13));
        vipButtonText.setOnClickListener(new FilterClickListener(this, 14));
        date1Text.setOnClickListener(new FilterClickListener(this, 15));
        date2Text.setOnClickListener(new FilterClickListener(this, 0));
        timeFilterButton.setOnClickListener(new FilterClickListener(this, 1));
        sortFilterButton.setOnClickListener(new FilterClickListener(this, 2));
        timeResetButton.setOnClickListener(new FilterClickListener(this, 3));
        timeApplyButton.setOnClickListener(new FilterClickListener(this, 4));
        sortApplyButton.setOnClickListener(new FilterClickListener(this, 5));
        filterMask.setOnClickListener(new FilterClickListener(this, 6));
        exampleText.setOnClickListener(new FilterClickListener(this, 7));
        filterTipCloseButton.setOnClickListener(new FilterClickListener(this, 8));
        dateRadioGroup.setOnCheckedChangeListener(new FilterCheckedListener(this, 0));
        sortRadioGroup.setOnCheckedChangeListener(new FilterCheckedListener(this, 1));
        timeFilterLayout.setOnClickListener(new SearchPageClickListener(10));
        sortFilterLayout.setOnClickListener(new SearchPageClickListener(11));
        recentSearchMask.setOnClickListener(new FilterClickListener(this, 9));
        filterTipMask.setOnClickListener(new SearchPageClickListener(12));
        searchRecycler.addOnScrollListener(new NextPageScrollListener(3, this));
        searchEditText.setOnClickListener(new FilterClickListener(this, 10));
        searchEditText.addTextChangedListener(new SearchTextWatcher(2, this));
        // The activity's view models are reused when present, so search state is shared with the
        // rest of the app; otherwise new ones are scoped to this fragment. The casts here assume
        // the host is MainActivity.
        if (((MainActivity) requireActivity()).openLimitViewModel != null) {
            searchViewModel = ((MainActivity) requireActivity()).openLimitViewModel;
        } else {
            searchViewModel = new ViewModelProvider(this).get(OpenLimitViewModel.class);
        }

        if (((MainActivity) requireActivity()).tagViewModel != null) {
            userViewModel = ((MainActivity) requireActivity()).tagViewModel;
        } else {
            userViewModel = new ViewModelProvider(this).get(VelneZoViewModel.class);
        }

        // Observing with the view lifecycle owner ends the observation when the view is destroyed,
        // so a rebuilt view does not receive callbacks twice.
        searchViewModel.openLimits.observe(getViewLifecycleOwner(), new NewsTextObserver(this));

        // Analytics failures are caught and printed so they can never stop the view from being
        // created; searchKeyword keeps its empty default if getScreenName throws.
        try {
            searchKeyword = AppAnalytics.getScreenName(ProfileIndex.INSTANCE);
            AppAnalytics.sendScreenViewShort(this.requireContext(), EventCategory.search_event, searchKeyword, AppAnalytics.buildTrackingPath(EventSource.app_other, ShareArticleState.INSTANCE), "app_other", AppAnalytics.getSubTypeLabel(ShareArticleState.INSTANCE));
        } catch (Exception e) {
            e.printStackTrace();
        }

        HotKeywordTask startupTask = new HotKeywordTask();
        startupTask.fragment = new FragmentHolder(this);
        // THREAD_POOL_EXECUTOR lets this task run alongside the SearchTask started below instead
        // of waiting behind it on the serial executor.
        startupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        try {
            // With no arguments, getArguments() returns null and the dereference throws; the catch
            // below absorbs it, so the screen simply opens without an automatic search.
            if (getArguments().getString(STR_SEARCH_STRING) != null && !getArguments().getString(STR_SEARCH_STRING).equals("")) {
                keyword = getArguments().getString(STR_SEARCH_STRING);
                String from = getArguments().getString(STR_FROM);
                if (!keyword.equals("")) {
                    // The text is filled in first because startSearch reads the edit text, not its
                    // parameter, when it builds the adapter.
                    searchEditText.setText(keyword);
                    startSearch(keyword);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setAdVisible(true);
        }

        // Tells analytics that this screen, by its screen name, is the page the user is leaving.
        AppAnalytics.setPreviousPage(this.searchKeyword);
    }

    /**
     * Hides the recent-search overlay and resets paging to page 1 before the first request, so a
     * new keyword always starts from the top.
     */
    public final void startSearch(String searchText) {
        recentSearchLayout.setVisibility(View.GONE);
        recentSearchMask.setVisibility(View.GONE);
        showLoadingDialog = true;
        isFirstLoad = true;
        pageIndex = 1;
        this.keyword = searchText;
        Context context = requireContext();
        // The adapter's query comes from the edit text while requestSearch gets searchText; the
        // two match when startSearch is called from onCreateView.
        currentTask = new SearchResultAdapter(resultItems, context, searchEditText.getText().toString(), contentLayout, this.searchKeyword, filterTags);
        requestSearch(pageIndex, searchText);
    }

    /**
     * The pageIndex parameter shadows the field, so the caller picks the page without changing the
     * stored pageIndex.
     */
    public final void requestSearch(int pageIndex, String searchText) {
        // Keyboard and dialog work runs only while the fragment is attached, because
        // requireContext would throw otherwise; the network request is still sent either way.
        if (isAdded()) {
            searchEditText.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            if (showLoadingDialog) {
                loadingDialog = StatusDialogFragment.newInstance(false, true, "搜尋中");
                loadingDialog.show(((MainActivity) requireContext()).getSupportFragmentManager(), "Dialog");
            }
        }
        // VIP users query a separate endpoint; date range and sort are appended only when set
        String url = "";
        String rawSearchText = searchText;
        // Only the keyword is percent-encoded, for example "oil price" becomes "oil%20price"; the
        // date and sort values are appended exactly as stored.
        searchText = Uri.encode(searchText);
        if (startDate.equals("") && endDate.equals("") && sortOrder.equals("")) {
            if (MainActivity.isVip) {
                url = "https://news-portal.example/service/vipAppsearch/1001/" + searchText + "/" + pageIndex;
            } else {
                url = "https://news-portal.example/service/appsearch/1001/" + searchText + "/" + pageIndex;
            }
        } else if (!startDate.equals("") && !endDate.equals("") && sortOrder.equals("")) {
            if (MainActivity.isVip) {
                url = "https://news-portal.example/service/vipAppsearch/1001/" + searchText + "/" + pageIndex + "?start_date=" + startDate + "&end_date=" + endDate;
            } else {
                url = "https://news-portal.example/service/appsearch/1001/" + searchText + "/" + pageIndex + "?start_date=" + startDate + "&end_date=" + endDate;
            }
        } else if (!sortOrder.equals("") && (startDate.equals("") && endDate.equals(""))) {
            if (MainActivity.isVip) {
                url = "https://news-portal.example/service/vipAppsearch/1001/" + searchText + "/" + pageIndex + "?sort=" + sortOrder;
            } else {
                url = "https://news-portal.example/service/appsearch/1001/" + searchText + "/" + pageIndex + "?sort=" + sortOrder;
            }
        } else {
            if (MainActivity.isVip) {
                url = "https://news-portal.example/service/vipAppsearch/1001/" + searchText + "/" + pageIndex + "?start_date=" + startDate + "&end_date=" + endDate + "&sort=" + sortOrder;
            } else {
                url = "https://news-portal.example/service/appsearch/1001/" + searchText + "/" + pageIndex + "?start_date=" + startDate + "&end_date=" + endDate + "&sort=" + sortOrder;
            }
        }
        // A missing login token becomes an empty cookie, so the task always receives a non-null
        // string.
        String userCookieString = MemberSession.getLoginToken(MainActivity.loginInfo);
        SearchTask searchTask2 = new SearchTask();
        searchTask2.url = url;
        searchTask2.cookie = userCookieString;
        if (userCookieString == null) {
            searchTask2.cookie = "";
        }
        // The holder gets the unencoded text, keeping the user's original wording separate from
        // the encoded form in the URL.
        searchTask2.holder = new PointConfig(this, 3, rawSearchText);
        searchTask2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A new layout manager and SubsAdapter are built on each call, so the list always reflects the
     * store's current contents.
     */
    public final void loadRecentSearches() {
        List list = dataProvider.getAll();
        if (!list.isEmpty()) {
            recentNoSearchLayout.setVisibility(View.GONE);
            historyRecycler.setVisibility(View.VISIBLE);
            // The clear button is enabled and shown in the primary colour only when there is
            // history to clear; with an empty store it turns gray and stops taking clicks.
            clearHistoryText.setTextColor(getContext().getResources().getColor(R.color.Primary));
            clearHistoryText.setClickable(true);
            RecyclerView recyclerView = historyRecycler;
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            SubsAdapter subsAdapter = new SubsAdapter();
            subsAdapter.items = list;
            subsAdapter.fragment = new FragmentHolder(this);
            historyRecycler.setAdapter(subsAdapter);
        } else {
            recentNoSearchLayout.setVisibility(View.VISIBLE);
            historyRecycler.setVisibility(View.GONE);
            clearHistoryText.setTextColor(getContext().getResources().getColor(R.color.Gray3));
            clearHistoryText.setClickable(false);
        }
    }

    /**
     * True when the static VIP flag is set, or when the view model's isRestricted check for
     * PAY_ARTICLE returns true.
     */
    public final boolean isPaidUser() {
        return MainActivity.isVip || searchViewModel.isRestricted(PermissionType.PAY_ARTICLE);
    }

    /**
     * Static helper that sends a search_event with the fragment's screen name and the given extra
     * parameters.
     */
    public static void trackSearchEvent(SearchFragment searchFragment, String str, SpecialEventParameters specialEventParameters) {
        try {
            AppAnalytics.sendEvent(searchFragment.requireContext(), str, "search_event", searchFragment.searchKeyword, AppAnalytics.buildTrackingPath(EventSource.app_other, ShareArticleState.INSTANCE), "app_other", AppAnalytics.getSubTypeLabel(ShareArticleState.INSTANCE), null, null, specialEventParameters, null, null);
        } catch (Exception e) {
            // Exceptions are swallowed and the string is discarded, so a failed analytics call
            // never interrupts the caller.
            e.toString();
        }
    }

    /**
     * Each panel that is currently visible gets its button and arrow reset to the closed look and
     * starts a fade-out. The mask is hidden at once instead of waiting for the animation.
     */
    public static void hideFilterPanels(SearchFragment searchFragment) {
        if (searchFragment.timeFilterLayout.getVisibility() == View.VISIBLE) {
            searchFragment.timeFilterButton.setBackgroundResource(R.drawable.bg_search_filter_normal);
            searchFragment.timeFilterArrow.setBackgroundResource(R.mipmap.icon_down_m);
            RelativeLayout relativeLayout = searchFragment.timeFilterLayout;
            Animation loadAnimation = AnimationUtils.loadAnimation(searchFragment.requireContext(), R.anim.fade_out_search_filter_time);
            loadAnimation.setAnimationListener(new VisibilityAnimationListener(1, relativeLayout));
            // clearAnimation cancels any fade still running on the panel, so a fast close after an
            // open does not leave two animations fighting.
            relativeLayout.clearAnimation();
            relativeLayout.startAnimation(loadAnimation);
        }

        if (searchFragment.sortFilterLayout.getVisibility() == View.VISIBLE) {
            searchFragment.sortFilterButton.setBackgroundResource(R.drawable.bg_search_filter_normal);
            searchFragment.sortFilterArrow.setBackgroundResource(R.mipmap.icon_down_m);
            RelativeLayout relativeLayout2 = searchFragment.sortFilterLayout;
            Animation loadAnimation2 = AnimationUtils.loadAnimation(searchFragment.requireContext(), R.anim.fade_out_search_filter_time);
            loadAnimation2.setAnimationListener(new VisibilityAnimationListener(1, relativeLayout2));
            relativeLayout2.clearAnimation();
            relativeLayout2.startAnimation(loadAnimation2);
        }

        // This check runs even when neither panel was open, so a stray visible mask is still
        // removed.
        if (searchFragment.filterMask.getVisibility() == View.VISIBLE) {
            searchFragment.filterMask.setVisibility(View.GONE);
        }
    }

    /**
     * The history is reloaded before the visibility check, so the list refreshes even when the
     * overlay is already showing.
     */
    public static void showRecentSearch(SearchFragment searchFragment) {
        searchFragment.loadRecentSearches();
        // Returning here avoids resetting alpha to 0 and restarting the fade on an overlay that is
        // already visible.
        if (searchFragment.recentSearchLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        searchFragment.recentSearchMask.setVisibility(View.VISIBLE);
        ConstraintLayout cl = searchFragment.recentSearchLayout;
        // Alpha is set to 0 before the view becomes visible, so it never flashes at full opacity
        // before fading in over 300 ms.
        cl.setAlpha(0.0f);
        cl.setVisibility(View.VISIBLE);
        cl.animate().alpha(1.0f).setDuration(300L).setStartDelay(0L).start();
    }

    /**
     * Starts the fade-in on the given view. The listener is built with mode 0, while
     * hideFilterPanels uses 1, so showing and hiding are handled differently by the listener.
     */
    public static void showFilterView(SearchFragment searchFragment, View view) {
        Animation loadAnimation = AnimationUtils.loadAnimation(searchFragment.requireContext(), R.anim.fade_in_search_filter_time);
        loadAnimation.setAnimationListener(new VisibilityAnimationListener(0, view));
        view.clearAnimation();
        view.startAnimation(loadAnimation);
    }
}

/*
 * Shows one course's detail screen: a header, summary tabs with HTML descriptions, and an article
 * list whose rows open a script view while audio plays. onCreateView reads the arguments, checks
 * the purchase, queues the asynchronous course content request and installs listeners on the
 * shared AudioPlayerManager. onActivityCreated then binds the views and click handlers. Static
 * helpers that take the fragment build the tabs and the list and react to player events. They keep
 * each art's change-music and pause flags, selectedIndex and the adapter rows in step. onResume
 * reinstalls the player listeners, and onDestroyView removes only the ones this fragment owns.
 */
package app.solnotec;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.airbnb.lottie.LottieAnimationView;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.google.android.material.tabs.TabLayout;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.result.SolnoTecContentResult;
import com.galmebex.econdailyplus.retrofit.ApiHelper;
import com.galmebex.econdailyplus.util.MyCustomNestedScrollView;

import java.util.ArrayList;
import java.util.Objects;

import analytics2.ArticleEventParameters;
import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ListeningAudioLesson;
import analytics2.SpecialEventParameters;

import app.audio.player.AudioPlayerManager;
import app.model.TtsItem;
import app.encoding.VipAuthorityChecker;

import app.encoding.SwitchDispatcher;

public class SolnoTecContentFragment extends Fragment {

    /**
     * Static, so one value is shared by every instance; onCreateView sets it from the VIP check,
     * and setupArtList passes it to each new adapter.
     */
    public static Boolean purchased;
    public TextView dateText;
    public LinearLayout introLayout;
    public TextView introText;
    public View introDecoration;
    public RelativeLayout introContainer;
    public LinearLayout contentLayout;
    public TextView contentText;
    public View contentDecoration;
    public RelativeLayout contentContainer;
    public TabLayout tabLayout;
    public WebView introWebView;
    public TextView successPurchaseButton;
    public TextView purchaseButton;
    public RelativeLayout priceLayout;
    public TextView priceText;
    public ArrayList<SolnoTecContentResult.Summary> summaries;
    public CoordinatorLayout scriptArea;
    public ImageView scriptBack;
    public ImageView scriptPlay;
    public LottieAnimationView scriptPlayAnimation;
    public WebView contentWebView;
    /**
     * Shared player obtained in onCreateView or onResume; this fragment sets its eventListener and
     * stateListener.
     */
    public AudioPlayerManager tracker;
    public boolean scrollHandled;
    public ArrayList<TtsItem> artItems;
    public boolean dataLoaded;
    public MyCustomNestedScrollView scrollView;
    public SharedPreferences preferences;
    public View rootView;
    public BillingViewModel artAdapter;
    public int projectId;
    public SchoolPlayer helper;
    public int productId;
    public String type;
    /**
     * Row last opened in the script view; the play control follows this row even when a different
     * row starts playing.
     */
    public int clickedPosition;
    public boolean goToMusic;
    public SolnoTecContentResult solnoTecContent;
    /**
     * Article rows; adapter positions are used directly as indexes here.
     */
    public ArrayList<SolnoTecContentResult.Art> arts;
    public ArrayList relatedArts;
    public String projectCode;
    public NestedScrollView contentScrollView;
    public ImageView backButton;
    public TextView titleBarText;
    public String remark;
    public ImageView shareButton;
    public String summary;
    public TextView titleText;
    public ImageView coverImage;
    /**
     * Art id whose pause flag updatePauseState changes; a value of 0 turns that lookup off.
     */
    public int playingArtId = 1;
    public String category = "school";
    /**
     * Row currently marked as playing; onPlayingArtChanged clears this row before it marks the new
     * one.
     */
    public int selectedIndex = 0;
    public String defaultHeading = "課程簡介";
    /**
     * Analytics screen name; empty until an article is opened, and stored as the previous page
     * when the view is destroyed.
     */
    public String pageKey = "";

    public SolnoTecContentFragment() {
    }

    /**
     * Sends one course_event carrying this course's tracking path and sub-type label, with the
     * sub-type key and parameter objects supplied by the caller. Any exception, including
     * requireContext failing on a detached fragment, is caught and dropped, so a tracking failure
     * never reaches the caller.
     */
    public static void trackEvent(SolnoTecContentFragment fragment, String action, String subType,
                                        SpecialEventParameters specialParameters, ArticleEventParameters articleParameters) {
        try {
            Context context = fragment.requireContext();
            EventCategory homeEvent = EventCategory.home_event;
            AppAnalytics.sendEvent(context, action, "course_event", fragment.pageKey,
                    AppAnalytics.buildTrackingPath(EventSource.app_tool, new ListeningAudioLesson(String.valueOf(fragment.productId), fragment.projectCode, null, null)), "app_tool",
                    AppAnalytics.getSubTypeLabel(new ListeningAudioLesson(String.valueOf(fragment.productId), fragment.projectCode, null, null)), subType, null,
                    specialParameters, articleParameters, null);
        } catch (Exception e) {
            e.toString();
        }
    }

    // Marks the art that the player is now playing and refreshes both list rows.
    public static void onPlayingArtChanged(SolnoTecContentFragment fragment) {
        for (int i = 0; i < fragment.arts.size(); i++) {
            // Compares strings: an art with id 42 matches only an articleId of exactly "42".
            if (fragment.tracker.getCurrentItem().articleId.equals(String.valueOf((fragment.arts.get(i)).getArt_id()))) {
                (fragment.arts.get(fragment.selectedIndex)).setChangeMusic(false);
                (fragment.arts.get(i)).setChangeMusic(true);
                (fragment.arts.get(fragment.selectedIndex)).getArt_title();
                (fragment.arts.get(fragment.selectedIndex)).getArt_id();
                (fragment.arts.get(fragment.selectedIndex)).is_audition();
                // The old row is cleared before the new one is marked, so when i equals
                // selectedIndex the row stays marked; both rows are then redrawn.
                fragment.artAdapter.notifyItemChanged(fragment.selectedIndex);
                fragment.artAdapter.notifyItemChanged(i);
                fragment.selectedIndex = i;
                // Keeps the adapter's selected position equal to the fragment's.
                fragment.artAdapter.selectedPosition = i;
                // Uses clickedPosition rather than i, so the script control shows whether the
                // opened article is the one now playing.
                fragment.updatePlayButton(fragment.clickedPosition);
                // Only the first match is applied; with no match nothing changes.
                return;
            }
        }
    }

    /**
     * Builds the list only when arts has rows; with none it returns before creating an adapter,
     * leaving artAdapter as it was.
     */
    public static void setupArtList(SolnoTecContentFragment fragment) {
        RecyclerView recyclerView = fragment.rootView.findViewById(R.id.tax_school_course_content_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        // Each setLayoutManager call replaces the previous one, so the list ends up with
        // NonScrollingLayoutManager.
        recyclerView.setLayoutManager(new NonScrollingLayoutManager(fragment.getContext()));
        if (fragment.arts == null || fragment.arts.size() == 0) return;
        // The adapter receives the static purchased flag as it stands now, plus a SchoolTabHolder
        // that points back to this fragment.
        BillingViewModel tabART = new BillingViewModel(fragment.getContext(), fragment.arts, purchased, new SchoolTabHolder(fragment));
        fragment.artAdapter = tabART;
        recyclerView.setAdapter(tabART);
    }

    /**
     * Tabs and the selection listener are added, not replaced, so a second call adds a second set
     * of tabs and a second listener.
     */
    public static void setupTabs(SolnoTecContentFragment fragment) {
        ArrayList<SolnoTecContentResult.Summary> summaries = fragment.summaries;
        if (summaries != null && summaries.size() != 0) {
            // First pass adds one text tab per summary in summary order, so a tab index equals its
            // summary index.
            for (int i = 0; i < fragment.summaries.size(); i++) {
                TabLayout.Tab tab = fragment.tabLayout.newTab();

                tab.setText((fragment.summaries.get(i)).getTitle());
                fragment.tabLayout.addTab(tab);
            }
            // Second pass gives each tab an inflated custom view that shows the same title.
            for (int i = 0; i < fragment.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = fragment.tabLayout.getTabAt(i);
                if (tab != null) {
                    View customView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_school_tab_layout, null);
                    TextView tvTitle = customView.findViewById(R.id.tv_school_tab_title);
                    tvTitle.setText((fragment.summaries.get(i)).getTitle());

                    tab.setCustomView(customView);
                }
            }

            // Non-null here, because the loop above added at least one tab.
            TabLayout.Tab firstTab = fragment.tabLayout.getTabAt(0);
            Objects.requireNonNull(firstTab);
            View myCustomView = firstTab.getCustomView();

            // The bold 16sp style applies only when the inflated view's root is itself a TextView.
            if (myCustomView instanceof TextView) {
                TextView tabText = (TextView) myCustomView;
                tabText.setTextSize(16);
                tabText.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
        // Runs even with no summaries, applying 24dp outer and 8dp inner margins to whatever tabs
        // exist.
        fragment.setTabPadding(fragment.tabLayout, 24, 8);
        ArrayList<SolnoTecContentResult.Summary> currentSummaries = fragment.summaries;
        // Shows the first summary's desc at first; with no summaries loadHtml gets null and
        // renders an empty body.
        fragment.loadHtml(currentSummaries == null || currentSummaries.size() == 0 ? null : (currentSummaries.get(0)).getDesc());
        fragment.tabLayout.addOnTabSelectedListener(new SchoolTabListener(fragment));
    }

    /**
     * Colors are resource ids resolved through the context, so calling this on a detached fragment
     * throws from requireContext.
     */
    public static void styleTab(SolnoTecContentFragment fragment, TextView textView, int textColorResId, View view, int bgColorResId, View view_bg, int visibility) {
        textView.setTextColor(fragment.requireContext().getColor(textColorResId));
        view.setBackgroundColor(fragment.requireContext().getColor(bgColorResId));
        view_bg.setVisibility(visibility);
    }

    /**
     * Finds the row whose art id equals playingArtId, sets its pause flag and redraws only that
     * row; the first match ends the search.
     */
    public static void updatePauseState(SolnoTecContentFragment fragment, boolean paused) {
        for (int i = 0; i < fragment.artItems.size(); i++) {
            // A playingArtId of 0 fails this test on every row, so nothing changes.
            if (fragment.playingArtId != 0 && (fragment.arts.get(i)).getArt_id() == fragment.playingArtId) {
                (fragment.arts.get(i)).setPause(paused);
                fragment.artAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * These keys must match the ones read back in onCreateView.
     */
    public static SolnoTecContentFragment newInstance(String type, int projectID, int productID, boolean isGoToMusic) {
        SolnoTecContentFragment fragment = new SolnoTecContentFragment();
        Bundle args = new Bundle();
        args.putInt("projectID", projectID);
        args.putInt("productID", productID);
        args.putString("type", type);
        args.putBoolean("isGoToMusic", isGoToMusic);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView comes from onCreateView, which the lifecycle runs before this method.
        scrollView = rootView.findViewById(R.id.tax_school_nested_scrollView);
        contentScrollView = rootView.findViewById(R.id.tax_school_content_nested_scrollView);

        backButton = rootView.findViewById(R.id.tax_school_back);
        titleBarText = rootView.findViewById(R.id.tax_school_title_bar_tv);
        shareButton = rootView.findViewById(R.id.tax_school_share);

        titleText = rootView.findViewById(R.id.tax_school_title_tv);
        coverImage = rootView.findViewById(R.id.tax_school_image);
        dateText = rootView.findViewById(R.id.tax_school_date_tv);

        introLayout = rootView.findViewById(R.id.tax_school_course_introduction);
        introText = rootView.findViewById(R.id.tax_school_course_introduction_tv);
        introDecoration = rootView.findViewById(R.id.tax_school_course_introduction_deco);
        introContainer = rootView.findViewById(R.id.tax_school_course_introduction_view);

        contentLayout = rootView.findViewById(R.id.tax_school_course_content);
        contentText = rootView.findViewById(R.id.tax_school_course_content_tv);
        contentDecoration = rootView.findViewById(R.id.tax_school_course_content_deco);
        contentContainer = rootView.findViewById(R.id.tax_school_course_content_view);

        introWebView = rootView.findViewById(R.id.tax_school_introduction_webView);

        tabLayout = rootView.findViewById(R.id.tax_school_introduction_tablayout);

        successPurchaseButton = rootView.findViewById(R.id.tax_school_successful_purchase_btn);
        purchaseButton = rootView.findViewById(R.id.tax_school_purchase_btn);
        priceLayout = rootView.findViewById(R.id.tax_school_price_rl);
        priceText = rootView.findViewById(R.id.tax_school_price_tv);

        scriptArea = rootView.findViewById(R.id.tax_school_course_content_script_area);
        scriptBack = rootView.findViewById(R.id.tax_school_course_content_script_back);
        scriptPlay = rootView.findViewById(R.id.tax_school_course_content_script_play);
        scriptPlayAnimation = rootView.findViewById(R.id.tax_school_course_content_script_play_lt);
        backButton = rootView.findViewById(R.id.tax_school_back);
        contentWebView = rootView.findViewById(R.id.tax_school_course_content_webView);

        scrollView.setOnScrollChangeListener(new SwitchDispatcher(23, this));

        // Each clickable view gets a SchoolClickListener bound to this fragment, with its own mode
        // number.
        purchaseButton.setOnClickListener(new SchoolClickListener(this, 4));

        introLayout.setOnClickListener(new SchoolClickListener(this, 5));

        contentLayout.setOnClickListener(new SchoolClickListener(this, 0));

        scriptBack.setOnClickListener(new SchoolClickListener(this, 1));

        shareButton.setOnClickListener(new SchoolClickListener(this, 2));

        backButton.setOnClickListener(new SchoolClickListener(this, 3));
    }

    /**
     * Converts both values from dp to px, and the int casts drop any fraction. It clears each
     * tab's minimum width and horizontal padding so that only margins space the tabs. With 24, 8
     * and three tabs, the first gets 24 start and 8 end, the middle 8 on both sides, and the last
     * 8 start and 24 end. A single tab takes the first-tab case.
     */
    private void setTabPadding(TabLayout tabLayout, int startPadding, int itemMarginPadding) {
        float startPaddingDp = AppUtils.dpToPx(startPadding, getActivity());
        float itemMarginPaddingDp = AppUtils.dpToPx(itemMarginPadding, getActivity());

        // Child 0 of the TabLayout is taken as the strip that holds the tab views; if it is not a
        // ViewGroup, nothing changes.
        View tabStrip = tabLayout.getChildAt(0);

        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabGroup = (ViewGroup) tabStrip;

            int tabCount = tabGroup.getChildCount();

            for (int i = 0; i < tabCount; i++) {
                View tabView = tabGroup.getChildAt(i);
                tabView.setMinimumWidth(0);
                tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());

                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();

                    if (i == 0) {
                        // Relative and absolute margins are both set to the same values.
                        layoutParams.setMarginStart((int) startPaddingDp);
                        layoutParams.setMarginEnd((int) itemMarginPaddingDp);
                        layoutParams.leftMargin = (int) startPaddingDp;
                        layoutParams.rightMargin = (int) itemMarginPaddingDp;
                    } else if (i == tabCount - 1) {
                        layoutParams.setMarginStart((int) itemMarginPaddingDp);
                        layoutParams.setMarginEnd((int) startPaddingDp);
                        layoutParams.leftMargin = (int) itemMarginPaddingDp;
                        layoutParams.rightMargin = (int) startPaddingDp;
                    } else {
                        layoutParams.setMarginStart((int) itemMarginPaddingDp);
                        layoutParams.setMarginEnd((int) itemMarginPaddingDp);
                        layoutParams.leftMargin = (int) itemMarginPaddingDp;
                        layoutParams.rightMargin = (int) itemMarginPaddingDp;
                    }
                }
            }

            // Margins changed in place take effect only after a new layout pass.
            tabLayout.requestLayout();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container; the returned view is added by the fragment machinery.
        this.rootView = inflater.inflate(R.layout.fragment_tax_school_content, container, false);
        // Without arguments, the ids stay 0, type stays null and goToMusic stays false.
        if (getArguments() != null) {
            this.projectId = getArguments().getInt("projectID");
            this.productId = getArguments().getInt("productID");
            this.type = getArguments().getString("type");
            this.goToMusic = getArguments().getBoolean("isGoToMusic");
        }

        this.preferences = this.requireContext().getSharedPreferences("schoolMediaSP", Context.MODE_PRIVATE);
        this.tracker = AudioPlayerManager.getInstance(requireContext());

        // Stored in the shared static flag that setupArtList later passes to the adapter.
        purchased = new VipAuthorityChecker().hasVipProduct(this.productId, this.getActivity());

        MemberSession.getCookies(this.getContext());
        String projectID = Integer.toString(this.projectId);
        ContentLoadCallback callback = new ContentLoadCallback(this);
        ApiHelper.getUrlDomain("https://finance-news.example/api/v1/datafeed/course/");
        ApiHelper.getUrlPath("https://finance-news.example/api/v1/datafeed/course/");
        // The request is queued asynchronously, so this method returns before content arrives and
        // ContentLoadCallback handles the result; an exception while building the call is only
        // printed.
        try {
            new ApiHelper.Load().initRetrofit("https://finance-news.example/api/v1/datafeed/course/")
                    .getSolnoTecContentDataCall(projectID).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }

        // Replaces whatever listeners the shared player had with ones bound to this fragment.
        this.tracker.eventListener = new SchoolPlaybackListener(this);

        this.tracker.stateListener = new ArticleChangeListener(this);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only this fragment's own listeners are cleared; a screen that set its own stays.
        if (this.tracker != null && this.tracker.eventListener instanceof SchoolPlaybackListener && ((SchoolPlaybackListener) this.tracker.eventListener).school == this) {
            this.tracker.eventListener = null;
        }
        if (this.tracker != null && this.tracker.stateListener instanceof ArticleChangeListener && ((ArticleChangeListener) this.tracker.stateListener).school == this) {
            this.tracker.stateListener = null;
        }
        // Leaves this screen's key as the previous page for the analytics of the next screen.
        AppAnalytics.setPreviousPage(pageKey);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.tracker == null) {
            this.tracker = AudioPlayerManager.getInstance(this.requireContext());
        }
        // Fresh listeners are installed on every resume, restoring them after another screen
        // replaced them or onDestroyView cleared them.
        this.tracker.eventListener = new SchoolPlaybackListener(this);
        this.tracker.stateListener = new ArticleChangeListener(this);
    }

    /**
     * Three exclusive cases on the row's flags: playing and not paused runs the animation, playing
     * and paused freezes it, and not playing shows the static play icon.
     */
    public final void updatePlayButton(int position) {
        if ((this.arts.get(position)).isChangeMusic()
                && !(this.arts.get(position)).isPause()) {
            this.scriptPlay.setVisibility(View.GONE);
            this.scriptPlayAnimation.setVisibility(View.VISIBLE);
            this.scriptPlayAnimation.playAnimation();
        }

        if ((this.arts.get(position)).isChangeMusic()
                && (this.arts.get(position)).isPause()) {
            this.scriptPlay.setVisibility(View.GONE);
            this.scriptPlayAnimation.setVisibility(View.VISIBLE);
            this.scriptPlayAnimation.pauseAnimation();
        }

        if (!(this.arts.get(position)).isChangeMusic()) {
            this.scriptPlayAnimation.setVisibility(View.GONE);
            this.scriptPlay.setVisibility(View.VISIBLE);
        }
    }

    public final void loadHtml(String description) {
        // Wraps the HTML fragment in a full UTF-8 page whose viewport is fixed at scale 1 and fits
        // the device width; a null description becomes an empty body.
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" " +
                "content=\"width=device-width, initial-scale=1, minimum-scale=1, maximum-scale=1.0\"/>" +
                "</head><body>" + (description == null ? "" : description) + "</body></html>";
        WebSettings webSettings = this.introWebView.getSettings();
        // Same theme rule as the article WebView: 2002 forces dark on (2), 2001 forces it off (0),
        // and other values leave it unchanged.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            if (MainActivity.themeMode == 2002) {
                WebSettingsCompat.setForceDark(webSettings, 2);
            }
            if (MainActivity.themeMode == 2001) {
                WebSettingsCompat.setForceDark(webSettings, 0);
            }
        }

        webSettings.setJavaScriptEnabled(true);
        // Compatibility mode lets a secure page load some insecure subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // The asset base URL makes relative paths in the description resolve against the app's
        // assets; no history URL is given.
        this.introWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html",
                "utf-8", (String) null);
    }
}

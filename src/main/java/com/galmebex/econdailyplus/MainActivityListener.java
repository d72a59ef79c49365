/*
 * A single callback object that MainActivity registers with many listener interfaces: audio
 * player, FAB menu, login, window insets, install referrer, Firebase tasks, countdown, refresh and
 * web messages. Each event is turned into reads and writes on MainActivity's fields and static
 * state, or into calls on its methods. The taskId fixed at construction picks the branch in
 * methods shared by several registrations, such as release, stop, onComplete and onResult, so each
 * purpose needs its own instance. Several paths set apiWaitingStatus to FINISHED and show the
 * prompt only for non-members whose previousApiStatus already equals FINISHED. Some callbacks are
 * handed to fresh CountdownBannerListener, MemberCheckListener or StartRequestCallback objects.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.github.clans.fab.FloatingActionMenu;
import com.galmebex.econdailyplus.helper.PushTopics;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmebex.econdailyplus.api.ApiWaitingStatus;
import com.galmebex.econdailyplus.api.model.CountdownTimerResult;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;
import com.galmebex.econdailyplus.helper.DDDRecommendHelper;
import com.galmebex.econdailyplus.result.MenuDataResult;
import com.galmebex.econdailyplus.retrofit.ApiHelper;
import com.galmebex.tools.snslogin.LoginListener;

import analytics2.Category2;
import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ListeningIndex;
import analytics2.SpecialEventParameters;
import app.news.feed.AnimationHelper;
import callbacks.ResultCallback;
import countdown.CountdownListener;
import login.LoginConfirmListener;
import news.FeedListener;
import app.audio.player.LifecycleActions;
import app.audio.player.PairResultCallback;
import results.ResultData;
import refresh.RefreshListener;
import app.encoding.AnnounceCallback;
import app.encoding.CallbackRelay;
import app.encoding.VipAuthorityChecker;
import app.encoding.ConfigDataCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.dispatch.TaskRunnable;
import app.solnotec.SchoolPlayer;
import app.solnotec.SolnoTecContentFragment;
import tracking.TagTrackingFragment;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Response;

public final class MainActivityListener implements SchoolPlayer, FloatingActionMenu.OnMenuToggleListener, LoginConfirmListener, OnApplyWindowInsetsListener, LoginListener, DismissListener, OnCompleteListener, PairResultCallback, LifecycleActions, CountdownListener, ResultCallback, InstallReferrerStateListener, FeedListener, RefreshListener {
    public final MainActivity activity;

    /**
     * The second argument becomes taskId: release and stop treat 2 specially, onComplete treats 16
     * specially, and onResult forwards the value to StartRequestCallback.
     */
    public MainActivityListener(MainActivity playerActivity, int dedupCounter) {
        this.taskId = dedupCounter;
        activity = playerActivity;
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onPlay() {
        activity.pendingNewsId.equals("morning");
    }

    @Override
    public final void onBuffering() {

    }

    @Override
    public final void onEnded() {

    }

    @Override
    public final void onPause() {
        MainActivity activity = this.activity;
        if (activity.pendingNewsId.equals("morning")) {
        }
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onSuccess(Response resp) {
        // A new CountdownBannerListener bound to the same activity handles each response, so no
        // state carries over between calls here.
        new CountdownBannerListener(activity).onSuccess(resp);
    }

    @Override
    public final void onLoginStateChanged() {
        Boolean isMemberLocal = MainActivity.isMember;
        MainActivity activity = this.activity;
        // The stored member id is cached on the activity first; a non-empty id takes the logged-in
        // path and returns early, while null or "" falls through to the logged-out path below.
        String memberId = MemberSession.getMemberId(activity);
        activity.memberId = memberId;
        if (memberId != null && !memberId.equals("")) {
            Bundle bundle = new Bundle();
            String memberFrom = activity.getSharedPreferences("udnAccountData", 0).getString("memberFrom", "");
            // Only a memberFrom value of exactly "FB" is logged as the fb method; a missing, empty
            // or any other value is logged as site.
            if (memberFrom != null && !memberFrom.equals("") && memberFrom.equals("FB")) {
                bundle.putString("method", "fb");
            } else {
                bundle.putString("method", "site");
            }
            String userId = activity.memberId;
            // The shared AppAnalytics reference is refreshed before use, and setUserId is skipped
            // if getInstance yields null.
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
            AppAnalytics.setAnalytics(analytics);
            if (analytics != null) {
                analytics.setUserId(userId);
                analytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
            }
            PushTopics.subscribe(activity, activity, "\u6703\u54e1", false);
            // The member-service check repeats on every login until the memberServiceActive flag
            // in udnAccountData reads true.
            if (!activity.getSharedPreferences("udnAccountData", 0).getBoolean("memberServiceActive", false)) {
                activity.checkMemberService();
            }
            String token = MemberSession.getLoginToken(activity);
            // Favorites are fetched only when a non-empty login token exists; without one the
            // login still completes without loading them.
            if (token != null && !token.equals("")) {
                ArticleFavoriteRepository.getInstance(activity).loadArticleFavoriteResponse(100, 1, token);
            }
            return;
        }
        // Logged-out path: both the Firebase user id and the custom_user_id user property are
        // cleared before the member push topic is left.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        AppAnalytics.setAnalytics(analytics);
        if (analytics != null) {
            analytics.setUserId(null);
        }
        FirebaseAnalytics currentAnalytics = AppAnalytics.getAnalytics();
        if (currentAnalytics != null) {
            currentAnalytics.setUserProperty("custom_user_id", null);
        }
        PushTopics.unsubscribe(activity, activity, "\u6703\u54e1");
    }

    /**
     * Hides flSolnoTecContentPage and removes the SolnoTecContentFragment found by its
     * class-name tag, if one exists; with no fragment no transaction is made. Only taskId 2 shows
     * the bottom navigation again.
     */
    @Override
    public final void release() {
        int taskId = this.taskId;
        MainActivity activity = this.activity;
        switch (taskId) {
            case 2: {
                MainActivity.instance.findViewById(R.id.flSolnoTecContentPage).setVisibility(View.GONE);
                SolnoTecContentFragment existingFragment = (SolnoTecContentFragment) activity.getSupportFragmentManager().findFragmentByTag(SolnoTecContentFragment.class.getName());
                if (existingFragment != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(existingFragment);
                    // commitAllowingStateLoss lets the removal go through even after the activity
                    // has saved its state, where a plain commit would throw.
                    transaction.commitAllowingStateLoss();
                }
                activity.bottomNavController.show();
                break;
            }
            default: {
                MainActivity.instance.findViewById(R.id.flSolnoTecContentPage).setVisibility(View.GONE);
                SolnoTecContentFragment existingFragment = (SolnoTecContentFragment) activity.getSupportFragmentManager().findFragmentByTag(SolnoTecContentFragment.class.getName());
                if (existingFragment != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(existingFragment);
                    transaction.commitAllowingStateLoss();
                }
                break;
            }
        }

    }

    /**
     * Every id opens the "solnoTec" tab. Ids other than 2 also schedule UiActionRunnable mode 8,
     * which runs 700 ms later, after openTab has returned.
     */
    @Override
    public final void stop() {
        switch (this.taskId) {
            case 2:
                activity.openTab("solnoTec");
                break;
            default:

                new Handler().postDelayed(new UiActionRunnable(8, this), 700L);
                activity.openTab("solnoTec");
                break;
        }

    }


    @Override
    public final void onFailure(String string) {
    }

    @Override
    public final void onComplete(Task dedupFuture) {
        // One listener type serves two Firebase tasks: taskId 16 expects a Boolean-valued task and
        // copies six strings from adManager2 into MainActivity statics, and every other id expects
        // a String result. A task that did not succeed changes nothing.
        switch (this.taskId) {
            case 16:
                if (dedupFuture.isSuccessful()) {
                    ((Boolean) dedupFuture.getResult()).booleanValue();
                    MainActivity activity = this.activity;
                    MainActivity.wallLoginText = activity.adManager2.getString("wall_login");
                    MainActivity.wallVipText = activity.adManager2.getString("wall_vip");
                    MainActivity.wallBrowserLoginText = activity.adManager2.getString("wall_browser_login");
                    MainActivity.vipMenuName = activity.adManager2.getString("audio_course_title");
                    MainActivity.shareArticlesText = activity.adManager2.getString("share_articles");
                    MainActivity.shareTimesText = activity.adManager2.getString("share_times");
                    // A missing or empty audio_course_title falls back to the fixed label, so
                    // vipMenuName is never left null or empty after a successful task.
                    if (MainActivity.vipMenuName == null || MainActivity.vipMenuName.equals("")) {
                        MainActivity.vipMenuName = "課程";
                    }

                }
                break;
            default:
                if (dedupFuture.isSuccessful()) {
                    String userPseudoId = (String) dedupFuture.getResult();
                    // The String result is kept in searchText and also passed to
                    // DDDRecommendHelper as the Firebase user pseudo id.
                    activity.searchText = userPseudoId;
                    DDDRecommendHelper.getInstance(activity).setFireBaseUserPseudoId(activity.searchText);
                }
        }
    }

    @Override
    public final void onPairResult(String hash, String videoId) {
        // Only videoId is kept, as pendingNewsId; the hash argument is ignored.
        activity.pendingNewsId = videoId;
    }

    public final int taskId;

    /**
     * Hands id 14 and the message to a TaskRunnable on the UI thread. If posting throws, it falls
     * back to the same finished-wait handling as onWaitingFinished.
     */
    public final void postToUiThread(String message) {
        MainActivity activity = this.activity;
        try {
            activity.runOnUiThread(new TaskRunnable(this, 14, message));
        } catch (Exception e) {
            e.printStackTrace();
            ApiWaitingStatus status = ApiWaitingStatus.FINISHED;
            activity.apiWaitingStatus = status;
            if (!MainActivity.isMember && activity.previousApiStatus == status) {
                activity.tryShowPrompt();
            }

            e.toString();
        }

    }

    @Override
    public final void onMenuToggle(boolean isOpen) {
        MainActivity activity = this.activity;
        // The menu icon shows the close drawable while the menu is open and the more drawable
        // while it is closed.
        if (isOpen) {
            activity.fabMenu.getMenuIconView().setImageResource(R.drawable.icon_fab_normalsize_close);
        } else {
            activity.fabMenu.getMenuIconView().setImageResource(R.drawable.icon_fab_normalsize_more);
        }

    }

    @Override
    public final void Login_Confirm_Click(boolean confirmed) {
        MainActivity activity = this.activity;
        // Only a confirmed dialog refreshes the analytics user id; a declined one does nothing.
        if (confirmed) {
            Boolean isMemberLocal = MainActivity.isMember;
            activity.updateAnalyticsUserId();
        }

    }

    @Override
    public final void Login_Success() {
    }

    @Override
    public final void Login_Failed() {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // 2 is the navigation bars inset type
        Insets inset = insets.getInsets(2);
        // Left and right padding follow the navigation-bar insets, while top and bottom use a
        // fixed 4 dp converted to pixels. The insets are returned as received, so other views can
        // still apply them.
        v.setPadding(inset.left, (int) AppUtils.dpToPx(4.0F, this.activity), inset.right, (int) AppUtils.dpToPx(4.0F, this.activity));
        return insets;
    }

    /** The member's rights checked again (moved to MemberCheckListener). */
    @Override
    public final void onDismiss() {
        new MemberCheckListener(activity).onDismiss();
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        MainActivity activity = this.activity;
        // Codes follow InstallReferrerClient.InstallReferrerResponse: 0 (OK) marks the referrer
        // connected and handles the launch intent. 1 (SERVICE_UNAVAILABLE) and 2
        // (FEATURE_NOT_SUPPORTED) mark it unconnected and finish the API wait. Any other code
        // returns without changing anything.
        if (responseCode != 0) {
            if (responseCode != 1) {
                if (responseCode == 2) {
                    activity.referrerConnected = false;
                    ApiWaitingStatus status = activity.apiWaitingStatus = ApiWaitingStatus.FINISHED;
                    if (!MainActivity.isMember && activity.previousApiStatus == status) {
                        activity.tryShowPrompt();
                        return;
                    }
                }
            } else {
                activity.referrerConnected = false;
                ApiWaitingStatus status = activity.apiWaitingStatus = ApiWaitingStatus.FINISHED;
                if (!MainActivity.isMember && activity.previousApiStatus == status) {
                    activity.tryShowPrompt();
                }
            }
            return;
        }
        activity.referrerConnected = true;
        activity.handleReferrer(activity.getIntent());
    }

    public final void onWaitingFinished() {
        MainActivity activity = this.activity;
        // Sets this side of the wait to FINISHED; the prompt is shown only if the user is not a
        // member and previousApiStatus is already FINISHED too.
        ApiWaitingStatus status = ApiWaitingStatus.FINISHED;
        activity.apiWaitingStatus = status;
        if (!MainActivity.isMember && activity.previousApiStatus == status) {
            activity.tryShowPrompt();
        }

    }

    /**
     * Recounts notifications and refreshes the menu. The extra updateMenuState call runs only when
     * the fragment in flVelneZoFragmentAndContentPage already has its view.
     */
    public final void onMemberStatusRefreshed(int statusCode) {
        MainActivity activity = this.activity;
        MainActivity.notifyCount = AnimationHelper.countNotifications(activity);
        activity.updateMenuState(true);
        Fragment fragment = activity.fragmentManager.findFragmentById(R.id.flVelneZoFragmentAndContentPage);

        if (fragment instanceof ContenMainPageFragment) {
            ContenMainPageFragment contenfragment = (ContenMainPageFragment) fragment;
            if (contenfragment.view != null) {
                activity.updateMenuState(true);
            }
        } else if (fragment instanceof TagTrackingFragment && ((TagTrackingFragment) fragment).rootView != null) {
            activity.updateMenuState(true);
        }

        // The visible news list is redrawn only for status 200 while pager index 0 is the current
        // page.
        if (statusCode == 200 && MainActivity.currentFragmentId == 0) {

            try {
                // A NullPointerException from the adapter, fragment or recycler lookups is caught
                // and printed, so a page whose list is not built yet is passed over rather than
                // crashing.
                if (MainActivity.pagerAdapter != null && String.valueOf(MainActivity.currentFragmentId) != null && !"".equals(String.valueOf(MainActivity.currentFragmentId))) {
                    Fragment recyclerFragment = MainActivity.pagerAdapter.getFragment(MainActivity.currentFragmentId);
                    if (recyclerFragment != null && recyclerFragment instanceof MainNewsRecyclerFragment) {
                        MainNewsRecyclerFragment mainNewsFragment = (MainNewsRecyclerFragment) recyclerFragment;
                        mainNewsFragment.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * taskId 22 fetches the app config JSON; every other id fetches the announcement index. Domain
     * and path are both split from the same full URL. The receiver is cast to CallbackRelay,
     * so any other receiver type throws ClassCastException here.
     */
    @Override
    public final void onResult(ResultData dedupCallback) {
        new StartRequestCallback(this.taskId).onResult(dedupCallback);
    }

    @Override
    public final void refreshMainPage() {
        MainActivity activity = this.activity;

        Boolean isMemberLocal = MainActivity.isMember;
        activity.logoutUser(false);
    }

    /**
     * Expects either an empty string or JSON with an action field. An empty string or "close"
     * un-minimizes, "minify" minimizes, "click_news" opens an article, and "click_start" logs a
     * chatbot start. Unknown actions are ignored, and any parse or lookup error, including a null
     * message, is caught and printed.
     */
    @Override
    public final void handleWebMessage(String ms) {
        try {
            MainActivity activity = this.activity;
            if (ms.isEmpty()) {
                activity.setMinimized(false);
            } else {
                JSONObject jsonObject = new JSONObject(ms);
                if (jsonObject.optString("action").equals("click_news")) {
                    String cateId = jsonObject.optString("categoryId");
                    String artId = jsonObject.optString("articleId");
                    // The article opens only when both categoryId and articleId are non-empty;
                    // optString yields "" for a missing key, so a partial message does nothing.
                    if (!cateId.isEmpty() && !artId.isEmpty()) {
                        MainActivity.openArticle(artId, cateId, 15, "", (String) MainActivity.trackingParams.get("custom_page"), "", "", "", "", "", null);
                    }
                } else if (jsonObject.optString("action").equals("close")) {
                    activity.setMinimized(false);
                } else if (jsonObject.optString("action").equals("minify")) {
                    activity.setMinimized(true);
                } else if (jsonObject.optString("action").equals("click_start")) {
                    String categoryId;
                    String categoryName;
                    ArrayList categoryItems = activity.categoryItems;
                    // The event is logged only when category items exist; the current pager index
                    // selects the category, so an index past the list's end throws and is caught
                    // below.
                    if (categoryItems != null && !categoryItems.isEmpty()) {
                        categoryId = ((MenuDataResult) activity.categoryItems.get(MainActivity.currentFragmentId)).getCode();
                        categoryName = ((MenuDataResult) activity.categoryItems.get(MainActivity.currentFragmentId)).getName();
                        // Category code 1001 is tracked with the fixed ListeningIndex item and no
                        // sub-type or item keys. Any other category builds Category2 objects from
                        // its code and name for the path, label and keys.
                        if (categoryId.equals("1001")) {

                            EventCategory CAT_HOME = EventCategory.home_event;
                            EventSource src = EventSource.app_bot;
                            ListeningIndex listeningIndex = ListeningIndex.INSTANCE;
                            MainActivity.putTrackingParams("bot_event", AppAnalytics.buildTrackingPath(src, listeningIndex), "app_bot", AppAnalytics.getSubTypeLabel((ListeningIndex) listeningIndex), (String) null, (String) null, MainActivity.defaultShareText);
                        } else {

                            EventCategory CAT_HOME = EventCategory.home_event;
                            MainActivity.putTrackingParams("bot_event", AppAnalytics.buildTrackingPath(EventSource.app_bot, new Category2(categoryId, categoryName)), "app_bot", AppAnalytics.getSubTypeLabel(new Category2(categoryId, categoryName)), AppAnalytics.getSubTypeKey(new Category2(categoryId, categoryName)), AppAnalytics.getItemKey(new Category2(categoryId, categoryName)), MainActivity.defaultShareText);
                        }

                        SpecialEventParameters eventParam2 = new SpecialEventParameters((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, null, (String) null, (String) null, (String) null, (String) null, (String) null);

                        // The event is sent with an all-null SpecialEventParameters and the
                        // current custom_page tracking value.
                        activity.trackAnalyticsEvent("click_chatbot_start", (String) MainActivity.trackingParams.get("custom_page"), eventParam2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

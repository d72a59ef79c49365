/*
 * Holds a single wrapped object in `target` and implements many unrelated callback interfaces.
 * Each interface method casts `target` to the one type that method needs and forwards to it, so a
 * given instance only works for the methods that match what it was built with. The `kind` code
 * picks the starting container in the one-argument constructor and chooses between the two
 * branches of `j`. Within this class, work flows into trace-to-proto conversion, menu and
 * bottom-navigation handling, rope balancing on a stack, lock-guarded connection state changes,
 * HTTP result relays, activity unregistering and overlay event reporting.
 */
package app.dispatch2;

import helpers.StringFormatter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.webkit.WebView;

import androidx.appcompat.app.h0_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.p_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.a0_2;

import app.billing.o_2;

import connection.k1_2;
import connection.m0;

import c0.e_2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.e01;
import com.google.android.gms.internal.ads.fk_2;
import com.google.android.gms.internal.ads.jk_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.af_2;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.d_2;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;
import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;
import com.galmebex.econdailyplus.favorite.room.ArticleFavoriteNewEntity;
import com.galmebex.econdailyplus.helper.ToastHelper;
import com.galmebex.econdailyplus.result.MenuDataResult;
import com.galmebex.econdailyplus.MainActivityHelper;
import com.galmebex.econdailyplus.MainActivityListener;
import app.paper.PaperFragment;

import e3.s_2;

import app.core.SignerAdapter;

import app.article.ArticleFragment;
import app.article.FavoriteDeleteCallback;
import app.article.FavoriteInsertCallback;

import java.io.UnsupportedEncodingException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;

import ji.b0_2;
import ji.e0_2;
import ji.z_2;

import l.h_2;
import l.j;
import l.t_2;

import m3.g_2;

import mp.m_2;

import app.news.feed.AnimationHelper;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import r0.u0_2;
import r0.u1_2;
import r0.w_2;
import r0.x1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import analytics2.ArticlePathBuilder;
import analytics2.Category2;
import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ListeningIndex;
import analytics2.SearchContentEvent;
import analytics2.SpecialEventParameters;
import analytics2.VipChannelType;

import app.support.DispatchAdapter;
import app.tts.ResponseCallback;
import delegates.DispatchDelegate;
import events.EventEntry;
import text.FileNameBuilder;

import zn.f_2;

/**
 * Any method called on an instance whose `target` is of another type fails with a
 * ClassCastException at its first cast, so callers must pair each instance with the interface it
 * was built for.
 */
public class DispatchHolder implements ae.c_2, t_2, h_2, p_2, m0, f_2, w_2, d_2, Callback, s_2, e7.c_2, eg.a_2 {
    /**
     * Volatile, so a value written by one thread is seen by other threads; nothing in this class
     * assigns or reads it.
     */
    public static volatile DispatchHolder sharedInstance;
    /**
     * Set once by every constructor and never changed; `j` checks whether it equals 7, and the
     * one-argument constructor uses it to choose the container it creates.
     */
    public final int kind;
    /**
     * Public and not final, so code outside the constructors can replace it; every method reads it
     * fresh and casts it on each call.
     */
    public Object target;

    /**
     * Stores both values as given without checks; `toProto`, for example, builds `new
     * DispatchHolder(21, subtrace)` so it can recurse into a nested trace.
     */
    public DispatchHolder(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void onMenuClosed(j menu) {}

    private final void onMenuChanged(j menu) {}

    @Override
    public x1 S(View view, x1 courseInfo) {
        u1_2 impl = courseInfo.a;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        // Objects.equals treats two nulls as equal, so a repeated identical value skips the store,
        // the draw-flag update and the layout request altogether.
        if (!Objects.equals(coordinatorLayout.w0, courseInfo)) {
            coordinatorLayout.w0 = courseInfo;
            boolean z = courseInfo.d() > 0;
            coordinatorLayout.x0 = z;
            // When `d()` returns 0 and the layout has no background, setWillNotDraw(true) lets the
            // view skip drawing; a positive `d()` or any background keeps drawing on.
            coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
            if (!impl.n()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i2 = 0; i2 < childCount; i2++) {
                    View childAt = coordinatorLayout.getChildAt(i2);
                    WeakHashMap weakHashMap = u0_2.a;
                    if (childAt.getFitsSystemWindows() && ((e_2) childAt.getLayoutParams()).a != null && impl.n()) {
                        break;
                    }
                }
            }
            // Called only inside the change branch, so unchanged input never triggers a new layout
            // pass.
            coordinatorLayout.requestLayout();
        }
        return courseInfo;
    }

    @Override
    public String[] a() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public void accept(Object obj) {
        ((zn.a_2) this.target).run();
    }

    @Override
    public void b(j menu, boolean allMenusAreClosing) {
        ((h0_2) this.target).s(menu);
    }

    // Builds the trace proto from the wrapped trace, including its subtraces and sessions.
    public e0_2 toProto() {
        b0_2 builder = e0_2.O();
        // These three builder calls copy fields `d`, `y.a` and the result of `y.b(X)` from the
        // wrapped trace before counters, subtraces and attributes are added.
        builder.o(((Trace) this.target).d);
        builder.m(((Trace) this.target).y.a);
        Trace trace = (Trace) this.target;
        builder.n(trace.y.b(trace.X));
        // Each counter adds its value as read by `b.get()` at this moment, keyed by its name field
        // `a`, so increments made after this call are not in the result.
        for (Counter counter : (Collection<Counter>) ((Trace) this.target).e.values()) {
            String str2 = counter.a;
            builder.l(counter.b.get(), str2);
        }
        // Each subtrace is wrapped in a new holder with kind 21 and converted by this same method,
        // so subtraces nested at any depth end up in the result, in list order.
        ArrayList subtraces = ((Trace) this.target).h;
        if (!subtraces.isEmpty()) {
            for (Trace subtrace : (ArrayList<Trace>) subtraces) {
                builder.k(new DispatchHolder(21, subtrace).toProto());
            }
        }
        Map<String, String> attributes = ((Trace) this.target).getAttributes();
        // `builder.i()` is called before each direct write into `builder.b`, both here for the
        // attributes and again for the sessions below.
        builder.i();
        e0_2.z((e0_2) builder.b).putAll(attributes);
        Trace sessionTrace = (Trace) this.target;
        List unmodifiableList;
        // The copy is taken while holding the monitor of the session list, so code that changes
        // the list under that same monitor cannot interleave; null entries are dropped and the
        // copy is read-only.
        synchronized (sessionTrace.g) {
            ArrayList arrayList = new ArrayList();
            for (PerfSession perfSession : (List<PerfSession>) sessionTrace.g) {
                if (perfSession != null) {
                    arrayList.add(perfSession);
                }
            }
            unmodifiableList = Collections.unmodifiableList(arrayList);
        }
        // If `PerfSession.b` returns null, the sessions step is skipped and the result carries no
        // sessions.
        z_2[] protoSessions = PerfSession.b(unmodifiableList);
        if (protoSessions != null) {
            List asList = Arrays.asList(protoSessions);
            builder.i();
            e0_2.B((e0_2) builder.b, asList);
        }
        return (e0_2) builder.g();
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // `st.b_2.a` is given the interface class and the object returned by the factory; the
        // three getters below use the same pattern with their own interface classes.
        return (WebViewProviderBoundaryInterface) st.b_2.a(WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public void d(a0_2 lifecycleOwner) {}

    @Override
    public void e(Object obj) {
        // Never returns normally: it throws whatever `StringFormatter.toException` produces from
        // the argument.
        throw StringFormatter.toException(obj);
    }

    @Override
    public boolean f(j menu) {
        // Passes the menu to the window callback with the constant 108 when there is a callback,
        // and returns true even when there is none.
        Window.Callback callback = ((h0_2) this.target).X.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    @Override
    public void g(j menu) {
        int i = this.kind;
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) st.b_2.a(ProfileStoreBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.target).getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) st.b_2.a(StaticsBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) st.b_2.a(WebkitToCompatConverterBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.target).getWebkitToCompatConverter());
    }

    @Override
    public void h(int i) {
        k1_2 client = (k1_2) this.target;
        Lock lock = client.Y;
        Lock lock1 = client.Y;
        lock.lock();
        try {
            // On a true flag, this branch resets it to false, calls `b.h(i)` and clears `y` and
            // `x`; on a false flag, it sets it to true and calls `d.h0(i)`. Two calls in a row
            // starting from false therefore go through both branches once.
            if (client.X) {
                client.X = false;
                client.b.h(i);
                client.y = null;
                client.x = null;
            } else {
                client.X = true;
                client.d.h0(i);
            }
        } finally {
            lock1.unlock();
        }
    }

    @Override
    public void i(Object obj) {
        // Always throws, whatever the argument.
        throw new ClassCastException();
    }

    @Override
    public boolean j(j menu, MenuItem menuItem) {
        // Kind 7 routes popup-menu clicks to the fragment stored in an EventEntry; every other
        // kind treats `target` as a BottomNavigationView and handles bottom-bar selection.
        switch (this.kind) {
            case 7: {
                // With no entry set on the wrapped object, the click is reported as not handled.
                EventEntry eventEntry = (EventEntry) ((g_2) this.target).e;
                boolean handled;
                if (eventEntry != null) {
                    int entryCode = eventEntry.code;
                    Object obj = eventEntry.data;
                    // Entry code 16 goes to the content main page handler; every other code casts
                    // the entry's data to ArticleFragment, so such entries must carry one.
                    switch (entryCode) {
                        case 16:
                            handled = ContenMainPageFragment.onMenuItemClick((ContenMainPageFragment) obj, menuItem);
                            break;
                        default: {
                            ArticleFragment articleFragment = (ArticleFragment) obj;
                            int itemId = menuItem.getItemId();
                            // In the article branch, every item id returns true, including ids
                            // this switch does not handle.
                            handled = true;
                            switch (itemId) {
                                case R.id.popup_menu_font:
                                    // Ads are paused first, then the dialog gets its content view
                                    // before `show()`, so it opens with the text-size view in
                                    // place.
                                    articleFragment.pauseAds();
                                    articleFragment.textSizeDialog.setContentView(articleFragment.textSizeDialogView);
                                    articleFragment.textSizeDialog.show();
                                    break;
                                case R.id.popup_menu_save: {
                                    // With no network, only a toast is shown and the favorite flag
                                    // is left as it was.
                                    if (!AppUtils.isNetworkConnected(articleFragment.getActivity())) {
                                        String string2 = articleFragment.getContext().getResources()
                                                .getString(R.string.favorite_toast_no_network);
                                        ToastHelper.showToast(articleFragment.getContext(), string2);
                                        break;
                                    }
                                    // Logged-out users get the login dialog instead of a favorite
                                    // change; the flag is not toggled on this path.
                                    boolean loggedIn = MainActivity.isLoggedIn();
                                    String str5 = "";
                                    if (!loggedIn) {
                                        HashMap hashMap = new HashMap();
                                        hashMap.put("articleId", articleFragment.articleId);
                                        hashMap.put("headline", articleFragment.headline);
                                        hashMap.put("reporter", articleFragment.reporter);
                                        hashMap.put("categoryName", articleFragment.categoryName);
                                        ArticlePathBuilder.buildMapPath(articleFragment.pageFrom, hashMap,
                                                articleFragment.upperCategoryName, "");
                                        articleFragment.getContext();
                                        try {
                                            // The article URL is form-encoded into the redirect
                                            // value, so for example "a b&c" becomes "a+b%26c"; if
                                            // encoding throws, `str5` stays the empty string and
                                            // the dialog receives that.
                                            str5 = "site=app_money_edn&event=collectNews&redirect="
                                                    + URLEncoder.encode(articleFragment.url, "UTF-8");
                                        } catch (UnsupportedEncodingException e3) {
                                            e3.printStackTrace();
                                        }
                                        // The dialog is shown only when the hosting activity is a
                                        // MainActivity; under any other host this branch does
                                        // nothing visible.
                                        if (articleFragment.getActivity() instanceof MainActivity) {
                                            ((MainActivity) articleFragment.getActivity()).showFavoriteDialog(str5, null);
                                        }
                                        break;
                                    }
                                    // The flag is flipped before the request is sent; if no token
                                    // is found below, it is flipped back, so a missing token
                                    // leaves it where it started.
                                    articleFragment.favorited = !articleFragment.favorited;
                                    String token = MemberSession.getLoginToken(articleFragment.getActivity());
                                    // Both a null token and an empty token fall through to the
                                    // error toast.
                                    if (token != null && !token.equals("")) {
                                        ArticleFavoriteNewEntity articleFavoriteNewEntity = new ArticleFavoriteNewEntity();
                                        // Integer.parseInt throws NumberFormatException for
                                        // non-numeric ids, and nothing here catches it. The
                                        // combined key joins both ids with "::", so category 12
                                        // and article 345 give "12::345".
                                        articleFavoriteNewEntity.setArticleId(Integer.parseInt(articleFragment.articleId));
                                        articleFavoriteNewEntity.setCategoryId(Integer.parseInt(articleFragment.categoryId));
                                        articleFavoriteNewEntity.setCidAid(articleFragment.categoryId + "::" + articleFragment.articleId);
                                        // After the flip, true means the article has just been
                                        // marked and is inserted; false means it has just been
                                        // unmarked and is deleted.
                                        if (articleFragment.favorited) {
                                            HashMap hashMap2 = new HashMap();
                                            hashMap2.put("articleId", articleFragment.articleId);
                                            hashMap2.put("headline", articleFragment.headline);
                                            hashMap2.put("reporter", articleFragment.reporter);
                                            hashMap2.put("categoryName", articleFragment.categoryName);
                                            String buildMapPath = ArticlePathBuilder.buildMapPath(articleFragment.pageFrom,
                                                    hashMap2, articleFragment.upperCategoryName, "");
                                            articleFragment.getContext();
                                            Bundle bundle2 = new Bundle();
                                            bundle2.putString("origin", "內文頁");
                                            bundle2.putString("item_name", buildMapPath);
                                            // Each request gets a callback holding the fragment,
                                            // so the outcome is handled on that fragment once the
                                            // repository reports back.
                                            ArticleFavoriteRepository.getInstance(articleFragment.getContext())
                                                    .insertSingleFavoriteRequest(articleFavoriteNewEntity, token,
                                                            new FavoriteInsertCallback(articleFragment));
                                            break;
                                        }
                                        ArticleFavoriteRepository.getInstance(articleFragment.getContext())
                                                .deleteFavoriteRequest(articleFavoriteNewEntity, token,
                                                        new FavoriteDeleteCallback(articleFragment));
                                        break;
                                    }
                                    articleFragment.favorited = !articleFragment.favorited;
                                    String string3 = articleFragment.getContext().getResources()
                                            .getString(R.string.favorite_toast_error);
                                    ToastHelper.showToast(articleFragment.getContext(), string3);
                                    break;
                                }
                                default:
                                    break;
                            }
                            break;
                        }
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            default: {
                // With no listener set on the view, nothing happens and false is returned.
                com.google.android.material.navigation.s_2 listener = ((BottomNavigationView) this.target).e;
                boolean z = false;
                if (listener != null) {
                    // The listener is cast to MainActivityListener so its activity can be reached;
                    // listeners of any other type throw here.
                    MainActivity mainActivity = ((MainActivityListener) listener).activity;
                    // Reset to 0 on every bottom-bar selection, whichever item is chosen.
                    MainActivity.playIconheight = 0;
                    menuItem.getItemId();
                    int itemId1 = menuItem.getItemId();
                    String str4 = "click_menu";
                    // The paper button is the only item for which this method returns true; every
                    // other button leaves `z` false.
                    if (itemId1 == R.id.main_bottom_bar_paper_btn) {
                        boolean isPanelHidden = mainActivity.isPanelHidden;
                        PaperFragment paperFragment = new PaperFragment();
                        Bundle bundle = new Bundle();
                        // The fragment's "isFromMorning" argument mirrors the activity's
                        // `isPanelHidden` at the moment of the click.
                        bundle.putBoolean("isFromMorning", isPanelHidden);
                        paperFragment.setArguments(bundle);
                        paperFragment.mainHelper = new MainActivityHelper(mainActivity);
                        SpecialEventParameters specialEventParameters = new SpecialEventParameters(null, "報紙", null,
                                null, null, null, null, null, null, null, null, null);
                        mainActivity.trackAnalyticsEvent("click_menu", MainActivity.defaultShareText, specialEventParameters);
                        String str = MainActivity.defaultShareText;
                        m_2.f(str, "<set-?>");
                        AppAnalytics.setPreviousPage(str);
                        // If MainActivity.instance is null, the analytics above still run and true
                        // is still returned, but the fragment is never added or shown.
                        androidx.appcompat.app.m_2 activityInstance = MainActivity.instance;
                        if (activityInstance != null) {
                            // The container is made visible before the transaction adds the
                            // fragment to it and the slide-in animation starts on it.
                            activityInstance.findViewById(R.id.flPaperPage).setVisibility(0);
                            androidx.fragment.app.k1_2 fragmentManager = mainActivity.fragmentManager;
                            androidx.fragment.app.a_2 d = StringFormatter.beginTransaction(fragmentManager, fragmentManager);
                            d.e(R.id.flPaperPage, paperFragment, PaperFragment.class.getName());
                            d.j(true, true);
                            Animation animation = AnimationHelper.loadAnimation(MainActivity.instance,
                                    R.anim.translate_in_from_bottom_500, null);
                            MainActivity.instance.findViewById(R.id.flPaperPage).startAnimation(animation);
                        }
                        z = true;
                    } else {
                        switch (menuItem.getItemId()) {
                            case R.id.main_bottom_bar_bonus_btn: {
                                // The bonus, normal and VIP buttons each reload categories when
                                // the cache is null or empty, and they do so even when their tab
                                // is already selected.
                                ArrayList arrayList = mainActivity.cachedCategories;
                                if (arrayList == null || arrayList.size() == 0) {
                                    mainActivity.loadCategories();
                                }
                                // Selecting the tab that is already active stops here, so the
                                // theme, tab state and content are not reapplied.
                                if (MainActivity.selectedTabIndex == 102) {
                                    break;
                                }
                                MainActivity.selectedTabIndex = 102;
                                mainActivity.applyBottomBarTheme(102);
                                mainActivity.applyTabSelection(102);
                                mainActivity.setLoadingVisibility(false);
                                mainActivity.closeIcon2.setVisibility(0);
                                mainActivity.refreshTabContent();
                                break;
                            }
                            case R.id.main_bottom_bar_mine_btn:
                                // The "mine" button is handled entirely by
                                // MainActivity.handleMenuClick.
                                MainActivity.handleMenuClick(mainActivity);
                                break;
                            // The normal tab uses index 100; the bonus tab uses 102 and the VIP
                            // tab uses 101, and each index drives the theme and tab selection.
                            case R.id.main_bottom_bar_normal_btn: {
                                ArrayList arrayList2 = mainActivity.cachedCategories;
                                if (arrayList2 == null || arrayList2.size() == 0) {
                                    mainActivity.loadCategories();
                                }
                                if (MainActivity.selectedTabIndex == 100) {
                                    break;
                                }
                                MainActivity.selectedTabIndex = 100;
                                mainActivity.applyBottomBarTheme(100);
                                mainActivity.applyTabSelection(100);
                                mainActivity.closeIcon2.setVisibility(0);
                                // The favorites view is told it is being left only while it is
                                // attached.
                                Fragment fragment = mainActivity.favoriteFragment;
                                if (fragment != null && fragment.isAdded()) {
                                    mainActivity.favoriteFragment.favoriteLeave();
                                }
                                ArrayList categories = mainActivity.cachedCategories;
                                // Only a null cache triggers `loadMenuData(true)`; an empty,
                                // non-null list goes to `setupMenuTabs` as it is.
                                if (categories == null) {
                                    mainActivity.loadMenuData(true);
                                } else {
                                    mainActivity.setupMenuTabs(categories, MainActivity.mainViewPager, 100);
                                }
                                try {
                                    // Home analytics are sent only when there is at least one
                                    // category item and the first item's code is exactly "1001";
                                    // any exception here is caught, which skips the analytics but
                                    // keeps the tab switch already made.
                                    if (mainActivity.categoryItems.size() != 0
                                            && ((MenuDataResult) mainActivity.categoryItems.get(0)).getCode().equals("1001")) {
                                        mainActivity.setLoadingVisibility(true);
                                        MainActivity.defaultShareText = AppAnalytics.getScreenName(SearchContentEvent.INSTANCE);
                                        SpecialEventParameters newsParameters = new SpecialEventParameters(null, "新聞", null,
                                                null, null, null, null, null, null, null, null, null);
                                        // "custom_page" is read from the shared static tracking
                                        // map, so its value is whatever was last stored there, or
                                        // null if the key is absent.
                                        HashMap trackingParams = MainActivity.trackingParams;
                                        mainActivity.trackAnalyticsEvent("click_menu",
                                                (String) trackingParams.get("custom_page"), newsParameters);
                                        AppAnalytics.setPreviousPage((String) trackingParams.get("custom_page"));
                                        EventCategory eventCategory = EventCategory.home_event;
                                        String str2 = MainActivity.defaultShareText;
                                        EventSource eventSource = EventSource.app_index;
                                        ListeningIndex listeningIndex = ListeningIndex.INSTANCE;
                                        AppAnalytics.sendScreenViewShort(mainActivity, eventCategory, str2,
                                                AppAnalytics.buildTrackingPath(eventSource, listeningIndex), "app_index",
                                                AppAnalytics.getSubTypeLabel(listeningIndex));
                                        // The home tracking parameters are stored after the screen
                                        // view is sent, so the next event reads the values built
                                        // here.
                                        MainActivity.putTrackingParams("home_event",
                                                AppAnalytics.buildTrackingPath(eventSource, listeningIndex), "app_index",
                                                AppAnalytics.getSubTypeLabel(listeningIndex), null, null,
                                                MainActivity.defaultShareText);
                                    }
                                    break;
                                } catch (Exception e) {
                                    e.toString();
                                    break;
                                }
                            }
                            case R.id.main_bottom_bar_vip_btn: {
                                ArrayList arrayList3 = mainActivity.cachedCategories;
                                if (arrayList3 == null || arrayList3.size() == 0) {
                                    mainActivity.loadCategories();
                                }
                                if (MainActivity.selectedTabIndex == 101) {
                                    break;
                                }
                                MainActivity.selectedTabIndex = 101;
                                mainActivity.applyBottomBarTheme(101);
                                mainActivity.applyTabSelection(101);
                                mainActivity.setLoadingVisibility(false);
                                mainActivity.closeIcon2.setVisibility(0);
                                Fragment fragment2 = mainActivity.favoriteFragment;
                                if (fragment2 != null && fragment2.isAdded()) {
                                    mainActivity.favoriteFragment.favoriteLeave();
                                }
                                ArrayList categories2 = mainActivity.cachedCategories;
                                if (categories2 == null) {
                                    mainActivity.loadMenuData(true);
                                } else {
                                    mainActivity.setupMenuTabs(categories2, MainActivity.mainViewPager, 101);
                                }
                                try {
                                    // An empty `vipItems` list throws here; the catch then skips
                                    // all VIP analytics, but the tab switch above has already
                                    // taken effect.
                                    String code = ((MenuDataResult) mainActivity.vipItems.get(0)).getCode();
                                    String name = ((MenuDataResult) mainActivity.vipItems.get(0)).getName();
                                    String str3 = mainActivity.currentTag;
                                    String buttonName;
                                    String sourceName;
                                    // A null `currentTag` throws inside the switch and is caught
                                    // the same way. The two see-more tags change the event name to
                                    // "click_item" and set a home-page source label; any other tag
                                    // keeps "click_menu" with a fixed button label and no source.
                                    switch (str3) {
                                        case "BLOOMBERG_see_more":
                                            buttonName = mainActivity.getString(R.string.recycleview_item_webview_systex_seemore_btn);
                                            sourceName = "首頁_" + mainActivity.getResources()
                                                    .getString(R.string.home_page_edn_bloomberg);
                                            str4 = "click_item";
                                            break;
                                        case "VIP_see_more":
                                            buttonName = mainActivity.getString(R.string.recycleview_item_webview_systex_seemore_btn);
                                            sourceName = "首頁_" + mainActivity.getResources()
                                                    .getString(R.string.home_page_edn_vip);
                                            str4 = "click_item";
                                            break;
                                        default:
                                            buttonName = "經濟VIP";
                                            sourceName = null;
                                            break;
                                    }
                                    // Cleared after it is read, so a see-more tag affects only the
                                    // first VIP selection that follows it.
                                    mainActivity.currentTag = "";
                                    // The screen name comes from the first VIP item's name, and
                                    // the analytics calls below build a Category2 from that same
                                    // item's code and name for each field.
                                    MainActivity.defaultShareText = AppAnalytics.getScreenName(new VipChannelType(name));
                                    SpecialEventParameters vipParameters = new SpecialEventParameters(null, buttonName, null,
                                            null, null, sourceName, null, null, null, null, null, null);
                                    HashMap trackingParams = MainActivity.trackingParams;
                                    mainActivity.trackAnalyticsEvent(str4, (String) trackingParams.get("custom_page"),
                                            vipParameters);
                                    AppAnalytics.setPreviousPage((String) trackingParams.get("custom_page"));
                                    EventCategory eventCategory = EventCategory.vipbloomberg_event;
                                    String str2 = MainActivity.defaultShareText;
                                    EventSource eventSource = EventSource.app_vip;
                                    AppAnalytics.sendScreenViewWithOrigin(mainActivity, eventCategory, str2,
                                            AppAnalytics.buildTrackingPath(eventSource, new Category2(code, name)),
                                            "app_vip", AppAnalytics.getSubTypeLabel(new Category2(code, name)),
                                            AppAnalytics.getSubTypeKey(new Category2(code, name)),
                                            AppAnalytics.getItemKey(new Category2(code, name)));
                                    MainActivity.putTrackingParams("vipbloomberg_event",
                                            AppAnalytics.buildTrackingPath(eventSource, new Category2(code, name)),
                                            "app_vip", AppAnalytics.getSubTypeLabel(new Category2(code, name)),
                                            AppAnalytics.getSubTypeKey(new Category2(code, name)),
                                            AppAnalytics.getItemKey(new Category2(code, name)),
                                            MainActivity.defaultShareText);
                                    break;
                                } catch (Exception e2) {
                                    e2.toString();
                                    break;
                                }
                            }
                            default:
                                break;
                        }
                    }
                }
                return z;
            }
        }
    }

    public void clearListener() {
        ((ae.s_2) ((a5.e_2) this.target).b).q(null);
    }

    @Override
    public void l(Bundle bundle) {
        ((xf.d_2) this.target).d("clx", "_ae", bundle);
    }

    // Pushes a piece onto the rope stack, merging smaller trees so the stack stays balanced by depth.
    public void pushRope(ar.e_2 screenDetail) {
        // When `k()` is false, only an ar.z_2 is accepted: its `c` part and then its `d` part are
        // pushed recursively, keeping left-to-right order. Any other type throws
        // IllegalArgumentException.
        boolean k = screenDetail.k();
        Object obj = this.target;
        if (!k) {
            if (screenDetail instanceof ar.z_2) {
                ar.z_2 rope = (ar.z_2) screenDetail;
                pushRope(rope.c);
                pushRope(rope.d);
                return;
            }
            String valueOf = String.valueOf(screenDetail.getClass());
            String message = FileNameBuilder.concat(new StringBuilder(valueOf.length() + 49),
                    "Has a new type of ByteString been created? Found ", valueOf);
            throw new IllegalArgumentException(message);
        }
        int size = screenDetail.size();
        int[] iArr = ar.z_2.h;
        // When the size is not in the table, binarySearch returns -(insertion point) - 1. A size
        // strictly between `h[k]` and `h[k+1]` yields -(k+2), and this line turns that back into
        // k, the largest entry not above the size.
        int binarySearch = Arrays.binarySearch(iArr, size);
        if (binarySearch < 0) {
            binarySearch = -(binarySearch + 1) - 1;
        }
        int i3 = iArr[binarySearch + 1];
        Stack stack = (Stack) obj;
        // The piece is pushed as it is only when the stack is empty or its top is already at least
        // `h[k+1]`; otherwise smaller pieces are merged first.
        if (!stack.isEmpty() && ((ar.e_2) stack.peek()).size() < i3) {
            int i5 = iArr[binarySearch];
            ar.e_2 screenDetail2 = (ar.e_2) stack.pop();
            // Popped pieces smaller than `h[k]` are joined on the left of what has been collected
            // so far, because they sit earlier in the sequence, so the order of content is kept.
            while (!stack.isEmpty() && ((ar.e_2) stack.peek()).size() < i5) {
                screenDetail2 = new ar.z_2((ar.e_2) stack.pop(), screenDetail2);
            }
            ar.z_2 rope2 = new ar.z_2(screenDetail2, screenDetail);
            // After the new piece is joined, the combined piece keeps absorbing the stack top
            // while that top is smaller than the next table entry above its own length `b`; this
            // stops any small piece from ending up beneath a larger one.
            while (!stack.isEmpty()) {
                int[] iArr2 = ar.z_2.h;
                int binarySearch2 = Arrays.binarySearch(iArr2, rope2.b);
                if (binarySearch2 < 0) {
                    binarySearch2 = -(binarySearch2 + 1) - 1;
                }
                if (((ar.e_2) stack.peek()).size() >= iArr2[binarySearch2 + 1]) {
                    break;
                }
                rope2 = new ar.z_2((ar.e_2) stack.pop(), rope2);
            }
            // Exactly one piece is pushed per call on this path, while several may have been
            // popped, so the stack only shrinks or grows by one.
            stack.push(rope2);
            return;
        }
        stack.push(screenDetail);
    }

    @Override
    public Object n(e7.v_2 container) {
        // The output list is presized to the array length and keeps the array order, with one
        // converted element per component.
        x6.e_2[] components = (x6.e_2[]) this.target;
        ArrayList list = new ArrayList(components.length);
        for (x6.e_2 component : components) {
            list.add(af_2.a(component.b(), r6.i.a));
        }
        return list;
    }

    @Override
    public void o(Bundle bundle) {
        // Locks the same client lock as `h` and `r`, then records `ConnectionResult.f` as the
        // result before calling `i()`, so `i()` sees the new value while still under the lock.
        k1_2 client = (k1_2) this.target;
        client.Y.lock();
        try {
            client.y = ConnectionResult.f;
            client.i();
        } finally {
            client.Y.unlock();
        }
    }

    @Override
    public void onComplete(ae.g_2 task) {
        m_2.f(task, "p0");
        ((DispatchDelegate) this.target).getClass();
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        SignerAdapter signerAdapter = (SignerAdapter) this.target;
        String valueOf = String.valueOf(th);
        ((ResponseCallback) ((DispatchAdapter) signerAdapter.target).payload).reportError(valueOf);
    }

    @Override
    public void onResponse(Call call, Response response) {
        SignerAdapter signerAdapter = (SignerAdapter) this.target;
        m_2.c(response);
        ((ResponseCallback) ((DispatchAdapter) signerAdapter.target).payload).handleResponse(response);
    }

    @Override
    public void r(ConnectionResult connectionResult) {
        k1_2 client = (k1_2) this.target;
        client.Y.lock();
        try {
            client.y = connectionResult;
            client.i();
        } finally {
            client.Y.unlock();
        }
    }

    /**
     * Removes the weak reference that points at this activity, then always detaches the
     * aggregator's frame-metrics listener from the window, even when no reference matched.
     */
    public void unregisterActivity(Activity activity) {
        yb.j aggregator = (yb.j) this.target;
        ArrayList arrayList = (ArrayList) aggregator.d;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Reference reference = (WeakReference) it.next();
            // Compares by identity; once a reference's activity is collected, `get()` returns
            // null, so that entry never matches a live activity.
            if (reference.get() == activity) {
                arrayList.remove(reference);
                // The loop must stop right after removing: going on with the same iterator after
                // ArrayList.remove would throw ConcurrentModificationException.
                break;
            }
        }
        activity.getWindow().removeOnFrameMetricsAvailableListener((e0.i) aggregator.e);
    }

    public void handleOverlayEvent(e01 event) {
        o_2 reporter = (o_2) this.target;
        reporter.getClass();
        String message = event.b;
        int code = event.a;
        // A non-empty message is stored on the reporter only when the looked-up flag evaluates to
        // false; this runs before the code switch, so even codes the switch ignores can update the
        // message.
        if (!TextUtils.isEmpty(message)) {
            fk_2 flag = jk_2.Kc;
            if (!(Boolean) za.p_2.e.c.a(flag)) {
                reporter.c = message;
            }
        }
        switch (code) {
            // Codes 8152, 8153 and 8155 each report one named event with an empty parameter map.
            case 8152:
                reporter.k("onLMDOverlayOpened", new HashMap<>());
                return;
            case 8153:
                reporter.k("onLMDOverlayClicked", new HashMap<>());
                return;
            case 8155:
                reporter.k("onLMDOverlayClose", new HashMap<>());
                return;
            case 8157:
                // Code 8157 clears both stored strings and resets the boolean without reporting
                // anything.
                reporter.c = null;
                reporter.d = null;
                reporter.b = false;
                return;
            case 8160:
            case 8161:
            case 8162: {
                HashMap map = new HashMap<>();
                // The three failure codes share one event whose "error" entry is the code as text,
                // so 8161 is sent as "8161".
                map.put("error", String.valueOf(code));
                reporter.k("onLMDOverlayFailedToOpen", map);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Chooses the starting container from the kind: kind 10 gives the Stack that `pushRope` needs,
     * kind 25 gives the `yb.j` that `unregisterActivity` reads, and any unlisted kind gets a
     * HashSet.
     */
    public DispatchHolder(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.target = new ArrayDeque<>();
                return;
            case 2:
                this.target = new a5.e_2(2);
                return;
            case 10:
                this.target = new Stack<>();
                return;
            case 11:
                // Kind 11 leaves `target` null, so any method that casts and uses it throws until
                // it is set from outside.
                return;
            case 18:
                this.target = new HashMap<>();
                return;
            case 19:
                this.target = new ConcurrentHashMap<>();
                new AtomicInteger(0);
                return;
            case 25:
                this.target = new yb.j(5);
                return;
            default:
                this.target = new HashSet<>();
                return;
        }
    }

    public DispatchHolder(androidx.databinding.a0_2 binding, int localFieldId, ReferenceQueue queue) {
        this.kind = 8;
        // The kind is always 8 here, and the created object receives this holder along with the
        // binding, field id and queue, so it keeps a reference back to this instance.
        this.target = new androidx.databinding.b0_2(binding, localFieldId, this, queue);
    }
}

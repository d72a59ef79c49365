/*
 * Runs one of many unrelated deferred jobs from a single Runnable class: the kind fixed at
 * construction selects a branch in run(), and target is cast to that branch's type, so a
 * mismatched pair fails with a ClassCastException when the task runs. Branches cover pager and
 * view updates, menu rebuilding, list auto-scrolling, data binding, billing and connection
 * callbacks, overlay display, drawer peeking, worker execution, inference latency aggregation and
 * reactive completion. Two convenience constructors fix kinds 26 and 12. Kind 19 hands off to
 * deliverResult, and kind 5 reposts the same instance on each animation frame until its stop
 * condition holds.
 */
package app.pager;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.q0_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.p1_2;
import androidx.databinding.a0_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.room.z0_2;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;

import app.annotations.AdRequestBuilder;

import app.article.ArticleFragment;

import billing.BillingCloseHelper;
import billing.BillingPage;

import callbacks.CallbackTask;

import com.airbnb.lottie.u_2;
import com.airbnb.lottie.w_2;
import com.airbnb.lottie.y_2;
import com.bumptech.glide.p_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.ch_2;
import com.google.android.gms.internal.ads.el_2;
import com.google.android.gms.internal.ads.oy;
import com.google.android.gms.internal.ads.v11;
import com.google.android.gms.internal.mlkit_vision_face_bundled.xf_2;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;

import com.galmebex.econdailyplus.velnezo.TagView;

import compat.ViewHelper;

import connection.ClientManager;
import connection.GuardedClient;
import connection.NotificationHomeScreen;
import connection.SignInClient;

import diagnostics.LoggerHolder;
import diagnostics.WarningLogger;

import dispatch.Dispatcher;
import dispatch.PendingAction;

import drawer.DrawerParams;
import drawer.DrawerPeekTask;

import executors.BackgroundExecutor;

import handlers.BannerWebFragment;

import app.home.ImageLoadTarget;
import home.OverlayPresenter;

import id.EventKind;
import id.EventType;
import id.InferenceEvent;
import id.InferenceLogger;
import id.InferenceRecord;
import id.KeySetView;
import id.LatencyStats;
import id.MultiMapBase;
import id.MultiMapView;
import id.RandomAccessValues;
import id.StatsKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.WeakHashMap;

import jobs.JobResult;

import logging.BaseLogger;

import menu.PanelMenu;

import navigation.NavigationHost;

import notices.ErrorNotificationState;
import notices.NotificationCanceller;

import overlay.OverlayAnimator;
import overlay.OverlayDisplay;
import overlay.OverlayLayoutConfig;
import overlay.SwipeDismissListener;
import overlay.WindowSwipeDismissListener;

import reactive.CompletableCallback;
import reactive.DisposingTask;

import refresh.RefreshController;

import app.sort.SortDragCallback;

import util.LatencyStatsBuilder;

import views.DismissibleOverlay;

/**
 * Runnable whose work depends on {@code kind}; {@code target} is the object it acts on.
 */
public final class RunnableTask implements Runnable {
    /**
     * Values 0 to 28 select a branch in run(); any other value treats target as a DisposingTask
     * and disposes it.
     */
    public final int kind;
    public final Object target;

    public RunnableTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 26, so running the task aggregates and logs the owner's pending inference latency
     * stats.
     */
    public RunnableTask(InferenceLogger owner, NavigationHost navigationHost) {
        this(26, owner);
        EventType unusedType = EventType.UNKNOWN_EVENT;
    }

    /**
     * Fixes kind 12 and rejects a null client at construction, so the failure surfaces here rather
     * than later on whatever thread runs the task.
     */
    public RunnableTask(SignInClient signInClient) {
        this(12, signInClient);
        Objects.requireNonNull(signInClient);
    }

    /**
     * Notifies listeners from the result held in the target's d field: a non-null value goes to
     * each element of a, otherwise the error goes to each element of b.
     */
    private final void deliverResult() {
        if (((y_2) this.target).d == null) {
            return;
        }
        w_2 result = ((y_2) this.target).d;
        Object value = result.a;
        if (value != null) {
            y_2 task = (y_2) this.target;
            synchronized (task) {
                // Iterates a copy taken under the target's lock, so a listener that adds or
                // removes listeners during onResult does not trigger a
                // ConcurrentModificationException.
                Iterator it = new ArrayList(task.a).iterator();
                while (it.hasNext()) {
                    ((u_2) it.next()).onResult(value);
                }
            }
            return;
        }
        y_2 failedTask = (y_2) this.target;
        Throwable error = result.b;
        synchronized (failedTask) {
            ArrayList listeners = new ArrayList(failedTask.b);
            // With no failure listeners the error is not delivered anywhere; only the warning text
            // is recorded, and the set keeps it at most once.
            if (listeners.isEmpty()) {
                LoggerHolder.instance.getClass();
                HashSet loggedMessages = WarningLogger.loggedMessages;
                if (!loggedMessages.contains("Lottie encountered an error but no failure listener was added:")) {
                    loggedMessages.add("Lottie encountered an error but no failure listener was added:");
                }
            } else {
                Iterator it2 = listeners.iterator();
                while (it2.hasNext()) {
                    ((u_2) it2.next()).onResult(error);
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ViewPager viewPager = (ViewPager) this.target;
                // Resets the pager's scroll state to 0 before calling q().
                viewPager.setScrollState(0);
                viewPager.q();
                return;
            case 1:
                Dispatcher dispatcher = (Dispatcher) this.target;
                // The pending action runs under the dispatcher's lock, so it cannot be swapped
                // mid-run; a null pending action makes this a no-op.
                synchronized (dispatcher.lock) {
                    PendingAction pendingAction = (PendingAction) dispatcher.pending;
                    if (pendingAction != null) {
                        pendingAction.execute();
                    }
                }
                return;
            case 2:
                q0_2 actionBar = (q0_2) this.target;
                Window.Callback callback = actionBar.b;
                Menu menu = actionBar.s();
                PanelMenu panelMenu = menu instanceof PanelMenu ? (PanelMenu) menu : null;
                // Updates are suspended while the menu is cleared and rebuilt, so the menu is not
                // refreshed at every intermediate step.
                if (panelMenu != null) {
                    panelMenu.suspendUpdates();
                }
                try {
                    menu.clear();
                    // The menu is rebuilt through the window callback; if either create or prepare
                    // returns false, the menu is cleared again so partially added items are not
                    // shown.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    // Runs in finally, so updates resume even when the callback throws.
                    if (panelMenu != null) {
                        panelMenu.resumeUpdates();
                    }
                }
            case 3:
                p1_2 dropDownView = (p1_2) this.target;
                dropDownView.u0 = null;
                dropDownView.drawableStateChanged();
                return;
            case 4:
                ((Toolbar) this.target).v();
                return;
            case 5:
                androidx.core.widget.d_2 scrollHelper = (androidx.core.widget.d_2) this.target;
                p1_2 targetView = scrollHelper.c;
                androidx.core.widget.a_2 scroller = scrollHelper.a;
                // One auto-scroll step runs only while u0 is set; clearing u0 below ends the chain
                // of reposts.
                if (scrollHelper.u0) {
                    boolean needsReset = scrollHelper.Y;
                    // On the first step after Y is set, the scroller's timing fields are reset to
                    // the current animation time, giving later steps a fresh start point.
                    if (needsReset) {
                        scrollHelper.Y = false;
                        scroller.e = AnimationUtils.currentAnimationTimeMillis();
                        scroller.g = -1L;
                        scroller.f = scroller.e;
                        scroller.h = 0.5f;
                    }
                    // Stops when the scroller has a g greater than 0 and the current time is past
                    // g + i, or when f() reports false.
                    if ((scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i) || !scrollHelper.f()) {
                        scrollHelper.u0 = false;
                        return;
                    }
                    // Sends the target view a single ACTION_CANCEL (action 3) event, once per Z
                    // flag, then recycles the event.
                    if (scrollHelper.Z) {
                        scrollHelper.Z = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        targetView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    long startTime = scroller.f;
                    // A zero start time means the timing fields were never initialised, so no
                    // elapsed time can be computed.
                    if (startTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    float value = scroller.a(currentAnimationTimeMillis);
                    long elapsed = currentAnimationTimeMillis - startTime;
                    scroller.f = currentAnimationTimeMillis;
                    // The factor 4v - 4v² is 0 at v = 0 or 1 and peaks at 1 for v = 0.5; e.g. v =
                    // 0.5, 16 ms elapsed and d = 2 scroll the list by 32.
                    int delta = (int) (elapsed * ((value * 4.0f) + ((-4.0f) * value * value)) * scroller.d);
                    scrollHelper.w0.scrollListBy(delta);
                    WeakHashMap viewMap = ViewHelper.viewMap;
                    // Reposting this same instance keeps the scroll running frame by frame while
                    // u0 stays true.
                    targetView.postOnAnimation(this);
                }
                return;
            case 6:
                synchronized (this) {
                    ((a0_2) this.target).mPendingRebind = false;
                }
                a0_2._access$300();
                // A detached root cannot bind now, so binding is deferred to the reattach
                // listener; removing it first keeps it from being registered twice.
                if (!((a0_2) this.target).mRoot.isAttachedToWindow()) {
                    ((a0_2) this.target).mRoot.removeOnAttachStateChangeListener(a0_2.ROOT_REATTACHED_LISTENER);
                    ((a0_2) this.target).mRoot.addOnAttachStateChangeListener(a0_2.ROOT_REATTACHED_LISTENER);
                    return;
                } else {
                    ((a0_2) this.target).executePendingBindings();
                    return;
                }
            case 7:
                BillingCloseHelper closeHelper = (BillingCloseHelper) this.target;
                // The activity is finished only when finishOnClose is set; otherwise the task does
                // nothing.
                if (closeHelper.finishOnClose) {
                    closeHelper.activity.finish();
                    return;
                }
                return;
            case 8:
                ((BillingPage) this.target).refreshState();
                return;
            case 9:
                ClientManager clientManager = (ClientManager) this.target;
                NotificationCanceller canceller = clientManager.canceller;
                Context context = clientManager.context;
                canceller.getClass();
                // getAndSet lets only the first run flip the shared flag, so the notification with
                // this id is cancelled at most once; a missing NotificationManager or a
                // SecurityException is ignored.
                if (!ErrorNotificationState.cancelled.getAndSet(true)) {
                    try {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                        if (notificationManager != null) {
                            notificationManager.cancel(10436);
                            return;
                        }
                        return;
                    } catch (SecurityException ignored) {
                        return;
                    }
                }
                return;
            case 10:
                ((NotificationHomeScreen) this.target).handleConnection();
                return;
            case 11:
                NotificationHomeScreen homeScreen = (NotificationHomeScreen) ((CallbackTask) this.target).value;
                String name = homeScreen.client.getClass().getName();
                // The disconnect reason names the client's runtime class, followed by the
                // signed-out text.
                homeScreen.client.disconnect(name.concat(" disconnecting because it was signed out."));
                return;
            case 12:
                SignInClient signInClient = (SignInClient) this.target;
                // Hands the result handler a ConnectionResult with status code 4 and null for both
                // remaining arguments.
                signInClient.resultHandler.handle(new ConnectionResult(4, null, null));
                return;
            case 13:
                GuardedClient guardedClient = (GuardedClient) this.target;
                // advance() runs under the client's lock, and finally releases it even when
                // advance throws.
                guardedClient.lock.lock();
                try {
                    guardedClient.advance();
                    return;
                } finally {
                    guardedClient.lock.unlock();
                }
            case 14:
                RefreshController refreshController = (RefreshController) this.target;
                // Clearing scheduled before apply() lets apply, or anything it triggers, schedule
                // another pass.
                refreshController.scheduled = false;
                refreshController.apply();
                return;
            case 15:
                AdRequestBuilder adRequestBuilder = (AdRequestBuilder) this.target;
                Thread.currentThread();
                adRequestBuilder.getClass();
                adRequestBuilder.finish();
                return;
            case 16:
                BannerWebFragment bannerWebFragment = (BannerWebFragment) this.target;
                // Fetching starts only when the fragment is enabled, its content is not loaded or
                // not current, and the boolean read from el_2.b is true.
                if (bannerWebFragment.enabled && (!bannerWebFragment.isContentLoaded() || !bannerWebFragment.isContentCurrent()) && ((Boolean) el_2.b.r()).booleanValue()) {
                    synchronized (bannerWebFragment.lock) {
                        if (Looper.getMainLooper() != null) {
                            if (bannerWebFragment.contentHashThread == null) {
                                bannerWebFragment.contentHashThread = new ch_2();
                            }
                            ch_2 hashThread = bannerWebFragment.contentHashThread;
                            boolean alreadyStarted;
                            // The started flag is checked and set under the thread's own lock, so
                            // start() is called at most once; a repeat attempt only logs a
                            // warning.
                            synchronized (hashThread.c) {
                                alreadyStarted = hashThread.a;
                                if (alreadyStarted) {
                                    BaseLogger.logWarning("Content hash thread already started, quitting...");
                                } else {
                                    hashThread.a = true;
                                }
                            }
                            if (!alreadyStarted) {
                                hashThread.start();
                            }
                            BaseLogger.logInfo("start fetching content...");
                            return;
                        }
                        return;
                    }
                }
                return;
            case 17:
                ImageLoadTarget imageLoadTarget = (ImageLoadTarget) this.target;
                OverlayPresenter presenter = imageLoadTarget.presenter;
                OverlayDisplay display = presenter.display;
                z0_2 messageView = imageLoadTarget.messageView;
                Activity activity = imageLoadTarget.activity;
                z0_2 shownView = display.current;
                // A new overlay is added only when none is showing (current is null or its view is
                // not shown) and the activity is neither finishing nor destroyed.
                if ((shownView == null ? true : !shownView.h().isShown()) && !activity.isFinishing() && !activity.isDestroyed()) {
                    OverlayLayoutConfig config = messageView.d();
                    // Window type 1003 is TYPE_APPLICATION_PANEL and format -3 is
                    // PixelFormat.TRANSLUCENT; size and flags come from the overlay's config.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(config.width.intValue(), config.height.intValue(), 1003, config.flags.intValue(), -3);
                    Rect frame = OverlayDisplay.visibleFrame(activity);
                    // When the gravity includes TOP (48), the window is pushed down to the top of
                    // the visible frame; e.g. gravity 49 & 48 = 48, so y is set.
                    if ((config.gravity.intValue() & 48) == 48) {
                        layoutParams.y = frame.top;
                    }
                    layoutParams.dimAmount = 0.3f;
                    layoutParams.gravity = config.gravity;
                    layoutParams.windowAnimations = 0;
                    WindowManager windowManager = (WindowManager) activity.getSystemService("window");
                    windowManager.addView(messageView.h(), layoutParams);
                    OverlayDisplay.visibleFrame(activity);
                    if (messageView instanceof DismissibleOverlay) {
                        CallbackTask dismissCallback = new CallbackTask(26, messageView);
                        // A full-width overlay (width -1, MATCH_PARENT) gets a plain swipe
                        // listener; any other width gets the window variant, which also receives
                        // the layout params, window manager and overlay.
                        SwipeDismissListener touchListener = config.width.intValue() == -1 ? new SwipeDismissListener(messageView.e(), dismissCallback) : new WindowSwipeDismissListener(messageView.e(), dismissCallback, layoutParams, windowManager, messageView);
                        messageView.e().setOnTouchListener(touchListener);
                    }
                    // Recording the overlay as current makes the shown check above skip further
                    // overlays while this one is visible.
                    display.current = messageView;
                }
                // The entry animation is checked separately from the add above, so it also runs
                // when no new window was added.
                if (messageView.d().animateEntry) {
                    OverlayAnimator animator = presenter.animator;
                    Application application = presenter.application;
                    View animatedView = messageView.h();
                    animator.getClass();
                    animatedView.setAlpha(0.0f);
                    animatedView.measure(-2, -2);
                    // The view starts transparent and is moved up by its own measured height
                    // (measured with -2, WRAP_CONTENT) in a 1 ms animation; c_2 is attached as the
                    // animation's listener.
                    Point point = new Point(0, animatedView.getMeasuredHeight() * (-1));
                    animatedView.animate().translationX(point.x).translationY(point.y).setDuration(1L).setListener(new com.google.android.material.navigation.c_2(animatedView, 1, application));
                    return;
                }
                return;
            case 18:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // A Timer is stored in x only while i is still null; otherwise nothing changes.
                if (appStartTrace.i == null) {
                    appStartTrace.x = new Timer();
                    return;
                }
                return;
            case 19:
                deliverResult();
                return;
            case 20:
                p_2 request = (p_2) this.target;
                request.c.b(request);
                return;
            case 21:
                View iconView = ((TextInputLayout) this.target).c.g;
                iconView.performClick();
                // Jumping drawables right after the click shows the new state at once instead of
                // animating into it.
                iconView.jumpDrawablesToCurrentState();
                return;
            case 22:
                TagView tagView = (TagView) this.target;
                // The count view is hidden, detached and its reference cleared, so later code
                // finds no count view.
                tagView.countView.setVisibility(8);
                tagView.removeView(tagView.countView);
                tagView.countView = null;
                return;
            case 23:
                Worker worker = (Worker) this.target;
                try {
                    // Any Throwable from doWork is caught and passed to f.j instead of escaping
                    // the executor thread; a normal result goes to f.h.
                    JobResult workResult = worker.doWork();
                    worker.f.h(workResult);
                    return;
                } catch (Throwable error) {
                    worker.f.j(error);
                    return;
                }
            case 24:
                ((ArticleFragment) this.target).pauseAds();
                return;
            case 25:
                DrawerPeekTask peekTask = (DrawerPeekTask) this.target;
                DrawerLayout drawerLayout = peekTask.drawerLayout;
                int edgeSize = peekTask.dragHelper.edgeSize;
                int gravity = peekTask.gravity;
                // Gravity 3 is LEFT and 5 is RIGHT; any gravity other than 3 is handled as the
                // right drawer.
                int isLeft = gravity == 3 ? 1 : 0;
                View drawerView;
                int peekLeft;
                if (isLeft != 0) {
                    drawerView = drawerLayout.e(3);
                    // The left drawer peeks to -width + edgeSize, e.g. width 300 and edge 20 give
                    // -280, leaving 20 px visible; the right drawer peeks to parentWidth -
                    // edgeSize, e.g. 1080 - 20 = 1060.
                    peekLeft = (drawerView != null ? -drawerView.getWidth() : 0) + edgeSize;
                } else {
                    drawerView = drawerLayout.e(5);
                    peekLeft = drawerLayout.getWidth() - edgeSize;
                }
                // Slides only when the drawer is hidden further than the peek position and
                // g(drawerView) is 0, so a drawer already at or past the peek is left alone.
                if (drawerView != null && ((isLeft != 0 && drawerView.getLeft() < peekLeft) || (isLeft == 0 && drawerView.getLeft() > peekLeft)) && drawerLayout.g(drawerView) == 0) {
                    DrawerParams drawerParams = (DrawerParams) drawerView.getLayoutParams();
                    peekTask.dragHelper.smoothSlideViewTo(drawerView, peekLeft, drawerView.getTop());
                    drawerParams.isPeeking = true;
                    drawerLayout.invalidate();
                    // Closes the opposite drawer so that only one drawer is peeking.
                    View otherDrawer = drawerLayout.e(gravity == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout.c(otherDrawer, true);
                    }
                    // The ACTION_CANCEL event goes to every child only once; A0 records that it
                    // was sent.
                    if (!drawerLayout.A0) {
                        long cancelTime = SystemClock.uptimeMillis();
                        MotionEvent childCancelEvent = MotionEvent.obtain(cancelTime, cancelTime, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int childIndex = 0; childIndex < childCount; childIndex++) {
                            drawerLayout.getChildAt(childIndex).dispatchTouchEvent(childCancelEvent);
                        }
                        childCancelEvent.recycle();
                        drawerLayout.A0 = true;
                        return;
                    }
                    return;
                }
                return;
            case 26:
                InferenceLogger logger = (InferenceLogger) this.target;
                EventType eventType = EventType.AGGREGATED_ON_DEVICE_OBJECT_INFERENCE;
                HashMap pendingStats = logger.pendingStats;
                MultiMapBase multimap = (MultiMapBase) pendingStats.get(eventType);
                if (multimap != null) {
                    MultiMapView multimapView = (MultiMapView) multimap;
                    KeySetView keySet = multimapView.keySet;
                    // The key-set view is created on first use and cached on the multimap.
                    if (keySet == null) {
                        MultiMapBase base = (MultiMapBase) multimapView;
                        keySet = new KeySetView(base, base.map);
                        multimapView.keySet = keySet;
                    }
                    for (Object key : keySet) {
                        Collection stored = (Collection) multimap.map.get(key);
                        List values = (List) (stored == null ? new ArrayList(3) : stored);
                        // Copies the values for each key into a new list and sorts it, because the
                        // percentile calls read the ordered values.
                        ArrayList latencies = new ArrayList(values instanceof RandomAccess ? new RandomAccessValues(multimap, key, values, null) : new v11(multimap, key, values, null));
                        Collections.sort(latencies);
                        LatencyStatsBuilder statsBuilder = new LatencyStatsBuilder();
                        long total = 0;
                        for (Long latency : (ArrayList<Long>) latencies) {
                            total = latency + total;
                        }
                        // The mean uses integer division, e.g. latencies [10, 20, 30] give 60 / 3
                        // = 20; masking with Long.MAX_VALUE clears the sign bit of every
                        // statistic.
                        statsBuilder.mean = (total / latencies.size()) & Long.MAX_VALUE;
                        statsBuilder.max = InferenceLogger.percentile(latencies, 100.0d) & Long.MAX_VALUE;
                        statsBuilder.p75 = InferenceLogger.percentile(latencies, 75.0d) & Long.MAX_VALUE;
                        statsBuilder.median = InferenceLogger.percentile(latencies, 50.0d) & Long.MAX_VALUE;
                        statsBuilder.p25 = InferenceLogger.percentile(latencies, 25.0d) & Long.MAX_VALUE;
                        statsBuilder.min = InferenceLogger.percentile(latencies, 0.0d) & Long.MAX_VALUE;
                        LatencyStats stats = new LatencyStats(statsBuilder);
                        int size = latencies.size();
                        StatsKey statsKey = (StatsKey) key;
                        oy eventBuilder = new oy(0);
                        eventBuilder.c = EventKind.TYPE_THICK;
                        InferenceRecord record = new InferenceRecord();
                        // The record carries the sample count, masked to a non-negative int,
                        // together with the key and the stats.
                        record.count = size & Integer.MAX_VALUE;
                        record.key = statsKey;
                        record.stats = stats;
                        eventBuilder.g = new InferenceEvent(record);
                        androidx.appcompat.widget.a0_2 logTask = new androidx.appcompat.widget.a0_2(eventBuilder, 0);
                        String sessionName = logger.sessionName();
                        // Each key's event is logged on the background executor, so this loop does
                        // not wait for logging.
                        BackgroundExecutor.INSTANCE.execute(new xf_2(logger, logTask, eventType, sessionName, 5));
                    }
                    // Pending stats for this event type are removed only after every key has been
                    // queued, so the same samples are not reported twice.
                    pendingStats.remove(eventType);
                    return;
                }
                return;
            case 27:
                ((SortDragCallback) this.target).activity.adapter.notifyDataSetChanged();
                return;
            case 28:
                CompletableCallback completableCallback = (CompletableCallback) this.target;
                try {
                    // downstream.onComplete runs first, and finally disposes upstream even when
                    // onComplete throws.
                    completableCallback.downstream.onComplete();
                    return;
                } finally {
                    completableCallback.upstream.dispose();
                }
            default:
                ((DisposingTask) this.target).disposable.dispose();
                return;
        }
    }
}

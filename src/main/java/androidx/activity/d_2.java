/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores a kind number
 * and a payload. run() switches on the kind, casts the payload to the type that branch expects,
 * and performs the action, mostly by calling a method on or with that type. Branches cover
 * lifecycle pause/stop dispatch, soft keyboard display, loading and storing news categories in the
 * channel database, activity recreation, a per-frame animation step that reposts itself through
 * Choreographer, and a snapshot-and-write of marked keys. Branches share no state beyond the two
 * final fields.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galmebex.econdailyplus.room.DaoWriteRun;
import androidx.lifecycle.t0_2;

import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.bolts.CancellationTokenSource;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.FileLruCache;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.fd_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.galmebex.econdailyplus.MainNewsRecyclerFragment;
import com.galmebex.econdailyplus.MyApplication;
import com.galmebex.econdailyplus.result.ChannelsDataResult;
import com.galmebex.econdailyplus.room.CategoryDao;
import com.galmebex.econdailyplus.room.CategoryDao_Impl;
import com.galmebex.econdailyplus.room.CategoryQueryCallable;
import com.galmebex.econdailyplus.room.ChannelDatabase;
import com.galmebex.tools.snslogin.view.MemberListActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import mn.u3_2;

/**
 * Runs one of several deferred actions, selected by {@code kind}, on {@code payload}.
 */
public final class d_2 implements Runnable {
    /**
     * Selects the branch in run(). Values 0 through 28 each have their own case, and any other
     * value, including a negative one, falls to the default branch.
     */
    public final int kind;
    /**
     * Must be an instance of the type that the chosen branch casts to; otherwise run() throws
     * ClassCastException.
     */
    public final Object payload;

    public d_2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((p_2) this.payload).invalidateMenu();
                return;
            case 1: {
                o_2 holder = (o_2) this.payload;
                // Runs the stored runnable at most once. Clearing b afterwards makes a later run
                // with the same holder do nothing, and a null b is skipped.
                Runnable runnable = holder.b;
                if (runnable != null) {
                    runnable.run();
                    holder.b = null;
                }
                return;
            }
            case 2:
                q_2.a((q_2) this.payload);
                return;
            case 3: {
                t0_2 reporter = (t0_2) this.payload;
                androidx.lifecycle.c0_2 registry = reporter.f;
                // Pause is dispatched only when counter b is zero. Flag c records that it
                // happened, so the stop check below can require it.
                if (reporter.b == 0) {
                    reporter.c = true;
                    registry.e(androidx.lifecycle.t_2.ON_PAUSE);
                }
                // ON_STOP needs counter a at zero and a pause already recorded in c, so a stop is
                // never sent before a pause; d marks that the stop was sent.
                if (reporter.a == 0 && reporter.c) {
                    registry.e(androidx.lifecycle.t_2.ON_STOP);
                    reporter.d = true;
                }
                return;
            }
            case 4:
                AppEventQueue.b((FlushReason) this.payload);
                return;
            case 5:
                UserDataStore.a((Bundle) this.payload);
                return;
            case 6:
                AppEventsConversionsAPITransformerWebRequests.a((GraphRequest) this.payload);
                return;
            case 7:
                CodelessMatcher.a((CodelessMatcher) this.payload);
                return;
            case 8:
                CancellationTokenSource.a((CancellationTokenSource) this.payload);
                return;
            case 9:
                Task.Companion.f((TaskCompletionSource) this.payload);
                return;
            case 10:
                FacebookWebFallbackDialog.d((FacebookWebFallbackDialog) this.payload);
                return;
            case 11:
                FetchedAppGateKeepersManager.b((FetchedAppGateKeepersManager.Callback) this.payload);
                return;
            case 12:
                FetchedAppSettingsManager.b((FetchedAppSettingsManager.FetchedAppSettingsCallback) this.payload);
                return;
            case 13:
                FileLruCache.a((File[]) this.payload);
                return;
            case 14:
                FileLruCache.b((FileLruCache) this.payload);
                return;
            case 15:
                DeviceAuthDialog.v((DeviceAuthDialog) this.payload);
                return;
            case 16:
                ToolTipPopup.a((ToolTipPopup) this.payload);
                return;
            case 17:
                MaterialButton.a((MaterialButton) this.payload);
                return;
            case 18: {
                View view = (View) this.payload;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, and getSystemService(Class) needs
                // API 23 or later.
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
                return;
            }
            case 19:
                ((u3_2) this.payload).u(true);
                return;
            case 20:
                ((com.google.android.material.textfield.d_2) this.payload).s(true);
                return;
            case 21: {
                com.google.android.material.textfield.l_2 endIconDelegate = (com.google.android.material.textfield.l_2) this.payload;
                // The popup state is read once and used both for the s call and as the stored m
                // value, so the two always agree.
                boolean isPopupShowing = endIconDelegate.h.isPopupShowing();
                endIconDelegate.s(isPopupShowing);
                endIconDelegate.m = isPopupShowing;
                return;
            }
            case 22:
                ((TextInputLayout) this.payload).e.requestLayout();
                return;
            case 23: {
                MainNewsRecyclerFragment mainNewsRecyclerFragment = (MainNewsRecyclerFragment) this.payload;
                String channelCode = mainNewsRecyclerFragment.channelCode;
                // There are three cases by channel code. "1001" loads into newHomeCategory,
                // "122340" loads into cachedCategory, and any other non-empty code is queried
                // through CategoryQueryCallable into channelsCategory. A null or empty code, or a
                // fragment with no context, leaves all three fields untouched.
                if (channelCode != null && !channelCode.equals("") && mainNewsRecyclerFragment.channelCode.equals("1001") && mainNewsRecyclerFragment.getContext() != null) {
                    CategoryDao categoryDao = ChannelDatabase.getDatabase(MyApplication.getInstance()).categoryDao();
                    int channelId = Integer.parseInt("1001");
                    mainNewsRecyclerFragment.newHomeCategory = ((CategoryDao_Impl) categoryDao).loadCategory(channelId);
                } else {
                    channelCode = mainNewsRecyclerFragment.channelCode;
                    if (channelCode != null && !channelCode.equals("") && mainNewsRecyclerFragment.channelCode.equals("122340") && mainNewsRecyclerFragment.getContext() != null) {
                        CategoryDao categoryDao = ChannelDatabase.getDatabase(MyApplication.getInstance()).categoryDao();
                        int channelId = Integer.parseInt("122340");
                        mainNewsRecyclerFragment.cachedCategory = ((CategoryDao_Impl) categoryDao).loadCategory(channelId);
                    } else {
                        channelCode = mainNewsRecyclerFragment.channelCode;
                        if (channelCode != null && !channelCode.equals("") && mainNewsRecyclerFragment.getContext() != null) {
                            CategoryDao categoryDao = ChannelDatabase.getDatabase(MyApplication.getInstance()).categoryDao();
                            // parseInt throws NumberFormatException when the code is not a decimal
                            // integer, for example "abc"; a code of "42" queries channel 42.
                            int channelId = Integer.parseInt(mainNewsRecyclerFragment.channelCode);
                            CategoryDao_Impl categoryDaoImpl = (CategoryDao_Impl) categoryDao;
                            mainNewsRecyclerFragment.channelsCategory = (ChannelsDataResult.CategoryBean) fd_2.c(categoryDaoImpl.database, true, false,
                                    new CategoryQueryCallable(categoryDaoImpl, channelId, 1));
                        }
                    }
                }
                return;
            }
            case 24: {
                ChannelsDataResult channelsDataResult = (ChannelsDataResult) this.payload;
                int noViewType = MainNewsRecyclerFragment.NO_VIEW_TYPE;
                CategoryDao categoryDao = ChannelDatabase.getDatabase(MyApplication.getInstance()).categoryDao();
                ChannelsDataResult.CategoryBean category = channelsDataResult.getCategory();
                CategoryDao_Impl categoryDaoImpl = (CategoryDao_Impl) categoryDao;
                // Stores the category inside a database transaction.
                fd_2.c(categoryDaoImpl.database, false, true, new DaoWriteRun(categoryDaoImpl, 5, category));
                return;
            }
            case 25:
                MemberListActivity.printException((Exception) this.payload);
                return;
            case 26: {
                bc.m_2 settleTracker = (bc.m_2) this.payload;
                // Clears flag c first. It then calls d again with the same stored target d while
                // helper g() reports true. Otherwise, when the behavior's h equals 2, it hands
                // that target to x, and in every other case it stops there.
                settleTracker.c = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTracker.b;
                x0.e_2 helper = sideSheetBehavior.i_2;
                if (helper != null && helper.g()) {
                    settleTracker.d(settleTracker.d);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.x(settleTracker.d);
                }
                return;
            }
            case 27: {
                // Recreates the activity; before API 28 this goes through reflection where it is available.
                Activity activity = (Activity) this.payload;
                // An activity that is already finishing is left alone.
                if (!activity.isFinishing()) {
                    Handler mainHandler = e0.d_2.g;
                    Method legacyMethod = e0.d_2.f;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // API 28 and above always use the public recreate().
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else {
                        // The reflective path is tried only when field e or d was resolved, and on
                        // API 26 and 27 only when legacyMethod was also found. In every other case
                        // execution drops to the plain recreate() after this if.
                        if ((sdkInt != 26 && sdkInt != 27 || legacyMethod != null) && (e0.d_2.e != null || e0.d_2.d != null)) {
                            try {
                                // The token and thread come from fields c and b read reflectively
                                // off the activity. A null from either one also ends in the plain
                                // recreate().
                                Object token = e0.d_2.c.get(activity);
                                if (token != null) {
                                    Object activityThread = e0.d_2.b.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        e0.c_2 callbacks = new e0.c_2(activity);
                                        // The callbacks are registered before the restart, and the
                                        // kind-19 task is queued on the main handler rather than
                                        // run inline.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        mainHandler.post(new ae.l_2(19, callbacks, token, false));
                                        // This is 1 on API 26 and 27, which invoke legacyMethod
                                        // directly; the other levels below 28 call recreate()
                                        // here.
                                        int legacyApi = sdkInt != 26 && sdkInt != 27 ? 0 : 1;
                                        try {
                                            if (legacyApi != 0) {
                                                // Nine arguments, with the token first and the rest
                                                // null, 0 or FALSE. Reflection requires the count
                                                // and types to fit legacyMethod's parameters,
                                                // otherwise invoke throws.
                                                Object[] args = new Object[9];
                                                args[0] = token;
                                                args[1] = null;
                                                args[2] = null;
                                                args[3] = 0;
                                                Boolean bool = Boolean.FALSE;
                                                args[4] = bool;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = bool;
                                                args[8] = bool;
                                                legacyMethod.invoke(activityThread, args);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // This is posted in finally, so the task holding the
                                            // application and callbacks is queued even if invoke
                                            // throws. In that case the Throwable is swallowed by
                                            // the outer catch and recreate() still runs at the
                                            // end.
                                            mainHandler.post(new ae.l_2(20, application, callbacks, false));
                                        }
                                        return;
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            }
            case 28: {
                // Advances every running animation by one frame.
                i1.d_2 frameHandler = (i1.d_2) ((i1.d_2) this.payload).c.b;
                // frameTime is taken once and used for every animation in this pass, so all of
                // them advance by the same clock value; now is read separately for the delay
                // check.
                long frameTime = SystemClock.uptimeMillis();
                ArrayList animations = frameHandler.b;
                long now = SystemClock.uptimeMillis();
                // The size is re-read on every iteration. Finished animations are set to null
                // rather than removed, so indices stay valid during the loop.
                for (int index = 0; index < animations.size(); index++) {
                    i1.i animation = (i1.i) animations.get(index);
                    if (animation != null) {
                        s.i delays = frameHandler.a;
                        Long startTime = (Long) delays.get(animation);
                        // An animation whose start time is not yet past, equal included, is
                        // skipped this frame. Once that time has passed, its entry is removed so
                        // later frames skip the lookup.
                        if (startTime != null) {
                            if (startTime >= now) {
                                continue;
                            }
                            delays.remove(animation);
                        }
                        long lastFrameTime = animation.i;
                        // An i of 0 means there was no previous frame: the time is recorded and
                        // the current value b is published through c without stepping.
                        if (lastFrameTime == 0L) {
                            animation.i = frameTime;
                            animation.c(animation.b);
                        } else {
                            animation.i = frameTime;
                            float scale = i1.i.b().g;
                            // Elapsed time is divided by the shared scale g. For example, frames
                            // at 1000 and 1016 ms with g of 0.5 give 32 ms, while a g of 0 gives
                            // 2147483647 ms.
                            long deltaTime = scale == 0.0F ? 2147483647L : (long) ((frameTime - lastFrameTime) / scale);
                            int finished;
                            // When o is set, the animation jumps straight to its end. A pending n
                            // replaces the spring's target i, the value becomes that target,
                            // velocity becomes 0, and the animation counts as finished.
                            if (animation.o) {
                                float pendingPosition = animation.n;
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animation.m.i = pendingPosition;
                                    animation.n = Float.MAX_VALUE;
                                }
                                animation.b = (float) animation.m.i;
                                animation.a = 0.0F;
                                animation.o = false;
                                finished = 1;
                            } else {
                                // An n other than Float.MAX_VALUE is a pending target. The step is
                                // split in two halves: the first goes toward the old target, the
                                // second runs after switching to n, so 16 ms becomes two 8 ms
                                // steps. Integer division drops 1 ms from odd deltas, and n is
                                // reset afterwards.
                                if (animation.n != Float.MAX_VALUE) {
                                    i1.j spring = animation.m;
                                    float value = animation.b;
                                    double velocity = animation.a;
                                    long halfDelta = deltaTime / 2L;
                                    i1.g_2 midState = spring.c(value, velocity, halfDelta);
                                    i1.j updatedSpring = animation.m;
                                    updatedSpring.i = animation.n;
                                    animation.n = Float.MAX_VALUE;
                                    i1.g_2 endState = updatedSpring.c(midState.a, midState.b, halfDelta);
                                    animation.b = endState.a;
                                    animation.a = endState.b;
                                } else {
                                    i1.g_2 state = animation.m.c(animation.b, animation.a, deltaTime);
                                    animation.b = state.a;
                                    animation.a = state.b;
                                }
                                // The position is clamped to at least h and at most g before the
                                // settle test.
                                float position = animation.b = Math.min(animation.b = Math.max(animation.b, animation.h), animation.g);
                                float currentVelocity = animation.a;
                                i1.j spring = animation.m;
                                // The animation keeps running unless its speed is below e and its
                                // distance to target i is below d. When both hold, the value snaps
                                // to the target and velocity to 0.
                                if (!(Math.abs(currentVelocity) < spring.e) || !(Math.abs(position - (float) spring.i) < spring.d)) {
                                    finished = 0;
                                } else {
                                    animation.b = (float) animation.m.i;
                                    animation.a = 0.0F;
                                    finished = 1;
                                }
                            }
                            // The value is clamped again because the snap can move b outside h to
                            // g, then it is published through c.
                            animation.c(animation.b = Math.max(animation.b = Math.min(animation.b, animation.g), animation.h));
                            if (finished != 0) {
                                ArrayList endListeners = animation.k;
                                // On finish, the animation's f is cleared. In the shared handler
                                // from i1.i.b(), the delay entry is removed and the running slot
                                // is nulled, with that handler's f set so compaction runs later.
                                animation.f = false;
                                i1.d_2 sharedHandler = i1.i.b();
                                sharedHandler.a.remove(animation);
                                ArrayList running = sharedHandler.b;
                                int indexOf = running.indexOf(animation);
                                if (indexOf >= 0) {
                                    running.set(indexOf, null);
                                    sharedHandler.f = true;
                                }
                                // Resetting i to 0 makes a later restart take the first-frame
                                // path.
                                animation.i = 0L;
                                animation.c = false;
                                for (int listenerIndex = 0; listenerIndex < endListeners.size(); listenerIndex++) {
                                    if (endListeners.get(listenerIndex) != null) {
                                        w2.q_2 listener = (w2.q_2) endListeners.get(listenerIndex);
                                        float endValue = animation.b;
                                        w2.r_2 controller = listener.a;
                                        t0.a_2 transitionToken = w2.t_2.q0;
                                        w2.a0_2 transition = controller.g;
                                        // The end value picks the path. Below 1.0, E0 is passed to
                                        // F and stored in controller.a, the optional end action f
                                        // runs, B0 is cleared, and the detached next link, if
                                        // there is one, gets y. At 1.0 or more, only y on the
                                        // transition runs.
                                        if (endValue < 1.0F) {
                                            long totalDuration = transition.E0;
                                            w2.u_2 first = transition.P(0);
                                            w2.u_2 next = first.z0;
                                            first.z0 = null;
                                            transition.F(-1L, controller.a);
                                            transition.F(totalDuration, -1L);
                                            controller.a = totalDuration;
                                            androidx.fragment.app.m_2 endAction = controller.f;
                                            if (endAction != null) {
                                                endAction.run();
                                            }
                                            transition.B0.clear();
                                            if (next != null) {
                                                next.y(next, transitionToken, true);
                                            }
                                        } else {
                                            transition.y(transition, transitionToken, false);
                                        }
                                    }
                                }
                                // Null listener entries are removed in reverse order, so a removal
                                // never shifts an index that is still to be checked.
                                for (int listenerIndex = endListeners.size() - 1; listenerIndex >= 0; listenerIndex--) {
                                    if (endListeners.get(listenerIndex) == null) {
                                        endListeners.remove(listenerIndex);
                                    }
                                }
                            }
                        }
                    }
                }
                // Compaction runs only when flag f shows that some slot was nulled. It walks
                // backward for the same index reason.
                if (frameHandler.f) {
                    for (int index = animations.size() - 1; index >= 0; index--) {
                        if (animations.get(index) == null) {
                            animations.remove(index);
                        }
                    }
                    // On API 33 and later, an emptied list triggers h.a().
                    if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        frameHandler.h.a();
                    }
                    frameHandler.f = false;
                }
                // While animations remain, the next frame is requested from the Choreographer,
                // wrapping the handler's runnable d. This branch therefore repeats each frame
                // until the list is empty.
                if (animations.size() > 0) {
                    i1.c_2 frameCallbackProvider = frameHandler.e;
                    d_2 frameRunnable = frameHandler.d;
                    ((Choreographer) frameCallbackProvider.b).postFrameCallback(new f2.f_2(frameRunnable));
                }
                return;
            }
            default: {
                bc.t0_2 keysWriter = (bc.t0_2) this.payload;
                Map map = null;
                ((AtomicReference) keysWriter.d).set(null);
                synchronized (keysWriter) {
                    // The mark flags pending changes. Under both locks, the key map is copied into
                    // an unmodifiable snapshot and the mark is cleared while keeping the same
                    // reference, so a second run with no new changes writes nothing.
                    if (((AtomicMarkableReference) keysWriter.c).isMarked()) {
                        ig.d_2 keys = (ig.d_2) ((AtomicMarkableReference) keysWriter.c).getReference();
                        synchronized (keys) {
                            map = Collections.unmodifiableMap(new HashMap<>(keys.a));
                        }
                        AtomicMarkableReference reference = (AtomicMarkableReference) keysWriter.c;
                        reference.set((ig.d_2) reference.getReference(), false);
                    }
                }
                // The write through pendingUpdate.c.h runs after the lock on keysWriter is
                // released. map stays null, and nothing is written, when the mark was not set.
                if (map != null) {
                    mg.c_2 pendingUpdate = (mg.c_2) keysWriter.e;
                    ((ig.g_2) pendingUpdate.c).h((String) pendingUpdate.b, map, keysWriter.b);
                }
                return;
            }
        }
    }
}

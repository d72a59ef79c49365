/*
 * Runs one of many unrelated jobs on a payload, chosen by a kind code fixed at construction, so a
 * single class can be handed to anything that takes a Callable. call casts the payload to the type
 * the chosen kind expects, so kind and payload must be paired correctly or a ClassCastException
 * follows. As a mapper, apply ignores its argument and always returns the payload.
 */
package app.functions;

import android.net.Uri;

import app.decode.AppRateHelper;
import app.handlers.AdHelper;
import app.handlers.SafeHandler;

import callbacks.FavoriteRecordScreen;

import com.airbnb.lottie.j;
import com.airbnb.lottie.w_2;
import com.google.android.gms.internal.measurement.k7_2;
import com.google.android.gms.internal.measurement.q6_2;
import com.google.android.gms.internal.measurement.r7_2;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.firebase.analytics.FirebaseAnalytics;

import common.Registry;

import core.AppContext;

import id.SaveBeforeExitHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import navigation.CourseHomeScreen;

import tracking.CourseSubType;
import tracking.SearchRecordScreen;
import tracking.ServiceHost;
import tracking.ShareExplainScreen;

public final class TaskCallable implements Callable, FavoriteRecordScreen {
    public final Object payload;
    public final int kind;

    /**
     * Fixes kind 13, whose call path readies the service host's record screen and then throws.
     */
    public TaskCallable(CourseSubType subType, zzbh event, String eventName) {
        this.kind = 13;
        this.payload = subType;
    }


    public TaskCallable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    // callbacks.FavoriteRecordScreen
    public Object apply(Object obj) {
        return this.payload;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            // Kind 0 returns the payload itself.
            case 0:
                return this.payload;
            case 1:
                SafeHandler safeHandler = AdHelper.handler;
                AdHelper adHelper = AppContext.current.adHelper;
                // Kind 1 needs a Uri payload, which is converted by AdHelper.fromUri.
                return AdHelper.fromUri((Uri) this.payload);
            case 2:
                return j.b(null, (ByteArrayInputStream) this.payload);
            case 3:
                return new w_2((com.airbnb.lottie.f_2) this.payload);
            case 4:
                CourseHomeScreen homeScreen = (CourseHomeScreen) this.payload;
                homeScreen.getClass();
                // Kinds 4 to 7 follow one pattern: the payload's key is resolved in
                // Registry.DEFAULT, and the getClass call throws NullPointerException first if the
                // payload is null.
                return Registry.DEFAULT.resolve(homeScreen.key);
            case 5:
                AppRateHelper appRateHelper = (AppRateHelper) this.payload;
                appRateHelper.getClass();
                return Registry.DEFAULT.resolve(appRateHelper.key);
            case 6:
                app.util.FcmHandler fcmHandler = (app.util.FcmHandler) this.payload;
                fcmHandler.getClass();
                return Registry.DEFAULT.resolve(fcmHandler.key);
            case 7:
                SaveBeforeExitHelper saveBeforeExitHelper = (SaveBeforeExitHelper) this.payload;
                saveBeforeExitHelper.getClass();
                return Registry.DEFAULT.resolve(saveBeforeExitHelper.key);
            case 8:
                // Kind 8 returns a replay of the payload stream, and kind 9 returns the provider's
                // view signals.
                return ((streams.FavoriteRecordScreen) this.payload).replay();
            case 9:
                return ((signals.SignalProvider) this.payload).getViewSignals();
            case 10:
                // Kind 10 holds the payload's monitor, so the trim and rebuild cannot interleave
                // with other code synchronized on the same object. Nothing is done when writer is
                // null, and pendingOps is reset to 0 after a rebuild.
                synchronized (((cache.EventType) this.payload)) {
                    if (((cache.EventType) this.payload).writer != null) {
                        ((cache.EventType) this.payload).trim();
                        if (((cache.EventType) this.payload).needsRebuild()) {
                            ((cache.EventType) this.payload).rebuild();
                            ((cache.EventType) this.payload).pendingOps = 0;
                        }
                    }
                }
                return null;
            case 11:
                // Kind 11 shuts down the delayed-task runner through jread.
                return jread();
            case 12:
                ShareExplainScreen screen = (ShareExplainScreen) this.payload;
                // Kind 12 wraps the screen's delegate.
                return new com.google.android.gms.internal.measurement.ha_2(screen.delegate);
            case 13:
                CourseSubType subType = (CourseSubType) payload;
                ServiceHost host = subType.host;
                // Kind 13 starts the host and readies its record screen, then always throws, so it
                // never returns a value.
                host.ensureStarted();
                SearchRecordScreen recordScreen = host.recordScreen;
                ServiceHost.requireInitialized(recordScreen);
                recordScreen.ensureReady();
                throw new IllegalStateException("Unexpected call on client side");
            default:
                // Any other kind expects a FirebaseAnalytics payload.
                r7_2 client = ((FirebaseAnalytics) payload).a;
                client.getClass();
                q6_2 result = new q6_2();
                    client.c(new k7_2(client, result, 5));
                return result.u0(120000L);
        }
    }

    /**
     * Marks the runner finished, drops this thread to priority 10
     * (Process.THREAD_PRIORITY_BACKGROUND), waits for the runner's tasks and flushes pending
     * Binder commands. postToMainThread(null) runs once on either path. On failure the runner is
     * also marked cancelled, and the original throwable is rethrown after the post.
     */
    private Object jread() {
        animation.DelayedTaskRunner delayedTaskRunner = (animation.DelayedTaskRunner)this.payload;

        delayedTaskRunner.finished.set(true);
        try {
            android.os.Process.setThreadPriority(10);
            delayedTaskRunner.awaitTasks();
            android.os.Binder.flushPendingCommands();
        } catch (Throwable th) {
            try {
                delayedTaskRunner.cancelled.set(true);
                throw th;
            } finally {
                delayedTaskRunner.postToMainThread(null);
            }
        }
        delayedTaskRunner.postToMainThread(null);



        return null;
    }
}

/*
 * Runs many unrelated background and UI jobs through one Runnable. The constructor fixes kind, and
 * run() switches on it, casting payload and context to whatever that job needs. Kinds 0 to 6 drive
 * the task machinery: continuations, listener calls under a relay lock, and completing a task from
 * a Callable. Kind 9 is a SerialExecutor worker that drains its queue through drainQueue and
 * reports progress in toString. Other kinds update screens, settle work results, aggregate
 * latencies, clean up references or load ad preferences through readAdSettings.
 */
package app.dispatch;

import app.core.SignerAdapter;
import adcore.AppContext;
import adsconfig.AdClientConfig;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.StrictMode;
import android.security.NetworkSecurityPolicy;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.appcompat.widget.a0_2;
import androidx.fragment.app.FragmentManager;

import app.handlers.AdSharedPreferences;
import app.handlers.LogHelper2;
import app.util.DetectorOptions;
import app.util.EventName;
import app.util.GroupedSamples;
import app.util.InferenceLogger;
import app.util.LatencyStats;
import app.util.LatencyStatsBuilder;
import app.util.ModelLibraryType;
import app.util.OnDeviceStats;
import app.util.RandomAccessSamples;
import app.util.SampleKeySet;
import app.util.SampleMap;

import builders.StatsEventBuilder;

import caches.ModelCache;
import caches.ResultCache;

import checks.ObjectUtils;

import com.google.android.gms.internal.ads.fl;
import com.google.android.gms.internal.ads.mv;
import com.google.android.gms.internal.ads.v11;
import com.google.android.gms.internal.mlkit_vision_face_bundled.xf_2;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.mlkit.common.MlKitException;
import com.galmebex.econdailyplus.ArticlePage;
import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.ContentPageCallback;
import com.galmebex.econdailyplus.ContentPageListener;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.MainActivityListener;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.api.ApiWaitingStatus;
import com.galmebex.econdailyplus.velnezo.VelneZoFragment;
import com.galmebex.econdailyplus.util.MyCustomWebview;

import concurrent.SerialExecutor;

import feed.FeedController;
import feed.FeedLoader;

import futures.ResultFuture;

import history.HistoryArticleScreen;

import iab.IabFragment;

import mlcommon.BackgroundExecutor;
import mlcommon.ModelHandle;
import mlcommon.TrackedReference;

import options.DetectorConfig;

import profile.ProfileFragment;

import recreate.ActivityRecreation;
import recreate.RecreationCallbacks;

import scheduling.WorkScheduler;

import screen.BackgroundHost;
import screen.BackgroundLoader;

import threading.PolicyThreadFactory;

import video.PlaylistVideoPage;

import web.WebPageLoadTask;

import work.WorkLogger;
import work.WorkResult;

import workrun.WorkerRunner;

import workspec.WorkEntry;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable whose behaviour is selected by {@code kind}; {@code payload} and {@code context}
 * carry the objects that the selected task works on.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch of run() and toString(), and is fixed by the constructor.
     */
    public final int kind;
    /**
     * Input of the job; for kind 9 it holds the queued runnable now executing, or null between
     * runnables, which toString reports.
     */
    public Object payload;
    /**
     * Collaborator that receives the outcome, such as the dispatcher, relay, executor, screen or
     * fragment.
     */
    public final Object context;

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 applies the continuation to the finished task and succeeds taskSource with
            // its return value, or cancels or fails it instead.
            case 0: {
                PendingTask result = (PendingTask) this.payload;
                // A canceled source task cancels the dependent task without calling the
                // continuation at all.
                if (((CompletableTask) result).canceled) {
                   ((ContinuationDispatcher) this.context).taskSource.cancel();
                   return;
                }
                Object then;
                try {
                    then =  ((ContinuationDispatcher) this.context).source.apply(result);
                } catch (RuntimeExecutionException e) {
                    // A RuntimeExecutionException is unwrapped when its cause is an Exception, so
                    // taskSource fails with the original error; otherwise the wrapper itself is
                    // used.
                    if (e.getCause() instanceof Exception) {
                       ((ContinuationDispatcher) this.context).taskSource.fail((Exception) e.getCause());
                        return;
                    } else {
                       ((ContinuationDispatcher) this.context).taskSource.fail(e);
                        return;
                    }
                } catch (Exception e2) {
                   ((ContinuationDispatcher) this.context).taskSource.fail(e2);
                    return;
                }
                ((ContinuationDispatcher) this.context).taskSource.succeed(then);
                return;
            }
            // Kind 1 expects the continuation to return another task, whose outcome becomes the
            // dependent task's outcome through the dispatcher's listener callbacks.
            case 1: {
                ContinuationDispatcher c = (ContinuationDispatcher) this.context;
                PendingTask then;
                try {
                   then = (PendingTask) c.source.apply((PendingTask) this.payload);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        c.taskSource.fail((Exception) e.getCause());
                        return;
                    }
                    c.taskSource.fail(e);
                    return;
                } catch (Exception e2) {
                    c.taskSource.fail(e2);
                    return;
                }
                // A null task cannot be listened to, so the dependent task fails with a
                // NullPointerException through onFailure instead.
                if (then == null) {
                    c.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    then.addSuccessListener(DispatchExecutors.direct, c);
                    then.addFailureListener(DispatchExecutors.direct, c);
                    then.addCancelListener(DispatchExecutors.direct, c);
                }
                return;
            }
            // Kinds 2 to 4 read the listener in secondary and call it while holding the lock on
            // primary; a null listener is skipped without error.
            case 2: {
                ListenerRelay c = (ListenerRelay) this.context;
                synchronized (c.primary) {
                    CompleteListener listener = (CompleteListener) c.secondary;
                    if (listener != null) {
                        listener.onComplete((PendingTask) this.payload);
                    }
                }
                return;
            }
            case 3: {
                ListenerRelay c = (ListenerRelay) this.context;
                synchronized (c.primary) {
                    FailureListener listener = (FailureListener) c.secondary;
                    if (listener != null) {
                        // checkNotNull rejects a missing error before the failure listener sees
                        // it.
                        Exception error = ((PendingTask) this.payload).getError();
                        ObjectUtils.checkNotNull(error);
                       listener.onFailure(error);
                    }
                }
                return;
            }
            case 4: {
                ListenerRelay c = (ListenerRelay) this.context;
                synchronized (c.primary) {
                    SuccessListener listener = (SuccessListener) c.secondary;
                    if (listener != null) {
                        listener.onSuccess(((PendingTask) this.payload).getValue());
                    }
                }
                return;
            }
            // Kind 5 transforms the task's value into a new task and chains on it as kind 1 does,
            // but reports through the relay's own callbacks.
            case 5: {
                ListenerRelay c = (ListenerRelay) this.context;
                CompletableTask then;
                try {
                    then = ((SuccessTransform) c.primary).transform(((PendingTask) this.payload).getValue());
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        c.onFailure((Exception) e.getCause());
                        return;
                    }
                    c.onFailure(e);
                    return;
                } catch (CancellationException e2) {
                    // Unlike kinds 0 and 1, a CancellationException from the transform cancels the
                    // result instead of failing it.
                    c.onCancel();
                    return;
                } catch (Exception e3) {
                    c.onFailure(e3);
                    return;
                }
                if (then == null) {
                    c.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                then.addSuccessListener(DispatchExecutors.direct, c);
                then.addFailureListener(DispatchExecutors.direct, c);
                then.addCancelListener(DispatchExecutors.direct, c);
                return;
            }
            // Kind 6 runs the Callable and settles the task with its result; a Throwable that is
            // not an Exception is wrapped in a RuntimeException so fail receives an Exception.
            case 6: {
                CompletableTask c = (CompletableTask) this.payload;
                try {
                    Object obj = ((Callable) this.context).call();
                    c.succeed(obj);
                } catch (Exception e) {
                    c.fail(e);
                } catch (Throwable e) {
                    c.fail(new RuntimeException(e));
                }
                return;
            }
            // Kind 7 wraps a thread's runnable; when the factory asks for strict mode, network
            // access on this thread triggers StrictMode's penaltyDeath.
            case 7: {
                PolicyThreadFactory c = (PolicyThreadFactory) this.context;
                if (c.strictMode) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable th) {
                    c.handler.getClass();
                }
                return;
            }
            // Kind 8 installs the loaded bitmap as the host window's background drawable.
            case 8:
                ((BackgroundHost) ((BackgroundLoader) this.payload).owner).host.getWindow().setBackgroundDrawable((BitmapDrawable) this.context);
                return;
            // Kind 9 is the serial executor worker. If an Error escapes the drain, state is put
            // back to 1 (IDLE) under the queue lock before rethrowing, so a later drainQueue does
            // not find RUNNING (4) and return at once.
            case 9:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((SerialExecutor) this.context).queue) {
                        ((SerialExecutor) this.context).state = 1;
                    }
                    throw e;
                }
            // Kind 10 loads the ad preference snapshot; see readAdSettings.
            case 10:
                readAdSettings();
                return;
            // Kind 11 passes the string result to the fragment's back-to-member callback, and does
            // nothing when none is set.
            case 11: {
                ContentPageListener listener = (ContentPageListener) ((ContentPageCallback) this.context).listener;
                String str = (String) this.payload;
                if (ContenMainPageFragment.getBackToMember(listener.fragment) != null) {
                    ContenMainPageFragment.getBackToMember(listener.fragment).onResult(str);
                    return;
                }
                return;
            }
            // Kind 12 shows the profile container, then builds a fragment transaction on the
            // support manager with the slide animations, the container id, the ProfileFragment and
            // its class name as tag.
            case 12: {
                MainActivity mainActivity = (MainActivity) this.payload;
                mainActivity.findViewById(R.id.flProfilePage).setVisibility(0);
                FragmentManager fragmentManager = ((MainActivity) this.payload).getSupportFragmentManager();
                fragmentManager.getClass();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                transaction.f(R.anim.slide_right_to_left, R.anim.nomove);
                transaction.e(R.id.flProfilePage, (ProfileFragment) this.context, ProfileFragment.class.getName());
                transaction.j(true, true);
                return;
            }
            // Kind 13 renders the article from entity.body only while contentView exists. A
            // missing key throws JSONException, which shows the error view and leaves the content
            // view's visibility as it was.
            case 13: {
                JSONObject jSONObject = (JSONObject) this.payload;
                ArticlePage c = (ArticlePage) this.context;
                String str2 = "";
                try {
                    jSONObject.getJSONObject("entity").getString("body");
                    String message = jSONObject.getJSONObject("entity").getString("body");
                    str2 = message;
                    if (c.contentView != null) {
                        c.renderArticle(jSONObject, str2, true, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    c.errorView.setVisibility(View.VISIBLE);
                    return;
                }
                if (c.contentView != null) {
                    c.contentView.setVisibility(View.VISIBLE);
                }
                c.errorView.setVisibility(View.GONE);
                return;
            }
            // Kind 14 handles the API reply string. Null or empty input does nothing, and a reply
            // whose success is true reinitialises the activity and opens originalUrl.
            case 14: {
                String str2 = (String) this.payload;
                MainActivityListener c = (MainActivityListener) this.context;
                if (str2 != null) {
                    try {
                        if (!str2.isEmpty()) {
                            JSONObject jSONObject = new JSONObject(str2);
                            if (jSONObject.getBoolean("success")) {
                                c.activity.hideRequested = true;
                                c.activity.iabQuestionHidden = false;
                                c.activity.initAll();
                                String string = jSONObject.getString("originalUrl");
                                c.activity.openUrl(string, true, false, true);
                                c.activity.apiWaitingStatus =  ApiWaitingStatus.FINISHED;
                                // A non-member whose previous API status was also FINISHED is
                                // offered the prompt; the catch repeats this, so a malformed reply
                                // still ends the wait.
                                if (!MainActivity.isMember && c.activity.previousApiStatus == ApiWaitingStatus.FINISHED) {
                                    c.activity.tryShowPrompt();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                       c.activity.apiWaitingStatus = ApiWaitingStatus.FINISHED;
                        if (!MainActivity.isMember && (c.activity.previousApiStatus == ApiWaitingStatus.FINISHED)) {
                            c.activity.tryShowPrompt();
                        }
                        e.toString();
                    }
                }
                return;
            }
            // Kind 15 reveals the view, removes its click listener and plays the animation if one
            // is given; a null view is ignored and failures are only printed.
            case 15: {
                View view = (View) this.payload;
                if (view != null) {
                    try {
                        view.setVisibility(View.VISIBLE);
                        view.setOnClickListener((View.OnClickListener) null);
                        Animation animation = (Animation) this.context;
                        if (animation != null) {
                            view.startAnimation(animation);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            // Kind 16 builds a transaction on the activity's fragment manager with the exit
            // animation, targeting the IabFragment.
            case 16: {
                FragmentManager fragmentManager = ((MainActivity) this.context).getSupportFragmentManager();
                fragmentManager.getClass();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                transaction.f(R.anim.nomove, R.anim.translate_out_to_right);
                transaction.o((IabFragment) this.payload);
                transaction.j(true, true);
                return;
            }
            // Kind 17 binds the prepared view only while the fragment is still added and has an
            // activity, context and root view, so a job that arrives after detachment does
            // nothing.
            case 17: {
                View view = (View) this.payload;
                VelneZoFragment c = (VelneZoFragment) this.context;
                if (c.isAdded() && c.getActivity() != null && c.getContext() != null && c.getView() != null) {
                    c.bindView(view);
                    VelneZoFragment.applyLayout(c, view);
                    c.pendingView = null;
                    c.setReady(true);
                    return;
                }
                return;
            }
            // Kind 18 tells the feed controller that the loader has finished.
            case 18:
                ((FeedController) this.context).onFeedLoaded((FeedLoader) this.payload);
                return;
            // Kind 19 stores context as the recreation callbacks' token.
            case 19:
                ((RecreationCallbacks) this.payload).token = this.context;
                return;
           // Kind 20 unregisters the recreation callbacks from the application.
           case 20:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.context);
                return;
            // Kind 21 stops an activity reflectively on the thread object in payload, preferring
            // the method that also takes a reason string.
            case 21: {
                Object obj = this.context;
                Object thread = this.payload;
                try {
                    Method method = ActivityRecreation.stopWithReasonMethod;
                    if (method != null) {
                        method.invoke(thread, obj, false, "AppCompat recreation");
                    } else {
                        ActivityRecreation.stopMethod.invoke(thread, obj, false);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; every other failure of the reflective call is swallowed.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable e) {
                }
                return;
            }
            // Kind 22 collects the worker's result future. A null result is only logged, a
            // non-null one is stored in runner.result, and cancellation or execution errors are
            // logged.
            case 22: {
                WorkerRunner runner = (WorkerRunner) this.context;
                try {
                    try {
                        WorkResult loadResult = (WorkResult) ((ResultFuture) this.payload).get();
                        if (loadResult == null) {
                            WorkLogger logger = WorkLogger.get();
                            int i = WorkerRunner.logTag;
                            String str3 = runner.spec.workerClassName;
                           logger.warn();
                        } else {
                            WorkLogger logger = WorkLogger.get();
                            int i2 = WorkerRunner.logTag;
                            String.format("%s returned a %s result.", runner.spec.workerClassName, loadResult);
                            logger.debug();
                            runner.result = loadResult;
                        }
                    } catch (CancellationException exception) {
                        WorkLogger logger = WorkLogger.get();
                        int i3 = WorkerRunner.logTag;
                        logger.info(exception);
                    } catch (InterruptedException | ExecutionException exception2) {
                        WorkLogger logger = WorkLogger.get();
                        int i4 = WorkerRunner.logTag;
                        logger.error(exception2);
                    }
                } finally {
                    // The finally block means onWorkFinished runs after every outcome, including
                    // the exceptions caught above.
                    runner.onWorkFinished();
                }
                return;
            }
            // Kind 23 loads the playlist page into the web view, choosing the final argument from
            // the page's member-only flag and the login state.
            case 23: {
                JSONObject jSONObject = (JSONObject) this.payload;
                boolean isLoggedIn = MainActivity.isLoggedIn();
                MyCustomWebview webview = (MyCustomWebview) ((WebPageLoadTask) this.context).primary;
                ProgressBar progressBar = (ProgressBar) ((WebPageLoadTask) this.context).secondary;
                PlaylistVideoPage fraPlayListVideoPlayPage = (PlaylistVideoPage) ((WebPageLoadTask) this.context).extra;
                // A member-only page ("1") seen by a logged-out user passes false; every other
                // combination passes true.
                if (fraPlayListVideoPlayPage.memberOnly.equals("1") && !isLoggedIn) {
                    fraPlayListVideoPlayPage.loadWebContent(progressBar, webview, jSONObject, false);
                    return;
                } else {
                   fraPlayListVideoPlayPage.loadWebContent(progressBar, webview, jSONObject, true);
                    return;
                }
            }
            // Kind 24 hands the single work entry to the scheduler's target as a one-element
            // array.
            case 24: {
                WorkLogger logger = WorkLogger.get();
                int tag = WorkScheduler.logTag;
                WorkEntry[] entries = {(WorkEntry) this.payload};
               logger.debug();
                ((WorkScheduler) this.context).target.schedule(entries);
                return;

            }
            // Kind 25 aggregates face detection latencies. For each option key it turns the stored
            // samples into summary stats and posts one event, then removes the event's entry from
            // latencyStats so the same samples are not processed again.
            case 25: {
                InferenceLogger snapshot = (InferenceLogger) this.payload;
                EventName model = EventName.AGGREGATED_ON_DEVICE_FACE_DETECTION;
                final SignerAdapter adapter = (SignerAdapter) this.context;
                HashMap modelStats = snapshot.latencyStats;
                GroupedSamples counter = (GroupedSamples) modelStats.get(model);
                if (counter != null) {
                    SampleMap raw = counter.map;
                    SampleKeySet keys = counter.keys;
                    // The key view is created on first use and cached on the counter.
                    if (keys == null) {
                        keys = new SampleKeySet(counter, raw);
                        counter.keys = keys;
                    }
                    for (final Object o : keys) {
                        Collection<Long> samples = (Collection<Long>) raw.get(o);
                        // A key with no sample collection gets an empty list.
                        if (samples == null) {
                            samples = new ArrayList(3);
                        }
                        final List sampleList = (List) samples;
                        // Copying into a new ArrayList means sorting does not reorder the stored
                        // samples; the wrapper type depends on whether the list supports random
                        // access.
                        final ArrayList<Long> latencies = new ArrayList<Long>((sampleList instanceof RandomAccess) ? new RandomAccessSamples(counter, o, sampleList, null) : new v11(counter, o, sampleList, null));
                        Collections.sort(latencies);
                        final LatencyStatsBuilder latencyDetails = new LatencyStatsBuilder();
                        long totalMsFinal = 0;
                        final Iterator<Long> iterator = latencies.iterator();
                        while (iterator.hasNext()) {
                            final long longValue = iterator.next();
                            totalMsFinal += longValue;
                        }
                        // Each stat is masked with Long.MAX_VALUE to clear the sign bit. For
                        // example, samples 10, 20 and 30 sum to 60 and give an average of 20;
                        // percentiles 100 and 0 are stored as max and min.
                        latencyDetails.average = ((long)(totalMsFinal / latencies.size())) & Long.MAX_VALUE;
                        latencyDetails.max = (InferenceLogger.percentile(latencies, 100.0) & Long.MAX_VALUE);
                        latencyDetails.p75 = (InferenceLogger.percentile(latencies, 75.0) & Long.MAX_VALUE);
                        latencyDetails.median = (InferenceLogger.percentile(latencies, 50.0) & Long.MAX_VALUE);
                        latencyDetails.p25 = (InferenceLogger.percentile(latencies, 25.0) & Long.MAX_VALUE);
                        latencyDetails.min = (InferenceLogger.percentile(latencies, 0.0) & Long.MAX_VALUE);
                        final LatencyStats metricsExtension = new LatencyStats(latencyDetails);
                        final int count = latencies.size();
                        final DetectorConfig settings = (DetectorConfig) adapter.target;

                        final DetectorOptions modelType = (DetectorOptions) o;
                        final WebPageLoadTask builder = new WebPageLoadTask();
                        ModelLibraryType ty;
                        // The library type records whether the detector configuration uses the
                        // thick model.
                        if (settings.useThickModel) {
                            ty = ModelLibraryType.TYPE_THICK;
                        } else {
                            ty = ModelLibraryType.TYPE_THIN;
                        }
                        builder.secondary = ty;
                        final StatsEventBuilder genericInfoBuilder = new StatsEventBuilder(17, false);
                        // The count is masked with Integer.MAX_VALUE so it is never negative.
                        genericInfoBuilder.count = (count & Integer.MAX_VALUE);
                        genericInfoBuilder.options = modelType;
                        genericInfoBuilder.latency = metricsExtension;
                        builder.extra = new OnDeviceStats(genericInfoBuilder);
                        final a0_2 metrics = new a0_2(builder, 0);
                        final String appId = snapshot.getIdentifier();
                        // Logging runs on the background executor, one job per option key.
                        BackgroundExecutor.INSTANCE.execute(new xf_2(snapshot, metrics, model, appId, 4));
                    }
                    modelStats.remove(model);
                }
                return;
            }

            // Kind 26 blocks on the reference queue while the tracked set is non-empty. A dequeued
            // reference is cleared only if it was still in its registry, and interrupts are
            // ignored so the loop keeps waiting.
            case 26: {
                ReferenceQueue referenceQueue = (ReferenceQueue) this.payload;
                while (!((Set) this.context).isEmpty()) {
                    try {
                        TrackedReference remove = (TrackedReference) referenceQueue.remove();
                        if (remove.registry.remove(remove)) {
                            remove.clear();
                            remove.cleanup.getClass();
                        }
                    } catch (InterruptedException e) {
                    }
                }
                return;
            }
            // Kind 27 runs an ML Kit callable and reports its result. An MlKitException is passed
            // on unchanged, and any other Exception is wrapped in one with code 13.
            case 27: {
                Callable callable = (Callable) this.payload;
                EventTypeMap c = (EventTypeMap) this.context;
                Object call;
                try {
                    call = callable.call();
                } catch (MlKitException e2) {
                    c.reportError(e2);
                    return;
                } catch (Exception e3) {
                   c.reportError(new MlKitException(13, e3, "Internal error has occurred when executing ML Kit tasks"));
                    return;
                }
                c.reportResult(call);
                return;
            }
            // Kind 28 drops one reference to the model, and the count must not go below zero. For
            // example, a count of 2 becomes 1 and keeps the model, while 1 becomes 0, which
            // releases it and marks it unloaded.
            case 28: {
                ModelHandle c = (ModelHandle) this.payload;
                EventTypeMap mediatorLiveData = (EventTypeMap) this.context;
                int decrementAndGet = c.refCount.decrementAndGet();
                ObjectUtils.checkState(decrementAndGet >= 0);
                if (decrementAndGet == 0) {
                     c.release();
                     c.loaded.set(false);
                }
                // Both caches are cleared on every call, whether or not the model was released,
                // before null is reported.
                ModelCache.entries.clear();
                ResultCache.entries.clear();
                mediatorLiveData.reportResult(null);
                return;
            }
            // Any other kind runs the runnable as the screen's only active runner; the state check
            // fails if another thread already holds runningThread.
            default: {
                HistoryArticleScreen screen = (HistoryArticleScreen) this.payload;
                ObjectUtils.checkState(((AtomicReference) screen.runningThread).getAndSet(Thread.currentThread()) == null);
                Runnable runnable = (Runnable) this.context;
                try {
                    runnable.run();
                } catch (Throwable th2) {
                    // The slot is cleared and pending work drained on both normal and failing
                    // exits; a failure during that cleanup is attached as suppressed to the
                    // original error.
                    try {
                        ((AtomicReference) screen.runningThread).set(null);
                        screen.drainPending();
                    } catch (Throwable th3) {
                        th2.addSuppressed(th3);
                    }
                    throw th2;
                }
                ((AtomicReference) screen.runningThread).set(null);
                screen.drainPending();
                return;
            }
        }
    }


    /**
     * Runs queued runnables one at a time until the queue is empty. The first pass claims the
     * executor by setting state 4 (RUNNING) and bumping generation, or returns at once if state is
     * already 4. Each runnable is polled under the queue lock but run outside it, so submitters
     * are not blocked while it executes.
     */
    public void drainQueue() {
        boolean isInterrupted = false;
        try {
            boolean markedRunning = false;
            while (true) {
                synchronized (((SerialExecutor) this.context).queue) {
                    if (!markedRunning) {
                        if (((SerialExecutor) this.context).state != 4) {
                            ((SerialExecutor) this.context).generation++;
                            markedRunning = true;
                            ((SerialExecutor) this.context).state = 4;
                        } else {
                            return;
                        }
                    }
                    Runnable poll = (Runnable) ((SerialExecutor) this.context).queue.poll();
                    this.payload = poll;
                    // An empty queue sets state back to 1 (IDLE) while the lock is still held, so
                    // submitters see the empty poll and the state change together.
                    if (poll == null) {
                        ((SerialExecutor) this.context).state = 1;
                        if (isInterrupted) {
                            Thread.currentThread().interrupt();
                            return;
                        }
                        return;
                    }
                }
                // The interrupt flag is cleared before each runnable so one task's interrupt does
                // not reach the next; the flag is restored on the thread when the drain ends.
                isInterrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                    this.payload = null;
                } catch (RuntimeException e) {
                    Logger logger = SerialExecutor.logger;
                    Level level = Level.SEVERE;
                    logger.log(level, "Exception while executing runnable " + ((Runnable) this.payload), e);
                    this.payload = null;
                } catch (Throwable th) {
                    this.payload = null;
                    throw th;
                }
            }
        } catch (Throwable e) {
            if (isInterrupted) {
                Thread.currentThread().interrupt();
            }
            throw e;
        }
    }


    /**
     * Loads the ad preference snapshot from the "admob" SharedPreferences into prefs while holding
     * prefs.lock; each field keeps its current value as the default when its key is absent. The
     * app settings pair is reset to empty when fl.g.r() and the client config's enabled flag are
     * both true, and is read from storage otherwise. onPreferencesLoaded runs last inside the
     * lock, and any Throwable goes to the shared error reporter.
     */
    private final void readAdSettings() {
        AdSharedPreferences prefs = (AdSharedPreferences) this.payload;
        SharedPreferences sharedPreferences = ((Context) this.context).getSharedPreferences("admob", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        try {
            synchronized (prefs.lock) {
                prefs.preferences = sharedPreferences;
                prefs.editor = edit;
                NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                prefs.useHttps = prefs.preferences.getBoolean("use_https", prefs.useHttps);
               prefs.contentUrlOptedOut = prefs.preferences.getBoolean("content_url_opted_out", prefs.contentUrlOptedOut);
               prefs.contentUrlHashes = prefs.preferences.getString("content_url_hashes", prefs.contentUrlHashes);
               prefs.gadIdless = prefs.preferences.getBoolean("gad_idless", prefs.gadIdless);
               prefs.contentVerticalOptedOut = prefs.preferences.getBoolean("content_vertical_opted_out", prefs.contentVerticalOptedOut);
               prefs.contentVerticalHashes = prefs.preferences.getString("content_vertical_hashes", prefs.contentVerticalHashes);
               prefs.versionCode = prefs.preferences.getInt("version_code", prefs.versionCode);
                if (((Boolean) fl.g.r()).booleanValue() && AdClientConfig.instance.flags.enabled) {
                    prefs.appSettings = new mv(0L, "");
                } else {
                   String settingsJson = prefs.preferences.getString("app_settings_json", prefs.appSettings.e);
                   long lastUpdateMs = prefs.preferences.getLong("app_settings_last_update_ms", prefs.appSettings.f);
                   prefs.appSettings = new mv(lastUpdateMs, settingsJson);
                }
               prefs.appLastBackgroundTimeMs = prefs.preferences.getLong("app_last_background_time_ms", prefs.appLastBackgroundTimeMs);
               prefs.requestInSessionCount = prefs.preferences.getInt("request_in_session_count", prefs.requestInSessionCount);
               prefs.firstAdRequestTimeMs = prefs.preferences.getLong("first_ad_req_time_ms", prefs.firstAdRequestTimeMs);
               prefs.neverPoolSlots = prefs.preferences.getStringSet("never_pool_slots", prefs.neverPoolSlots);
               prefs.displayCutout = prefs.preferences.getString("display_cutout", prefs.displayCutout);
               prefs.appMeasurementNpa = prefs.preferences.getInt("app_measurement_npa", prefs.appMeasurementNpa);
               prefs.sdAppMeasureNpa = prefs.preferences.getInt("sd_app_measure_npa", prefs.sdAppMeasureNpa);
               prefs.sdAppMeasureNpaTimestamp = prefs.preferences.getLong("sd_app_measure_npa_ts", prefs.sdAppMeasureNpaTimestamp);
               prefs.inspectorInfo = prefs.preferences.getString("inspector_info", prefs.inspectorInfo);
               prefs.linkedDevice = prefs.preferences.getBoolean("linked_device", prefs.linkedDevice);
               prefs.linkedAdUnit = prefs.preferences.getString("linked_ad_unit", prefs.linkedAdUnit);
               prefs.inspectorUiStorage = prefs.preferences.getString("inspector_ui_storage", prefs.inspectorUiStorage);
               prefs.tcString = prefs.preferences.getString("IABTCF_TCString", prefs.tcString);
               prefs.hasConsentForCookies = prefs.preferences.getInt("gad_has_consent_for_cookies", prefs.hasConsentForCookies);
               prefs.installReferrerReported = prefs.preferences.getBoolean("is_install_referrer_reported", prefs.installReferrerReported);
               prefs.totalInflightAdLimit = prefs.preferences.getInt("total_inflight_ad_limit", prefs.totalInflightAdLimit);
               prefs.defaultQueueCapacity = prefs.preferences.getInt("default_queue_capacity", prefs.defaultQueueCapacity);
                // A malformed native_advanced_settings string leaves that field as it was.
                try {
                   prefs.nativeAdvancedSettings = new JSONObject(prefs.preferences.getString("native_advanced_settings", "{}"));
                } catch (JSONException unused) {
                }
               prefs.onPreferencesLoaded();
            }
        } catch (Throwable th) {
           AppContext.shared.errorReporter.report("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", th);
           LogHelper2.isLoggable();
        }
    }


    /**
     * Kind 9 reports the running runnable, or, between runnables, the executor state: 1 IDLE, 2
     * QUEUING, 3 QUEUED, 4 RUNNING, and null for anything else. Other kinds use Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 9:
                Runnable runnable = (Runnable) this.payload;
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");
                int i = ((SerialExecutor) this.context).state;
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            sb.append(i != 4 ? "null" : "RUNNING");
                        } else {
                            sb.append("QUEUED");
                        }
                    } else {
                        sb.append("QUEUING");
                    }
                } else {
                    sb.append("IDLE");
                }
                sb.append("}");
                return sb.toString();
        }
        return super.toString();
    }

    /**
     * The boolean argument is not stored.
     */
    public TaskRunnable(int kind, Object payload, Object context, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Context comes first here, matching the calls in ContinuationDispatcher.
     */
    public TaskRunnable(Object context, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Builds the kind 9 worker; payload starts as null and is set by drainQueue.
     */
    public TaskRunnable(SerialExecutor serialExecutor) {
        this.kind = 9;
        this.context = serialExecutor;
    }

    /**
     * Builds the kind 22 job; the tag argument is not stored.
     */
    public TaskRunnable(WorkerRunner runner, ResultFuture future, String tag) {
        this.kind = 22;
        this.context = runner;
        this.payload = future;
    }

}

/*
 * One class implements many single-method callback interfaces. The constructor's kind and target
 * choose which body runs and what target is cast to, so each instance serves one purpose. The
 * branches cover window insets, campaign trigger names and test-device flags, an open chat terms
 * agreement request, reflective instance creation, OkHttp event listener creation, committing rich
 * input content, SQLite event-store upkeep, scroll-driven audio bar animation and task completion.
 * Methods with no kind switch cast target to one fixed type. A target whose type does not fit the
 * running body throws ClassCastException when the callback fires.
 */
package iab;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.google.android.gms.internal.ads.vq_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.ei_2;

import apiresult.FetchResult;

import app.audio.player.AudioPlayerManager;
import app.core.ScheduleCallback;
import app.core.SharedPreferencesStore;
import app.decode.UriUtils;
import app.decode.UtilityKt;
import app.dispatch.CompletedTask;
import app.dispatch.CompletionListener;
import app.dispatch.SuccessHandler;
import app.dispatch.TaskHandle;
import app.dispatch.TaskUtils;

import auth2.LineApiSession;
import auth2.TokenCallback;

import campaigncontent.CampaignMessage;

import campaigns.CampaignResponse;

import construct.InstanceAllocator;
import construct.InstanceConstructor;

import errors.Failures;

import events.EventPayload;
import events.EventPriority;

import eventstore.EventStorage;
import eventstore.MetricsStore;
import eventstore.SqlEventStore;

import graphics.InsetValues;

import handlers.CursorCallback;

import inputcontent.InputContentWrapper;

import inputimpl.InputContentImpl;

import insetsync.InsetsDispatcher;
import insetsync.InsetsGroup;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import lineapi.OpenChatApi;

import linetoken.AccessTokenData;

import messaging.CampaignEventTracker;
import messaging.DeferredValueHolder;
import messaging.DismissCallback;

import metrics.ClientMetricsData;
import metrics.DropReason;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

import provider.CacheProvider;
import provider.ProviderSource;

import reactive.ValueConsumer;

import records.RecordSupport;

import reflect.ReflectionUtils;

import results.CachedResult;

import scheduling.UploadScheduler;

import support.MetricsBuilder;
import support.PendingCall;
import support.WakefulIntentHelper;

import sync.GuardedWork;

import transport.EventChannel;
import transport.TransportTarget;

import triggers.TriggerCondition;

import viewcompat.ContentInfoBuilder;
import viewcompat.ContentInfoBuilderApi31;
import viewcompat.ContentInfoBuilderCompat;
import viewcompat.ViewSupport;
import viewcompat.WindowInsetsImpl;
import viewcompat.WindowInsetsListener;
import viewcompat.WindowInsetsWrapper;

public final class TaskDispatcher implements NestedScrollView.OnScrollChangeListener, TokenCallback, ValueConsumer, CacheProvider, SuccessHandler, GuardedWork, EventListener.Factory, WindowInsetsListener, FileDownloadTask.Callback, CompletionListener, InstanceConstructor {
    /**
     * Its type depends on kind; each method casts it to the type its branch needs.
     */
    public final Object target;
    // selects which callback body runs for the shared interfaces
    public final int kind;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores the accepted value and passes target, cast to CachedResult, to TaskUtils.forResult.
     */
    @Override
    public TaskHandle onAccepted(Object value) {
        return TaskUtils.forResult((CachedResult) target);
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        switch (this.kind) {
            // Combines the two inset types 519 and 64 with InsetValues.max, once as currently
            // visible and once ignoring visibility. Only when either result differs from the
            // values stored on the dispatcher are they saved and the groups walked, from last to
            // first.
            case 14: {
                InsetsDispatcher dispatcher = (InsetsDispatcher) this.target;
                ArrayList groups = dispatcher.groups;
                WindowInsetsImpl impl = insets.impl;
                InsetValues systemInsets = InsetValues.max(impl.getInsets(519), impl.getInsets(64));
                InsetValues ignoringVisibility = InsetValues.max(impl.getInsetsIgnoringVisibility(519),
                        impl.getInsetsIgnoringVisibility(64));
                if (!systemInsets.equals(dispatcher.insets) || !ignoringVisibility.equals(dispatcher.insetsIgnoringVisibility)) {
                    dispatcher.insets = systemInsets;
                    dispatcher.insetsIgnoringVisibility = ignoringVisibility;
                    for (int index = groups.size() - 1; index >= 0; index--) {
                        ArrayList entries = ((InsetsGroup) groups.get(index)).entries;
                        int last = entries.size() - 1;
                        // Any group with at least one entry ends the walk with the exception from
                        // Failures.atIndex for its last index.
                        if (last >= 0) {
                            throw Failures.atIndex(last, entries);
                        }
                    }
                }
                // Both branches return the insets they received.
                return insets;
            }
            default: {
                // Copies the four sides of inset type 519 onto the target view's margins. Layout
                // params without margin support are logged and left unchanged.
                View targetView = (View) this.target;
                InsetValues barInsets = insets.impl.getInsets(519);
                int left = barInsets.left;
                int top = barInsets.top;
                int right = barInsets.right;
                int bottom = barInsets.bottom;
                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    UtilityKt.logError("ViewX.setMargins(): para = " + layoutParams);
                    return insets;
                }
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(left, top, right, bottom);
                // Setting the mutated params back makes the view request a new layout with the new
                // margins.
                targetView.setLayoutParams(layoutParams);
                return insets;
            }
        }
    }

    @Override
    public void onAvailable(ProviderSource source) {
        // Stores the source's current value in the holder's value field.
        DeferredValueHolder holder = (DeferredValueHolder) this.target;
        holder.value = source.get();
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 2: {
                // Collects the non-empty event names of every trigger across every campaign
                // message into a set, so repeated names appear once, and passes the set to the
                // tracker's events listener.
                CampaignEventTracker tracker = (CampaignEventTracker) this.target;
                CampaignResponse response = (CampaignResponse) value;
                HashSet hashSet = new HashSet();
                Iterator it = response.getMessages().iterator();
                while (it.hasNext()) {
                    for (TriggerCondition condition : (Iterable<TriggerCondition>) ((CampaignMessage) it.next()).getTriggers()) {
                        // TextUtils.isEmpty treats null and "" alike, so triggers with either name
                        // are skipped.
                        if (!TextUtils.isEmpty(condition.getEvent().getName())) {
                            hashSet.add(condition.getEvent().getName());
                        }
                    }
                }
                hashSet.size();
                hashSet.toString();
                tracker.eventsListener.updateEventNames(hashSet);
                break;
            }
            default: {
                // Once field a is true, responses are ignored. While b is true, each response adds
                // one to c. At 5, b is cleared and fresh_install is stored as false. The first
                // test campaign found then sets a and stores test_device as true.
                vq_2 testDeviceState = (vq_2) this.target;
                CampaignResponse response2 = (CampaignResponse) value;
                SharedPreferencesStore preferences = (SharedPreferencesStore) testDeviceState.d;
                if (!testDeviceState.a) {
                    if (testDeviceState.b) {
                        // Example: c at 4 becomes 5, which meets the limit, so this response is
                        // the last one counted.
                        int count = testDeviceState.c + 1;
                        testDeviceState.c = count;
                        if (count >= 5) {
                            testDeviceState.b = false;
                            preferences.setBoolean("fresh_install", false);
                        }
                    }
                    Iterator it2 = response2.getMessages().iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        CampaignMessage message = (CampaignMessage) it2.next();
                        // Stops at the first test campaign; because a is now set, later responses
                        // skip this block.
                        if (message.isTestCampaign()) {
                            testDeviceState.a = true;
                            preferences.setBoolean("test_device", true);
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public FetchResult call(AccessTokenData token) {
        // Builds the URI from the API base with the segments openchat/v1 and terms/agreement. It
        // then issues a GET with headers built from the token, an empty map and the agreement
        // parser.
        OpenChatApi api = ((LineApiSession) target).apiClient;
        Uri uri = UriUtils.buildUri(api.baseUri, "openchat/v1", "terms/agreement");
        return api.httpClient.get(uri, OpenChatApi.buildHeaders(token), Collections.emptyMap(), OpenChatApi.agreementParser);
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            // Calls the no-argument constructor held in target. An InstantiationException is
            // wrapped with a description of the constructor. An InvocationTargetException is
            // unwrapped, so the exception thrown inside the constructor becomes the cause. An
            // IllegalAccessException gets a message about reflection access filters.
            case 20: {
                Constructor constructor = (Constructor) this.target;
                try {
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describeConstructor(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describeConstructor(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    RecordSupport recordSupport = ReflectionUtils.recordSupport;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
            }
            default: {
                // Any exception from InstanceAllocator is wrapped in a RuntimeException whose
                // message names the class.
                Class cls = (Class) this.target;
                try {
                    return InstanceAllocator.INSTANCE.newInstance(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            }
        }
    }

    @Override
    public EventListener create(Call call) {
        return _UtilJvmKt.b((EventListener) this.target, call);
    }

    /**
     * Wraps the bytes in an EventPayload with default priority and a null third argument, then
     * sends it on the EventChannel held in target.
     */
    public void sendBytes(byte[] bytes) {
        ((EventChannel) target).send(new EventPayload(bytes, EventPriority.DEFAULT, null), new ScheduleCallback(14));
    }

    /**
     * Turns committed input content into a receive-content request for the target view. If read
     * permission is requested on API 25 or higher, a failed request returns false. Otherwise the
     * content info goes into a copy of the extras, so the caller's bundle is not changed.
     */
    public boolean commitContent(InputContentWrapper inputContent, int flags, Bundle bundle) {
        androidx.appcompat.widget.y_2 view = (androidx.appcompat.widget.y_2) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // flag 1 asks for read permission on the content URI
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentImpl) inputContent.impl).requestPermission();
            } catch (Exception e) {
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentImpl) inputContent.impl).getInputContentInfo();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentImpl impl = (InputContentImpl) inputContent.impl;
        // The content URI and description form a single-item ClipData. API 31 and above use
        // ContentInfoBuilderApi31; lower levels use the compat builder. Both get the link URI and
        // extras.
        ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentInfoBuilder builder;
        if (sdkInt >= 31) {
            builder = new ContentInfoBuilderApi31(clipData, 2);
        } else {
            ContentInfoBuilderCompat compatBuilder = new ContentInfoBuilderCompat();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(bundle);
        // Returns true only when performReceiveContent returns null.
        return ViewSupport.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public Object execute() {
        int taskKind = this.kind;
        Object payload = this.target;
        switch (taskKind) {
            // Reads every row of log_event_dropped inside a transaction and folds it into the
            // metrics builder through CursorCallback. The resulting ClientMetricsData is returned.
            // endTransaction sits in finally, so a failure before setTransactionSuccessful rolls
            // back.
            case 7: {
                SqlEventStore store = (SqlEventStore) (MetricsStore) payload;
                int defaultSize = ClientMetricsData.defaultSize;
                MetricsBuilder metricsBuilder = new MetricsBuilder();
                metricsBuilder.window = null;
                metricsBuilder.sourceMetrics = new ArrayList();
                metricsBuilder.globalMetrics = null;
                metricsBuilder.appNamespace = "";
                HashMap map = new HashMap();
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    ClientMetricsData metrics = (ClientMetricsData) SqlEventStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new CursorCallback(store, map, metricsBuilder, 10));
                    database.setTransactionSuccessful();
                    return metrics;
                } finally {
                    database.endTransaction();
                }
            }
            case 8: {
                SqlEventStore store2 = (SqlEventStore) (EventStorage) payload;
                // Example: clock time 100000 and cleanUpAge 30000 give a cutoff of 70000. Events
                // with timestamp_ms below 70000 are counted per transport_name and recorded as
                // dropped with MESSAGE_TOO_OLD, then deleted in the same transaction. The count of
                // deleted rows is returned.
                long cutoff = store2.clock.getTime() - store2.config.cleanUpAge;
                SQLiteDatabase database2 = store2.getDatabase();
                database2.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    Cursor cursor = database2.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            store2.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        // The cursor is closed before the delete runs, even when recording throws.
                        cursor.close();
                    }
                    deleted = database2.delete("events", "timestamp_ms < ?", args);
                    database2.setTransactionSuccessful();
                } finally {
                    database2.endTransaction();
                }
                return deleted;
            }
            case 9: {
                // Clears all dropped-event counts and stores the current clock time as
                // last_metrics_upload_ms in one transaction. endTransaction runs on both the
                // success path and the failure path.
                SqlEventStore store3 = (SqlEventStore) (MetricsStore) ((com.google.android.gms.internal.consent_sdk.c_2) payload).i_2;
                SQLiteDatabase database3 = store3.getDatabase();
                database3.beginTransaction();
                try {
                    database3.compileStatement("DELETE FROM log_event_dropped").execute();
                    database3.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store3.clock.getTime()).execute();
                    database3.setTransactionSuccessful();
                    database3.endTransaction();
                    return null;
                } catch (Throwable th) {
                    database3.endTransaction();
                    throw th;
                }
            }
            default: {
                // The transport targets returned by a DismissCallback run inside a transaction on
                // the store in field b. Each is scheduled through the scheduler in field c with
                // arguments 1 and false.
                ei_2 uploadTask = (ei_2) payload;
                for (TransportTarget transportTarget : (Iterable<TransportTarget>) ((SqlEventStore) (EventStorage) uploadTask.b).inTransaction(new DismissCallback(25))) {
                    ((UploadScheduler) uploadTask.c).schedule(transportTarget, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only the vertical offset reaches the audio player bar animation; the context comes from
        // requireContext on the ShareHomeScreen target.
        AudioPlayerManager.getInstance(((ShareHomeScreen) this.target).requireContext()).animateBarOnScroll(scrollY);
    }

    @Override
    public void onComplete(File modelFile) {
        ((ModelManager.TaskHandler.Companion) null).b((List) target, modelFile);
    }

    @Override
    public void onComplete(CompletedTask task) {
        // Kind 17 completes the wakeful intent held in target. Kind 18 sets a null result on the
        // pending call's completion. Any other kind cancels the ScheduledFuture without
        // interrupting it if it is running.
        switch (this.kind) {
            case 17: {
                Intent intent = (Intent) this.target;
                WakefulIntentHelper.completeIntent(intent);
                break;
            }
            case 18: {
                ((PendingCall) this.target).completion.setResult(null);
                break;
            }
            default: {
                ((ScheduledFuture) this.target).cancel(false);
                break;
            }
        }
    }
}

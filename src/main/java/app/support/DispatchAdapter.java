package app.support;

import analytics.EventLogger;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.BitmapDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.Xml;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.datastore.preferences.protobuf.f1_2;
import androidx.fragment.app.k1_2;
import androidx.lifecycle.j1_2;
import androidx.lifecycle.n0_2;
import androidx.room.e0_2;
import androidx.room.i0_2;

import api.ApiClient;

import app.core.BitmapEncoder;
import app.core.BitmapResource;
import app.core.SignerAdapter;
import app.decode.VarianceMapper;
import app.dispatch.ArticleListener;
import app.dispatch.PendingTask;
import app.dispatch.ResultContinuation;
import app.dispatch.TaskResults;
import app.dispatch.TaskSource;
import app.dispatch2.DispatchHolder;
import app.encoding.SearchListener;
import app.handlers.AdHelper;
import app.handlers.RequestTask;
import app.handlers.SafeHandler;
import app.news.feed.AnimationHelper;
import app.solnotec.SolnoTecContentFragment;
import app.tts.PlayerHolder;
import app.tts.ResponseCallback;
import app.tts.TtsPlayerController;

import availability.AvailabilityChecker;

import breadcrumbs.BreadcrumbReceiver;

import callbacks.ResultListener;

import capture.CaptureConstructor;
import capture.StubCapturedType;

import checker.CaptureKind;
import checker.EqualityAxioms;
import checker.FavoriteHomeScreen;
import checker.Substitution;
import checker.TypeContext;
import checker.TypeOps;

import checks.ValueChecks;

import collections.CollectionUtils;
import collections.ListUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.galmebex.econdailyplus.OfflineFeedThread;
import com.galmebex.econdailyplus.helper.PushTopics;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ve_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.ef_2;
import com.galmebex.econdailyplus.helper.Toasts;
import com.galmebex.econdailyplus.helper.TtsState;
import com.google.android.material.internal.b0_2;
import com.galmebex.econdailyplus.DelayedAction;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.MyViewPager;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.RecommendLoader;
import com.galmebex.econdailyplus.SolnoTecPageListener;
import com.galmebex.econdailyplus.helper.DataCacheHelper;
import com.galmebex.tts.ttsplayermodel.retrofit.ApiHelper;

import common.ObjectUtils;
import common.TelemetryOptions;

import connections.DatabaseLock;

import crash.CrashController;

import db.TaskRunner;
import db.WorkContext;
import db.WorkResult;

import descriptors.NewspaperRecordScreen;

import disposal.Disposables;

import errors.ErrorKind;
import errors.ErrorTypes;

import events.EventCallback;

import filters.ReportFilter;

import format.Concat;

import futures.SettableResult;

import handles.SubscriptionHandle;

import iab.IabQuestionFragment;
import iab.SchoolCallback;

import insets.ArticleHandler;
import insets.RecommendSubType2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

import jvm.FollowMainScreen;
import jvm.NullChecks;

import kotlin.NoWhenBranchMatchedException;

import layout.ConstraintEntry;
import layout.ConstraintGroup;
import layout.CustomAttributes;
import layout.Transactions;

import listeners.EventReceiver;

import loading.EncodeOptions;
import loading.FabScreen;

import locks.WriteLock;

import model.ArgumentList;
import model.ArgumentListRef;
import model.CapturedRef;
import model.ConstructorRef;
import model.SimpleTypeRef;
import model.TypeRef;

import net.CallHolder;

import network.HeaderInterceptor;
import network.RetrofitBuilder;

import observers.InnerObserver;

import okhttp3.Interceptor;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

import padding.RelativePadding;

import player.TtsPanel;

import pool.BitmapPool;

import prefs.PrefsStore;

import raw.RawBounds;

import reactive.ResultObserver;

import registrars.RegistrarDiscovery;
import registrars.RegistrarProvider;

import relay.CallbackRelay;

import resource.ResourceHolder;

import retrofit2.Call;
import retrofit2.Retrofit;

import sdk.AppContext;

import sqlite.DatabaseConnection;
import sqlite.DatabaseDriver;

import storage.FileCleaner;
import storage.FileStore;

import stream.Mapper;
import stream.PairConsumer;

import strings.StringSearch;

import telemetry.TelemetryClient;

import text.Builders;

import types.FlexibleBounds;
import types.MemberInfoScreen;
import types.NewsMainScreen;
import types.NewspaperArticleScreen;
import types.NewspaperExplainScreen;
import types.NotNullMarker;
import types.SearchRecordScreen;
import types.TypeFactory;
import types.TypeUtils;

import util.Checks;

import wire.ExtendableMessage;
import wire.FieldInfo;
import wire.FieldTable;
import wire.HomeScreen;
import wire.Message;
import wire.OutputWriter;

import work.FailureStatus;
import work.OperationStatus;
import work.SuccessStatus;

/**
 * Every method casts payload and extra to the types its role expects. Calling a method on an
 * instance built by a constructor for another role therefore fails with a ClassCastException or a
 * NullPointerException rather than doing anything useful.
 */
public final class DispatchAdapter implements DatabaseDriver, PairConsumer, TaskRunner, ResultListener, ArticleHandler,
        SearchListener, SchoolCallback, TypeContext, EventCallback, FabScreen, OperationStatus, ResultContinuation,
        ResultObserver {
    /**
     * The shared instance created lazily by getInstance; nothing else in this class assigns it.
     */
    public static DispatchAdapter instance;
    // Selects which of the variants below this instance serves.
    public final int tag;
    /**
     * The main object of the current role, for example the lock map for releaseLock, the entry
     * list for the tag 17 toString, the SparseIntArray cache for tag 18 or the wrapped driver for
     * tag 4.
     */
    public Object payload;
    /**
     * The second object of the current role, for example the lock pool holder, the
     * CrashController, the telemetry timestamp or the current extension-field entry; several
     * methods reassign it.
     */
    public Object extra;

    /**
     * Stores the three values exactly as given; the boolean is ignored and only keeps this
     * signature apart from the other constructors.
     */
    public DispatchAdapter(int tag, Object extra, Object payload, boolean unused) {
        this.tag = tag;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * The static synchronized modifier and the inner block on DispatchAdapter.class use the same
     * monitor, and the reentrant lock makes the nesting harmless. Only the application context is
     * kept, so the shared instance does not hold on to the Activity or Service passed in.
     */
    public static synchronized DispatchAdapter getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        DispatchAdapter adapter;
        synchronized (DispatchAdapter.class) {
            adapter = instance;
            if (adapter == null) {
                // Tag 0 falls into the default branch of the (int, Context) constructor, so the
                // shared instance is the sign-in holder whose payload is the SignInStore and whose
                // extra is the cached account.
                adapter = new DispatchAdapter(0, applicationContext);
                instance = adapter;
            }
        }
        return adapter;
    }

    /**
     * A type that is not simple returns false instead of throwing, because asCaptured is only
     * tried when asSimple finds a simple form.
     */
    @Override
    public boolean isCapturedType(SimpleTypeRef type) {
        NullChecks.checkParameter(type, "<this>");
        MemberInfoScreen simple = TypeOps.asSimple(type);
        return (simple != null ? TypeOps.asCaptured(this, simple) : null) != null;
    }

    /**
     * Needs the default-branch instance of the int constructor: payload maps safeKey to WriteLock
     * and extra is a DispatchHolder whose payload is the reuse deque. Each call lowers
     * interestedThreads by one under this adapter's monitor. At zero the map entry is removed and
     * the lock may be pooled. Example: a count of 2 becomes 1 and the entry stays; a count of 1
     * becomes 0, the entry is removed and the lock is pooled if fewer than 10 are queued.
     */
    public void releaseLock(String safeKey) {
        WriteLock writeLock;
        synchronized (this) {
            writeLock = (WriteLock) ((HashMap) payload).get(safeKey);
            Checks.checkNotNull(writeLock, "Argument must not be null");
            // A count below 1 means release was called more often than the lock was taken for this
            // key, which is reported instead of going negative.
            int interested = writeLock.interestedThreads;
            if (interested < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + writeLock.interestedThreads);
            }
            // The decrement is written back to the lock before the zero test, so a lock that stays
            // in the map keeps its reduced count.
            if ((writeLock.interestedThreads = interested - 1) == 0) {
                WriteLock removed = (WriteLock) ((HashMap) payload).remove(safeKey);
                // Checks that the object removed under safeKey is the one whose count just reached
                // zero.
                if (!removed.equals(writeLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                DispatchHolder pool = (DispatchHolder) extra;
                // Keep a small number of released locks for reuse.
                synchronized ((ArrayDeque) pool.payload) {
                    // The deque has its own monitor, separate from this adapter's. The size cap
                    // stops the pool from growing past 10 spare locks; extra locks are simply
                    // dropped.
                    if (((ArrayDeque) pool.payload).size() < 10) {
                        ((ArrayDeque) pool.payload).offer(removed);
                    }
                }
            }
        }
        // The underlying lock is released after the bookkeeping and outside this adapter's
        // monitor, so the monitor is not held while unlocking.
        writeLock.lock.unlock();
    }

    @Override
    public boolean isDenotable(ConstructorRef constructor) {
        return TypeOps.isDenotable(constructor);
    }

    /**
     * Payload is the TtsPlayerController. The failure toast is shown only when the controller has
     * showMessages set, and the message text comes from the tts_save_failed string resource.
     */
    public void onSaveError() {
        TtsPlayerController controller = (TtsPlayerController) payload;
        if (controller.showMessages) {
            Context context = controller.context;
            NullChecks.checkNotNull(context);
            Context resourcesContext = controller.context;
            NullChecks.checkNotNull(resourcesContext);
            String string = resourcesContext.getString(R.string.tts_save_failed);
            NullChecks.checkExpression(string, "getString(...)");
            Toasts.show(context, string);
        }
        Object lock = TtsPlayerController.lock;
        // Busy is cleared whether or not a toast was shown, so the controller no longer reports an
        // operation in progress after a failed save.
        controller.busy = false;
    }

    /**
     * Prefers the lower bound of a flexible type. Otherwise the type must have a simple form; for
     * a type that is neither flexible nor simple, the null check throws.
     */
    @Override
    public MemberInfoScreen lowerBoundIfFlexible(TypeRef type) {
        NullChecks.checkParameter(type, "<this>");
        FlexibleBounds flexible = TypeOps.asFlexible(type);
        if (flexible != null) {
            MemberInfoScreen lowerBound = TypeOps.lowerBound(flexible);
            if (lowerBound != null) {
                return lowerBound;
            }
        }
        MemberInfoScreen simple = TypeOps.asSimple(type);
        NullChecks.checkNotNull(simple);
        return simple;
    }

    /**
     * Needs the tag 22 instance. Every state is first passed to the payload's postValue. A
     * SuccessStatus then completes the SettableResult in extra with that status, and a
     * FailureStatus fails it with its cause. Any other status, such as the IN_PROGRESS posted by
     * the constructor, is only posted and leaves the result pending.
     */
    public void setState(ve_2 state) {
        SettableResult result = (SettableResult) extra;
        ((n0_2) payload).postValue(state);
        if (state instanceof SuccessStatus) {
            result.set((SuccessStatus) state);
            return;
        }
        if (state instanceof FailureStatus) {
            result.setFailure(((FailureStatus) state).cause);
        }
    }

    @Override
    public NotNullMarker getTypeConstructorClassifier(SimpleTypeRef type) {
        return TypeOps.asNotNullMarker(type);
    }

    // Writes all pending extension fields whose number is below the given limit.
    public void writeUntil(int number, OutputWriter output) {
        // Needs the tag 5 instance: payload is the iterator over extension fields, and extra is
        // the entry not yet written, or null when none are left. Example: with entries numbered 3,
        // 5 and 9 and a limit of 6, fields 3 and 5 are written and extra is left on 9; a later
        // call with limit 10 writes 9, and extra becomes null.
        Iterator iterator = (Iterator) payload;
        while (true) {
            Map.Entry entry = (Map.Entry) extra;
            // Stops at the first entry whose number reaches the limit; entries after it are not
            // examined in this call, and the stopping entry stays in extra for the next call.
            if (entry == null || ((FieldInfo) entry.getKey()).number >= number) {
                return;
            }
            FieldInfo key = (FieldInfo) ((Map.Entry) extra).getKey();
            Object value = ((Map.Entry) extra).getValue();
            FieldTable empty = FieldTable.EMPTY;
            HomeScreen type = key.type;
            int fieldNumber = key.number;
            // Each element of a repeated field gets its own tag, so a list of three values
            // produces three tag and value pairs with the same field number.
            if (key.repeated) {
                for (Object element : (List) value) {
                    if (type == HomeScreen.GROUP) {
                        Message message = (Message) element;
                        // Groups are framed by a start-group tag (wire type 3) and an end-group
                        // tag (wire type 4) that carry the same field number, with the message
                        // body written in between.
                        output.writeTag(fieldNumber, 3);
                        message.writeTo(output);
                        output.writeTag(fieldNumber, 4);
                        continue;
                    }
                    output.writeTag(fieldNumber, type.wireType);
                    FieldTable.writeValue(output, type, element);
                }
            } else if (type == HomeScreen.GROUP) {
                Message message = (Message) value;
                output.writeTag(fieldNumber, 3);
                message.writeTo(output);
                output.writeTag(fieldNumber, 4);
            } else {
                output.writeTag(fieldNumber, type.wireType);
                FieldTable.writeValue(output, type, value);
            }
            // Moves the cursor only after the current entry has been fully written.
            if (iterator.hasNext()) {
                extra = (Map.Entry) iterator.next();
                continue;
            }
            // Once the iterator is exhausted, extra is null and every later call returns at once.
            extra = null;
        }
    }

    @Override
    public SearchRecordScreen unwrapType(TypeRef type) {
        return TypeOps.unwrapType(type);
    }

    /**
     * Needs the tag 18 instance: payload is a SparseIntArray cache keyed by the client's
     * minVersion, where -1 from get means no entry. A miss scans the cached keys. If some higher
     * version is cached with result 0, the answer is 0 and the checker in extra is not called.
     * Example: with {20: 0} cached, minVersion 15 yields 0 without a check, while minVersion 25
     * calls the checker.
     */
    public int getClientAvailability(Context context, ApiClient client) {
        ObjectUtils.checkNotNull(context);
        ObjectUtils.checkNotNull(client);
        int minVersion = client.minVersion();
        SparseIntArray cache = (SparseIntArray) payload;
        int cached;
        synchronized (cache) {
            cached = cache.get(minVersion, -1);
        }
        // Any cached value other than -1 is returned directly, including non-zero results from
        // earlier checks.
        if (cached != -1) {
            return cached;
        }
        SparseIntArray results = (SparseIntArray) payload;
        // The lookup and the fill use two separate synchronized blocks on the same array, so
        // another thread can store a value in between; the put below then overwrites it with this
        // thread's result.
        synchronized (results) {
            // Result starts at 0 and is switched to -1 only when the scan finds no qualifying
            // higher key, which is the cue to ask the checker.
            int result = 0;
            int index = 0;
            while (true) {
                if (index >= results.size()) {
                    result = -1;
                    break;
                }
                int keyAt = results.keyAt(index);
                // Only a higher key whose cached result is exactly 0 counts; a higher key with any
                // other result does not stop the scan.
                if (keyAt > minVersion && results.get(keyAt) == 0) {
                    break;
                }
                index++;
            }
            if (result == -1) {
                result = ((AvailabilityChecker) extra).check(minVersion, context);
            }
            // Both the shortcut 0 and a checker result are cached under this minVersion, so the
            // next call for the same version returns at the first lookup.
            results.put(minVersion, result);
            return result;
        }
    }

    /**
     * Extra is the CrashController and the argument is a Boolean; a null value throws on unboxing.
     * False deletes every stored report and session file, resolves the unsent-reports source with
     * null and returns a completed task. True completes the task source reached through
     * dataCollection and chains the pending task in payload on the background worker's executor.
     */
    @Override
    public ArticleListener then(Object value) {
        Boolean enabled = (Boolean) value;
        CrashController controller = (CrashController) extra;
        if (!enabled) {
            FileStore files = controller.files;
            ReportFilter filter = CrashController.REPORT_FILTER;
            // Only report files accepted by REPORT_FILTER are deleted here; FileStore.safeList
            // lets a null listing, such as a missing directory, take part in the loop.
            for (File file : (List<File>) FileStore.safeList(((File) files.reportsDir).listFiles(filter))) {
                file.delete();
            }
            // Session files are cleared from all three directories (priority, native and other)
            // without a filter, unlike the report directory above.
            FileStore sessionFiles = ((FileCleaner) controller.sessions.cleaner).files;
            FileCleaner.deleteAll(FileStore.safeList(((File) sessionFiles.priorityDir).listFiles()));
            FileCleaner.deleteAll(FileStore.safeList(((File) sessionFiles.nativeDir).listFiles()));
            FileCleaner.deleteAll(FileStore.safeList(((File) sessionFiles.otherDir).listFiles()));
            // Resolving unsent reports with null tells anyone waiting on them that nothing will be
            // sent.
            controller.unsentReports.setResult(null);
            return TaskResults.forValue(null);
        }
        boolean allowed = enabled;
        j1_2 dataCollection = controller.dataCollection;
        if (!allowed) {
            throw new IllegalStateException("An invalid data collection token was used.");
        }
        ((TaskSource) dataCollection.e).setResult(null);
        // The continuation SignerAdapter receives this adapter, so the chained work runs with the
        // same controller and task that this instance holds.
        return ((PendingTask) payload).chain(controller.backgroundWorker.executor, new SignerAdapter(this));
    }

    @Override
    public boolean isIntersection(ConstructorRef constructor) {
        return TypeOps.isIntersection(constructor);
    }

    /**
     * Needs the sign-in instance. The store's own ReentrantLock is taken inside this adapter's
     * monitor, and the unlock sits in finally so a failing edit does not leave the store locked.
     * The apply call writes to disk asynchronously.
     */
    public synchronized void clear() {
        SignInStore store = (SignInStore) payload;
        ReentrantLock lock = store.lock;
        lock.lock();
        try {
            store.prefs.edit().clear().apply();
        } finally {
            lock.unlock();
        }
        // Forgets the cached signed-in account only after the stored preferences have been
        // cleared.
        extra = null;
    }

    @Override
    public void verifyType(SimpleTypeRef type, ConstructorRef constructor) {}

    // Logs at most once every 30 minutes.
    public synchronized void logTelemetry(long startTime, long endTime, int statusCode) {
        // Needs the tag 10 instance: extra holds the last log time, and -1 means nothing has been
        // logged yet.
        AtomicLong lastLogged = (AtomicLong) extra;
        // Uses elapsedRealtime, which counts from boot and keeps running in deep sleep, so
        // changing the wall clock cannot shorten or stretch the 30-minute window.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example: a last log at 1,000,000 ms and a current time of 2,700,000 ms give a gap of
        // 1,700,000 ms, below the 1,800,000 ms limit, so nothing is sent.
        if (lastLogged.get() == -1L || elapsedRealtime - ((AtomicLong) extra).get() > TimeUnit.MINUTES.toMillis(30L)) {
            ((TelemetryClient) payload)
                    .log(new TelemetryData(0,
                    Arrays.asList(new MethodInvocation[]{new MethodInvocation(25503, statusCode, 0, startTime, endTime, null, null, 0, -1)})))
                    .addListener(new androidx.recyclerview.widget.i(this, elapsedRealtime, 7));
            // This method itself never writes extra; the current time is only passed to the
            // completion listener attached to the log task.
            return;
        }
    }

    @Override
    public boolean isIntegerLiteralConstructor(ConstructorRef constructor) {
        return TypeOps.isIntegerLiteralConstructor(constructor);
    }

    @Override
    public int parameterCount(ConstructorRef constructor) {
        return TypeOps.parameterCount(constructor);
    }

    /**
     * Takes the constructor of the simple type and asks whether it is a class constructor.
     */
    @Override
    public boolean isClassType(SimpleTypeRef type) {
        NullChecks.checkParameter(type, "<this>");
        return TypeOps.isClassConstructor(TypeOps.typeConstructor(type));
    }

    /**
     * A simple type serves as its own argument list and is indexed directly; an ArgumentList is
     * read by position; any other list kind throws with its text and its Kotlin class in the
     * message.
     */
    @Override
    public NewspaperArticleScreen getArgument(ArgumentListRef list, int index) {
        NullChecks.checkParameter(list, "<this>");
        if (list instanceof SimpleTypeRef) {
            return TypeOps.argumentAt((TypeRef) list, index);
        }
        if (!(list instanceof ArgumentList)) {
            String description = String.valueOf(list);
            Class listClass = list.getClass();
            String message = ("unknown type argument list type: " + description + ", " + FollowMainScreen.factory.kotlinClass(listClass)).toString();
            throw new IllegalStateException(message);
        }
        Object argument = ((ArgumentList) list).get(index);
        NullChecks.checkExpression(argument, "get(index)");
        return (NewspaperArticleScreen) argument;
    }

    /**
     * Tag 4 wraps the driver in payload with the configuration in extra. Every failure leaves
     * through sneakyThrow, so checked throwables pass unchanged even though open declares none.
     * The thread lock is released on each path, on success just before returning and on failure in
     * the finally block.
     */
    @Override
    public DatabaseConnection open(String fileName) {
        try {
            NullChecks.checkParameter(fileName, "fileName");
            e0_2 configuration = (e0_2) extra;
            // The in-memory name is kept as given; any other name is replaced by its absolute path
            // from getDatabasePath, so the lock and the driver both see the same full path.
            if (!fileName.equals(":memory:")) {
                fileName = configuration.c.a.getDatabasePath(fileName).getAbsolutePath();
                NullChecks.checkNotNull(fileName);
            }
            // Cleared when the file lock itself fails, so the failure gets wrapped below.
            int rethrow = 1;
            // A lock file is requested only for on-disk databases and only when neither
            // configuration flag tested here is set; otherwise fileLock is null and only the
            // thread lock guards the open.
            DatabaseLock databaseLock = new DatabaseLock(fileName, !configuration.a && !configuration.b && !fileName.equals(":memory:"));
            ReentrantLock threadLock = databaseLock.threadLock;
            // The per-path thread lock is held for the whole open and initialization, so threads
            // opening the same file take turns.
            threadLock.lock();
            DispatchAdapter fileLock = databaseLock.fileLock;
            Throwable failure;
            acquire: {
                if (fileLock != null) {
                    try {
                        // A failure while locking the file clears rethrow, so the error below is
                        // wrapped in an IllegalStateException that names the file, instead of
                        // being rethrown bare.
                        fileLock.lockFile();
                    } catch (Throwable e) {
                        failure = e;
                        rethrow = 0;
                        break acquire;
                    }
                }
                opening: {
                    DatabaseConnection connection;
                    try {
                        // The flag is true only while the initialization call below runs, so
                        // reaching here with it set means the database was reopened from inside
                        // its own initialization.
                        if (configuration.b) {
                            throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                        }
                        connection = ((DatabaseDriver) payload).open(fileName);
                        // The initialization call runs with the flag raised. The finally resets
                        // it, so a failure during initialization does not block later opens with
                        // the recursion error.
                        if (!configuration.a) {
                            try {
                                configuration.b = true;
                                e0_2.a(configuration, connection);
                            } finally {
                                configuration.b = false;
                            }
                        } else {
                            e0_2.b(connection);
                            // Write-ahead logging uses NORMAL, while other journal modes use FULL.
                            if (configuration.c.g == i0_2.WRITE_AHEAD_LOGGING) {
                                ef_2.a(connection, "PRAGMA synchronous = NORMAL");
                            } else {
                                ef_2.a(connection, "PRAGMA synchronous = FULL");
                            }
                            configuration.d.onOpen(connection);
                        }
                    } catch (Throwable e) {
                        // If opening or initialization fails, the lock-file channel is closed,
                        // which releases its lock, and extra is reset so a later lockFile starts
                        // over. The original error is then kept as failure with rethrow still set,
                        // so it propagates unwrapped.
                        try {
                            if (fileLock != null) {
                                AbstractInterruptibleChannel channel = (FileChannel) fileLock.extra;
                                if (channel != null) {
                                    try {
                                        channel.close();
                                    } finally {
                                        fileLock.extra = null;
                                    }
                                }
                            }
                            throw e;
                        } catch (Throwable e2) {
                            failure = e2;
                            break opening;
                        }
                    }
                    // After a successful open, the lock-file channel is closed as well, so the
                    // file lock covers only opening and initialization, not the life of the
                    // connection.
                    if (fileLock != null) {
                        try {
                            AbstractInterruptibleChannel channel = (FileChannel) fileLock.extra;
                            if (channel != null) {
                                try {
                                    channel.close();
                                } finally {
                                    fileLock.extra = null;
                                }
                            }
                        } catch (Throwable e) {
                            failure = e;
                            break opening;
                        }
                    }
                    threadLock.unlock();
                    return connection;
                }
            }
            // Rethrow set means the error came from opening and propagates as is; cleared means
            // the file lock failed and gets the path hint message.
            try {
                if (rethrow != 0) {
                    throw failure;
                }
                throw new IllegalStateException("Unable to open database '" + fileName
                        + "'. Was a proper path / name used in Room's database builder?", failure);
            } finally {
                threadLock.unlock();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public CaptureKind captureKind(CapturedRef captured) {
        return TypeOps.captureKind(captured);
    }

    /**
     * Returns the type behind a definitely-not-null marker when there is one, and otherwise the
     * type itself.
     */
    @Override
    public SimpleTypeRef originalIfNotNull(SimpleTypeRef type) {
        NullChecks.checkParameter(type, "<this>");
        NotNullMarker marker = TypeOps.asNotNullMarker(type);
        if (marker != null) {
            MemberInfoScreen original = TypeOps.original(marker);
            if (original != null) {
                return original;
            }
        }
        return type;
    }

    @Override
    public SearchRecordScreen flexibleType(SimpleTypeRef type, SimpleTypeRef other) {
        return TypeOps.flexibleType(this, type, other);
    }

    @Override
    public boolean isSameType(SimpleTypeRef type, SimpleTypeRef other) {
        return TypeOps.isSameType(type, other);
    }

    @Override
    public NewspaperArticleScreen projectionOf(CaptureConstructor constructor) {
        return TypeOps.projectionOf(constructor);
    }

    /**
     * A fresh copy of the initial padding is handed to the listener on every inset dispatch, so
     * changes the listener makes to it do not pile up across calls.
     */
    @Override
    public RecommendSubType2 onApplyInsets(View view, RecommendSubType2 windowInsets) {
        b0_2 listener = (b0_2) payload;
        RelativePadding initial = (RelativePadding) extra;
        RelativePadding padding = new RelativePadding();
        padding.start = initial.start;
        padding.top = initial.top;
        padding.end = initial.end;
        padding.bottom = initial.bottom;
        return listener.c(view, windowInsets, padding);
    }

    /**
     * Only a StubCapturedType counts here; other captured types answer false.
     */
    @Override
    public boolean isCapturedImpl(CapturedRef captured) {
        return captured instanceof StubCapturedType;
    }

    @Override
    public boolean isCapturedStubType(SimpleTypeRef type) {
        return TypeOps.isCapturedStubType(type);
    }

    /**
     * No types throws, and a single type is returned unchanged. Otherwise simple types are used as
     * they are and flexible types contribute their lower bounds. Example: for [A, B..B?] the
     * result is the flexible type built from intersect([A, B]) and intersect([A, B?]).
     */
    @Override
    public SearchRecordScreen intersectTypes(ArrayList types) {
        int size = types.size();
        if (size == 0) {
            throw new IllegalStateException("Expected some types");
        }
        if (size != 1) {
            ArrayList lowerBounds = new ArrayList<>(CollectionUtils.sizeOrDefault(types, 10));
            Iterator iterator = types.iterator();
            boolean hasErrorType = false;
            boolean hasFlexible = false;
            while (iterator.hasNext()) {
                SearchRecordScreen type = (SearchRecordScreen) iterator.next();
                // Once one error type is seen, hasErrorType stays true for the rest of the loop.
                if (!hasErrorType && !TypeUtils.isErrorType(type)) {
                    hasErrorType = false;
                } else {
                    hasErrorType = true;
                }
                MemberInfoScreen simple;
                // Only simple and flexible types are expected; anything else throws
                // NoWhenBranchMatchedException.
                if (type instanceof MemberInfoScreen) {
                    simple = (MemberInfoScreen) type;
                } else {
                    if (!(type instanceof FlexibleBounds)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    simple = ((FlexibleBounds) type).lowerBound;
                    hasFlexible = true;
                }
                lowerBounds.add(simple);
            }
            // Any error type makes the whole result an intersection-of-error-types error carrying
            // the list's text, and no intersection is computed.
            if (hasErrorType) {
                String[] arguments = {types.toString()};
                return ErrorTypes.create(ErrorKind.INTERSECTION_OF_ERROR_TYPES, arguments);
            }
            FavoriteHomeScreen intersector = FavoriteHomeScreen.INSTANCE;
            // Without a flexible member, the lower bounds are just the types themselves, so one
            // intersection is enough.
            if (!hasFlexible) {
                return intersector.intersect(lowerBounds);
            }
            // Upper bounds are collected in a second pass over the original list, keeping the same
            // order as the lower bounds.
            ArrayList upperBounds = new ArrayList<>(CollectionUtils.sizeOrDefault(types, 10));
            Iterator upperIterator = types.iterator();
            while (upperIterator.hasNext()) {
                upperBounds.add(TypeUtils.upperIfFlexible((SearchRecordScreen) upperIterator.next()));
            }
            return TypeFactory.flexibleType(intersector.intersect(lowerBounds), intersector.intersect(upperBounds));
        }
        return (SearchRecordScreen) ListUtils.single(types);
    }

    @Override
    public int argumentCount(TypeRef type) {
        return TypeOps.argumentCount(type);
    }

    @Override
    public int encodeStrategy(EncodeOptions options) {
        return 2;
    }

    @Override
    public Set relatedTypes(SimpleTypeRef type) {
        return TypeOps.relatedTypes(this, type);
    }

    @Override
    public MemberInfoScreen asSimple(TypeRef type) {
        return TypeOps.asSimple(type);
    }

    @Override
    public NewspaperArticleScreen argumentAt(TypeRef type, int index) {
        return TypeOps.argumentAt(type, index);
    }

    @Override
    public ArgumentListRef arguments(SimpleTypeRef type) {
        return TypeOps.arguments(type);
    }

    /**
     * Extra maps the value to its key and payload maps it to its stored value; a key produced
     * twice overwrites the earlier entry, as Map.put does.
     */
    @Override
    public void accept(Object target, Object value) {
        ((Map) target).put(((Mapper) extra).apply(value), ((Mapper) payload).apply(value));
    }

    /**
     * Extra is MainActivity. Question and SalesInfo open the question fragment, Audition opens the
     * content fragment, and every other page name only shows a short toast.
     */
    @Override
    public void onOpenPage(String page, String first, String second) {
        MainActivity activity = (MainActivity) extra;
        if (!page.equals("Question") && !page.equals("SalesInfo")) {
            // first and second must be decimal integers for Audition, or parseInt throws a
            // NumberFormatException before any fragment work.
            if (page.equals("Audition")) {
                // The delayed action is posted 700 ms ahead, before the ids are parsed, so it is
                // scheduled even when parsing then fails.
                new Handler().postDelayed(new DelayedAction(11, this), 700L);
                activity.auditionCategory = Integer.parseInt(first);
                activity.auditionItem = Integer.parseInt(second);
                MainActivity.current.findViewById(R.id.flSolnoTecContentPage).setVisibility(0);
                // The content panel is made visible even when either id is 0, but a fragment is
                // added only when both are non-zero.
                if (activity.auditionCategory != 0 && activity.auditionItem != 0) {
                    k1_2 fragmentManager = activity.fragmentManager;
                    androidx.fragment.app.a_2 transaction = Transactions.begin(fragmentManager, fragmentManager);
                    SolnoTecContentFragment fragment = SolnoTecContentFragment.newInstance(page, activity.auditionCategory, activity.auditionItem, false);
                    fragment.pageListener = new SolnoTecPageListener(this);
                    transaction.e(R.id.flSolnoTecContentPage, fragment, SolnoTecContentFragment.class.getName());
                    transaction.j(true, true);
                }
                return;
            }
            Toast.makeText(MainActivity.current, "\u524d\u5f80\u5176\u4ed6\u9801\u9762", 0).show();
            return;
        }
        // The member token from the activity is handed to the fragment along with the page and
        // first values; second is not used on this path.
        IabQuestionFragment questionFragment = IabQuestionFragment.newInstance(page, first, activity.memberToken);
        questionFragment.pageListener = new SolnoTecPageListener(this);
        MainActivity.current.findViewById(R.id.flIabQuestionPage).setVisibility(0);
        k1_2 fragmentManager = activity.fragmentManager;
        androidx.fragment.app.a_2 transaction = Transactions.begin(fragmentManager, fragmentManager);
        transaction.e(R.id.flIabQuestionPage, questionFragment, IabQuestionFragment.class.getName());
        transaction.j(true, true);
        // The slide-in from the bottom starts after the transaction has been issued on the now
        // visible panel.
        Animation animation = AnimationHelper.loadAnimation(MainActivity.current, R.anim.translate_in_from_bottom_500, null);
        MainActivity.current.findViewById(R.id.flIabQuestionPage).startAnimation(animation);
    }

    @Override
    public FlexibleBounds asFlexible(TypeRef type) {
        return TypeOps.asFlexible(type);
    }

    /**
     * Both constructors must be NewsMainScreen, or an IllegalArgumentException is thrown. They are
     * equal when TypeOps says so, when the axioms in extra say so, or when the matching map in
     * payload maps either one to the other. Example: with {T: U}, both (T, U) and (U, T) return
     * true.
     */
    @Override
    public boolean areEqualConstructors(ConstructorRef c1, ConstructorRef c2) {
        NullChecks.checkParameter(c1, "c1");
        NullChecks.checkParameter(c2, "c2");
        if (!(c1 instanceof NewsMainScreen)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(c2 instanceof NewsMainScreen)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!TypeOps.areEqualConstructors(c1, c2)) {
            NewsMainScreen first = (NewsMainScreen) c1;
            NewsMainScreen second = (NewsMainScreen) c2;
            // Matching may be null, as allowed by the tag 15 constructor; then only TypeOps and
            // the axioms decide.
            Map matching = (Map) payload;
            if (!((EqualityAxioms) extra).areEqual(first, second)) {
                if (matching != null) {
                    NewsMainScreen firstMatch = (NewsMainScreen) matching.get(first);
                    NewsMainScreen secondMatch = (NewsMainScreen) matching.get(second);
                    if (firstMatch != null && firstMatch.equals(second) || secondMatch != null && secondMatch.equals(first)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public void resolveFlexible(TypeRef type) {
        NullChecks.checkParameter(type, "<this>");
        TypeOps.asFlexible(type);
    }

    /**
     * Raw types are recognized by class alone, as instances of RawBounds.
     */
    @Override
    public boolean isRawType(TypeRef receiver) {
        NullChecks.checkParameter(receiver, "$receiver");
        return receiver instanceof RawBounds;
    }

    @Override
    public SearchRecordScreen projectedType(NewspaperArticleScreen projection) {
        return TypeOps.projectedType(projection);
    }

    @Override
    public MemberInfoScreen withNullability(SimpleTypeRef type, boolean nullable) {
        return TypeOps.withNullability(type, nullable);
    }

    @Override
    public int projectionKind(NewspaperArticleScreen projection) {
        return TypeOps.projectionKind(projection);
    }

    @Override
    public Substitution substitutionFor(SimpleTypeRef type) {
        return TypeOps.substitutionFor(this, type);
    }

    @Override
    public boolean isMarkedNullable(SimpleTypeRef type) {
        return TypeOps.isMarkedNullable(type);
    }

    @Override
    public NewspaperRecordScreen parameterAt(ConstructorRef constructor, int index) {
        return TypeOps.parameterAt(constructor, index);
    }

    @Override
    public boolean isCapturedNotNull(CapturedRef captured) {
        return TypeOps.isCapturedNotNull(captured);
    }

    /**
     * Out-of-range indexes return null instead of throwing. Example: for a type with 2 arguments,
     * index 1 returns the second argument, while index 2 or -1 returns null.
     */
    @Override
    public NewspaperArticleScreen argumentOrNull(SimpleTypeRef type, int index) {
        NullChecks.checkParameter(type, "<this>");
        if (index >= 0 && index < TypeOps.argumentCount(type)) {
            return TypeOps.argumentAt(type, index);
        }
        return null;
    }

    @Override
    public Collection supertypes(ConstructorRef constructor) {
        return TypeOps.supertypes(constructor);
    }

    /**
     * Mirror of lowerBoundIfFlexible: prefers a flexible type's upper bound and otherwise requires
     * a simple form.
     */
    @Override
    public MemberInfoScreen upperBoundIfFlexible(TypeRef type) {
        NullChecks.checkParameter(type, "<this>");
        FlexibleBounds flexible = TypeOps.asFlexible(type);
        if (flexible != null) {
            MemberInfoScreen upperBound = TypeOps.upperBound(flexible);
            if (upperBound != null) {
                return upperBound;
            }
        }
        MemberInfoScreen simple = TypeOps.asSimple(type);
        NullChecks.checkNotNull(simple);
        return simple;
    }

    @Override
    public boolean isTypeParameterConstructor(ConstructorRef constructor) {
        return TypeOps.isTypeParameterConstructor(constructor);
    }

    /**
     * True only when the two bounds differ in nullability. Example: String..String? has a non-null
     * lower and a nullable upper bound, so it returns true; a plain String returns false.
     */
    @Override
    public boolean hasFlexibleNullability(SearchRecordScreen type) {
        NullChecks.checkParameter(type, "<this>");
        return TypeOps.isMarkedNullable(upperBoundIfFlexible(type)) != TypeOps.isMarkedNullable(lowerBoundIfFlexible(type));
    }

    /**
     * The resource must hold a BitmapDrawable. Its bitmap is wrapped with the bitmap pool in
     * payload and encoded to the file by the encoder in extra.
     */
    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        ResourceHolder resource = (ResourceHolder) data;
        return ((BitmapEncoder) extra).encode(new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) payload), file, options);
    }

    @Override
    public MemberInfoScreen lowerBound(FlexibleBounds flexible) {
        return TypeOps.lowerBound(flexible);
    }

    /**
     * Uses the same dispatch as getArgument: a simple type counts its own arguments, an
     * ArgumentList reports its size, and other kinds throw.
     */
    @Override
    public int listSize(ArgumentListRef list) {
        NullChecks.checkParameter(list, "<this>");
        if (list instanceof SimpleTypeRef) {
            return TypeOps.argumentCount((TypeRef) list);
        }
        if (!(list instanceof ArgumentList)) {
            String description = String.valueOf(list);
            Class listClass = list.getClass();
            String message = ("unknown type argument list type: " + description + ", " + FollowMainScreen.factory.kotlinClass(listClass)).toString();
            throw new IllegalStateException(message);
        }
        return ((ArgumentList) list).size();
    }

    /**
     * A type without a simple form falls back to its flexible upper bound, so flexible types
     * report the constructor of their upper bound.
     */
    @Override
    public NewsMainScreen typeConstructorOf(TypeRef type) {
        NullChecks.checkParameter(type, "<this>");
        MemberInfoScreen simple = TypeOps.asSimple(type);
        return TypeOps.typeConstructor(simple == null ? upperBoundIfFlexible(type) : simple);
    }

    /**
     * Events without a "name" string are dropped. A missing params bundle becomes an empty one, so
     * the check below always has a bundle to read.
     */
    @Override
    public void onEvent(int id, Bundle bundle) {
        Locale locale = Locale.US;
        bundle.toString();
        String name = bundle.getString("name");
        if (name != null) {
            Bundle params = bundle.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            EventReceiver receiver;
            // The "_o" value picks the receiver: "clx" goes to the breadcrumb receiver in payload,
            // and anything else goes to the event logger in extra.
            if ("clx".equals(params.getString("_o"))) {
                receiver = (BreadcrumbReceiver) payload;
            } else {
                receiver = (EventLogger) extra;
            }
            // A receiver that was not set drops the event without an error.
            if (receiver != null) {
                receiver.logEvent(params, name);
            }
        }
    }

    @Override
    public void validateSimple(SimpleTypeRef type) {
        TypeOps.validateSimple(type);
    }

    @Override
    public boolean isIntegerLiteralType(SimpleTypeRef type) {
        NullChecks.checkParameter(type, "<this>");
        return TypeOps.isIntegerLiteralConstructor(TypeOps.typeConstructor(type));
    }

    @Override
    public boolean isClassConstructor(ConstructorRef constructor) {
        return TypeOps.isClassConstructor(constructor);
    }

    /**
     * Answers for the wrapped driver, so wrapping does not change connection pooling.
     */
    @Override
    public boolean hasConnectionPool() {
        return ((DatabaseDriver) payload).hasConnectionPool();
    }

    @Override
    public MemberInfoScreen asNotNullable(SimpleTypeRef type) {
        return TypeOps.asNotNullable(type);
    }

    @Override
    public boolean isStarProjection(NewspaperArticleScreen projection) {
        return TypeOps.isStarProjection(projection);
    }

    /**
     * Extra is MainActivity; after its back handling runs, paging in MyViewPager is turned back on
     * through the static flag.
     */
    @Override
    public void onBackPress() {
        MainActivity activity = (MainActivity) extra;
        Boolean flag = MainActivity.backPressFlag;
        activity.handleBackPress();
        MyViewPager.pagingEnabled = Boolean.TRUE;
    }

    /**
     * This and the following observer callbacks forward to the ResultObserver in payload, while
     * onSubscribe hands the handle to the inner observer in extra.
     */
    @Override
    public void onComplete() {
        ((ResultObserver) payload).onComplete();
    }

    @Override
    public void onError(Throwable error) {
        ((ResultObserver) payload).onError(error);
    }

    /**
     * The response is stored under the preference key "999", in MainActivity.recommendJson and in
     * the data cache under the payload key, all before the page's initRecommend script is run.
     */
    @Override
    public void onResponse(String response) {
        PrefsStore.getInstance(MainActivity.current).putString("999", response);
        MainActivity.recommendJson = response;
        DataCacheHelper.getInstance().add(response, (String) payload);
        WebView webView = ((RecommendLoader) extra).webView;
        // Without a WebView the data is still stored, and only the script call is skipped.
        if (webView != null) {
            webView.evaluateJavascript("javascript:initRecommend()", null);
        }
    }

    @Override
    public void onSubscribe(SubscriptionHandle handle) {
        Disposables.setOnce((InnerObserver) extra, handle);
    }

    @Override
    public void onSuccess(Object value) {
        ((ResultObserver) payload).onSuccess(value);
    }

    @Override
    public CapturedRef asCapturedType(SimpleTypeRef type) {
        return TypeOps.asCaptured(this, type);
    }

    @Override
    public NewsMainScreen typeConstructor(SimpleTypeRef type) {
        return TypeOps.typeConstructor(type);
    }

    @Override
    public WorkResult startWork(String argument) {
        // Tag 8 starts a RequestTask and any other tag starts the OfflineFeedThread worker. Either way SUCCESS is
        // returned as soon as the work is started, not when it finishes.
        int kind = tag;
        WorkResult result = WorkResult.SUCCESS;
        switch (kind) {
            case 8:
                {
                    SafeHandler handler = AdHelper.mainHandler;
                    AdHelper helper = AppContext.INSTANCE.adHelper;
                    // In this branch payload is a Context and extra a String key; in the default
                    // branch payload is a WorkContext and extra a Context, so the two roles swap.
                    Context context = (Context) payload;
                    String key = (String) extra;
                    new RequestTask(context, key, argument, null).execute();
                    return result;
                }
            default:
                new OfflineFeedThread((WorkContext) payload, (Context) extra, argument).start();
                return result;
        }
    }

    /**
     * The raw variance kind must pass requireValue before VarianceMapper turns it into the
     * returned number.
     */
    @Override
    public int varianceOf(NewspaperRecordScreen receiver) {
        NullChecks.checkParameter(receiver, "$receiver");
        int variance = receiver.varianceKind();
        ValueChecks.requireValue(variance, "this.variance");
        return VarianceMapper.toVariance(variance);
    }

    @Override
    public TypeRef prepareType(TypeRef type) {
        return TypeOps.prepareType(this, type);
    }

    /**
     * True only for a simple type that carries a not-null marker; flexible types without a simple
     * form answer false.
     */
    @Override
    public boolean isDefinitelyNotNullType(TypeRef type) {
        NullChecks.checkParameter(type, "<this>");
        MemberInfoScreen simple = TypeOps.asSimple(type);
        return (simple != null ? TypeOps.asNotNullMarker(simple) : null) != null;
    }

    @Override
    public NewspaperExplainScreen attributes(TypeRef type) {
        return TypeOps.attributes(type);
    }

    @Override
    public MemberInfoScreen upperBound(FlexibleBounds flexible) {
        return TypeOps.upperBound(flexible);
    }

    @Override
    public int projectionIndex(CapturedRef captured) {
        return TypeOps.projectionIndex(captured);
    }

    @Override
    public MemberInfoScreen originalType(NotNullMarker marker) {
        return TypeOps.original(marker);
    }

    /**
     * Tag 17 renders the target's simple class name with the entries collected by add, and tag 25
     * renders the payload list with the extra string; any other tag uses Object.toString.
     */
    @Override
    public String toString() {
        switch (tag) {
            case 17:
                {
                    // Example: entries "id=7" and "name=x" on a target of class Item give
                    // "Item{id=7, name=x}", with the separator written only between entries.
                    StringBuilder builder = new StringBuilder(100);
                    builder.append(extra.getClass().getSimpleName());
                    builder.append('{');
                    ArrayList entries = (ArrayList) payload;
                    int size = entries.size();
                    for (int i = 0; i < size; i++) {
                        builder.append((String) entries.get(i));
                        if (i < size - 1) {
                            builder.append(", ");
                        }
                    }
                    return builder.append('}').toString();
                }
            case 25:
                return Builders.appendAndClose(new StringBuilder("GetFriendsResponse{groups=").append((ArrayList) payload)
                        .append(", nextPageRequestToken='"), (String) extra, "'}");
            default:
                return super.toString();
        }
    }

    /**
     * Requires the constructor to be Any and the type not to be nullable, so Any? answers false.
     */
    @Override
    public boolean isNotNullAny(SimpleTypeRef type) {
        NullChecks.checkParameter(type, "<this>");
        return TypeOps.isAnyConstructor(typeConstructorOf(type)) && !TypeOps.isNullable(type);
    }

    /**
     * Appends a "name=value" entry to the tag 17 list that toString prints. String.valueOf turns a
     * null value into "null". Example: add(3, "count") stores "count=3".
     */
    public void add(Object value, String name) {
        int length = name.length();
        String text = String.valueOf(value);
        int valueLength = text.length();
        // The builder is sized for name, "=" and value exactly, so it does not need to grow.
        String entry = Concat.appendAll(new StringBuilder(length + 1 + valueLength), name, "=", text);
        ((ArrayList) payload).add(entry);
    }

    @Override
    public boolean hasRecursiveBounds(NewspaperRecordScreen parameter, ConstructorRef constructor) {
        return TypeOps.hasRecursiveBounds(parameter, constructor);
    }

    // Reads the component registrar names from the service's manifest metadata.
    public ArrayList discoverRegistrars() {
        // Each returned RegistrarProvider carries one class name found in the metadata, in the
        // order the keys are iterated.
        ArrayList providers = new ArrayList<>();
        RegistrarDiscovery discovery = (RegistrarDiscovery) extra;
        Context context = (Context) payload;
        Class serviceClass = discovery.serviceClass;
        // Stays null when there is no PackageManager, when no service info is returned, or when
        // the component is not found, and each of those cases ends in an empty list.
        BaseBundle metadata = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // Flag 128 is PackageManager.GET_META_DATA, without which metaData would not be
                // filled in.
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, serviceClass), 128);
                if (serviceInfo == null) {
                    Objects.toString(serviceClass);
                } else {
                    metadata = serviceInfo.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {}
        List names;
        if (metadata == null) {
            names = Collections.EMPTY_LIST;
        } else {
            ArrayList found = new ArrayList<>();
            names = found;
            for (String key : metadata.keySet()) {
                // A key counts only when its value is the registrar marker string and the key has
                // the components prefix.
                if ("com.google.firebase.components.ComponentRegistrar".equals(metadata.get(key))
                        && key.startsWith("com.google.firebase.components:")) {
                    // The prefix "com.google.firebase.components:" is 31 characters long, so
                    // substring(31) leaves the class name; for example
                    // "com.google.firebase.components:a.B" yields "a.B".
                    found.add(key.substring(31));
                }
            }
        }
        for (String name : (List<String>) names) {
            providers.add(new RegistrarProvider(0, name));
        }
        return providers;
    }

    @Override
    public boolean isAnyConstructor(ConstructorRef constructor) {
        return TypeOps.isAnyConstructor(constructor);
    }

    /**
     * Same handling as onSaveError, but with the download-failure message, and it also marks the
     * audio file as not ready.
     */
    public void onDownloadError(String error) {
        NullChecks.checkParameter(error, "error");
        TtsPlayerController controller = (TtsPlayerController) payload;
        if (controller.showMessages) {
            Context context = controller.context;
            NullChecks.checkNotNull(context);
            Context resourcesContext = controller.context;
            NullChecks.checkNotNull(resourcesContext);
            String string = resourcesContext.getString(R.string.tts_download_failed);
            NullChecks.checkExpression(string, "getString(...)");
            Toasts.show(context, string);
        }
        Object lock = TtsPlayerController.lock;
        controller.busy = false;
        // Clearing the shared flag records that no playable audio file exists after a failed
        // download.
        TtsState.audioFileReady = false;
    }

    @Override
    public SearchRecordScreen capturedLowerType(CapturedRef captured) {
        return TypeOps.capturedLowerType(captured);
    }

    /**
     * Extra is the path of the downloaded file; the steps run in order: refresh the panel, start
     * playback, request a progress update, then clear busy and mark the audio ready.
     */
    public void onDownloadComplete() {
        TtsPlayerController controller = (TtsPlayerController) payload;
        TtsPanel panel = controller.panel;
        // The title and duration are refreshed only when there is a panel with a current item;
        // playback starts either way.
        if (panel != null && panel.currentItem() != null) {
            panel.titleView.setText(panel.currentItem().title);
            panel.timeView.setText(panel.currentItem().duration);
        }
        controller.play((String) extra);
        controller.handler.sendEmptyMessage(TtsPlayerController.MSG_PROGRESS);
        controller.busy = false;
        TtsState.audioFileReady = true;
    }

    @Override
    public void validateDefinitelyNotNull(SimpleTypeRef type) {
        TypeOps.validateDefinitelyNotNull(type);
    }

    // Takes an exclusive lock on the ".lck" file next to the database.
    public void lockFile() throws IOException {
        // Payload is the lock-file path built by the tag 27 constructor.
        String path = (String) payload;
        // A channel already in extra means the lock is held, so a repeated call does nothing until
        // open closes the channel and clears extra.
        if ((FileChannel) extra == null) {
            try {
                File file = new File(path);
                // Missing parent directories are created first, so opening the lock file does not
                // fail on a new database directory.
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileChannel channel = new FileOutputStream(file).getChannel();
                extra = channel;
                if (channel != null) {
                    // FileChannel.lock blocks until an exclusive lock on the whole file is
                    // granted.
                    channel.lock();
                }
            } catch (Throwable e) {
                // On failure the partly opened channel is closed and extra is reset, so the next
                // call tries again from scratch; the cause is kept in the thrown exception.
                AbstractInterruptibleChannel channel = (FileChannel) extra;
                if (channel != null) {
                    channel.close();
                }
                extra = null;
                throw new IllegalStateException(Concat.join("Unable to lock file: '", path, "'."), e);
            }
        }
    }

    @Override
    public boolean isNothingConstructor(ConstructorRef constructor) {
        return TypeOps.isNothingConstructor(constructor);
    }

    /**
     * Parses one constraint-set element into a ConstraintGroup and stores it in the SparseArray in
     * extra under the element's id. Only the first "id" attribute is used. Without one nothing is
     * parsed or stored.
     */
    public void loadConstraintSet(Context context, XmlResourceParser parser) {
        ConstraintGroup group = new ConstraintGroup();
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String attributeName = parser.getAttributeName(i);
            String attributeValue = parser.getAttributeValue(i);
            if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
                int identifier;
                // An id containing '/' (character 47) is looked up by the part after the slash in
                // the app's "id" resources.
                if (attributeValue.contains("/")) {
                    String name = attributeValue.substring(attributeValue.indexOf(47) + 1);
                    identifier = context.getResources().getIdentifier(name, "id", context.getPackageName());
                } else {
                    identifier = -1;
                }
                // Without a slash, the text after the first character is read as a number, so
                // "@12" gives 12; non-numeric text throws NumberFormatException.
                if (identifier == -1 && attributeValue.length() > 1) {
                    identifier = Integer.parseInt(attributeValue.substring(1));
                }
                try {
                    int eventType = parser.getEventType();
                    ConstraintEntry entry = null;
                    // Event types: 0 start document, 1 end document, 2 start tag, 3 end tag.
                    parsing: for (; eventType != 1; eventType = parser.next()) {
                        // Reading starts at the parser's current event, and the loop runs until
                        // the end of the document or the closing constraintset tag.
                        if (eventType != 0) {
                            if (eventType != 2) {
                                if (eventType == 3) {
                                    // End tags are compared in lower case, and only guideline,
                                    // constraint and constraintoverride close an entry; other
                                    // closing tags are skipped.
                                    switch (parser.getName().toLowerCase(Locale.ROOT)) {
                                        case "guideline":
                                            break;
                                        case "constraint":
                                            break;
                                        case "constraintoverride":
                                            break;
                                        case "constraintset":
                                            break parsing;
                                        default:
                                            continue;
                                    }
                                    // The finished entry is filed under its view id and cleared,
                                    // so sub-tags after it need a new opening tag.
                                    group.constraints.put(entry.viewId, entry);
                                    entry = null;
                                }
                            } else {
                                // Opening tags are matched by exact case. Constraint, Guideline,
                                // Barrier and ConstraintOverride start a new entry, while the
                                // other known tags add detail to the current one.
                                switch (parser.getName()) {
                                    case "Layout":
                                        // Each detail tag requires a current entry and throws a
                                        // RuntimeException with the parser's line number
                                        // otherwise.
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.getLineNumber());
                                        }
                                        entry.layout.load(context, Xml.asAttributeSet(parser));
                                        continue;
                                    case "Motion":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.getLineNumber());
                                        }
                                        entry.motion.load(context, Xml.asAttributeSet(parser));
                                        continue;
                                    case "ConstraintOverride":
                                        // Override entries are built with the true flag, unlike
                                        // Constraint, Guideline and Barrier.
                                        entry = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser), true);
                                        continue;
                                    case "PropertySet":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.getLineNumber());
                                        }
                                        entry.propertySet.load(context, Xml.asAttributeSet(parser));
                                        continue;
                                    case "Transform":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.getLineNumber());
                                        }
                                        entry.transform.load(context, Xml.asAttributeSet(parser));
                                        continue;
                                    case "Guideline":
                                        // A guideline is a normal entry whose layout is flagged as
                                        // a guideline.
                                        entry = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser), false);
                                        entry.layout.isGuideline = true;
                                        continue;
                                    case "CustomMethod":
                                        break;
                                    case "Barrier":
                                        // A barrier is a normal entry whose layout helper type is
                                        // set to 1.
                                        entry = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser), false);
                                        entry.layout.helperType = 1;
                                        continue;
                                    case "CustomAttribute":
                                        break;
                                    case "Constraint":
                                        entry = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser), false);
                                        continue;
                                    default:
                                        continue;
                                }
                                if (entry == null) {
                                    throw new RuntimeException("XML parser error must be within a Constraint "
                                            + parser.getLineNumber());
                                }
                                // CustomMethod and CustomAttribute both reach here and parse
                                // custom attributes into the current entry's map.
                                CustomAttributes.parse(context, parser, entry.customAttributes);
                            }
                        } else {
                            parser.getName();
                        }
                    }
                } catch (XmlPullParserException | IOException e) {}
                ((SparseArray) extra).put(identifier, group);
                // The group is stored even if parsing stopped on an XmlPullParserException or
                // IOException, so it may hold only the entries read before the error.
                return;
            }
        }
    }

    /**
     * Leaves payload and extra null, so only methods that need neither field can be used on such
     * an instance.
     */
    public DispatchAdapter(int tag, boolean unused) {
        this.tag = tag;
    }

    /**
     * Stores true under PushTopics.subscribedKey(key) and false under PushTopics.leftKey(key). Each write is skipped when its
     * key string is empty.
     */
    @Override
    public void onSuccess() {
        // Extra is the SharedPreferences to update, and payload is the topic key passed to
        // PushTopics.
        SharedPreferences preferences = (SharedPreferences) extra;
        String key = (String) payload;
        if (!PushTopics.subscribedKey(key).equals("")) {
            preferences.edit().putBoolean(PushTopics.subscribedKey(key), true).apply();
        }
        if (!PushTopics.leftKey(key).equals("")) {
            preferences.edit().putBoolean(PushTopics.leftKey(key), false).apply();
        }
    }

    /**
     * Same as the first constructor but with a different argument order and no ignored flag.
     */
    public DispatchAdapter(Object payload, int tag, Object extra) {
        this.tag = tag;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Tag 10 prepares the telemetry role used by logTelemetry; any other tag loads the sign-in
     * state that getInstance and clear rely on.
     */
    public DispatchAdapter(int tag, Context context) {
        this.tag = tag;
        switch (tag) {
            case 10:
                // -1 marks "never logged", so the first logTelemetry call always sends.
                extra = new AtomicLong(-1L);
                payload = ObjectUtils.createClient(context, new TelemetryOptions("mlkit:vision"));
                return;
            default:
                {
                    SignInStore store = SignInStore.get(context);
                    payload = store;
                    // The account read at construction is cached in extra until clear sets it to
                    // null.
                    extra = store.getSignedInAccount();
                    String accountId = store.getString("defaultGoogleSignInAccount");
                    // Stored options are read only when a default account id exists, and then only
                    // under that account's prefixed key.
                    if (!TextUtils.isEmpty(accountId)) {
                        String options = store.getString(SignInStore.prefixedKey("googleSignInOptions", accountId));
                        if (options != null) {
                            // The stored JSON is parsed here, and a JSONException is ignored so a
                            // bad stored value does not stop construction.
                            try {
                                GoogleSignInOptions.p1(options);
                            } catch (JSONException e) {}
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Tag 17: the target supplies the class name that toString prints, and add fills the entry
     * list.
     */
    public DispatchAdapter(Object target) {
        tag = 17;
        ObjectUtils.checkNotNull(target);
        extra = target;
        payload = new ArrayList<>();
    }

    /**
     * Tag 18: starts with an empty cache, filled by getClientAvailability as versions are checked.
     */
    public DispatchAdapter(AvailabilityChecker checker) {
        tag = 18;
        payload = new SparseIntArray();
        ObjectUtils.checkNotNull(checker);
        extra = checker;
    }

    /**
     * Tag 21 starts the TTS download as soon as it is constructed. The call is stored in the
     * holder before it is enqueued. Kind 0 downloads from a full URL with cookie and authorization
     * sent as headers by an interceptor, and other kinds request by news id from a fixed endpoint.
     */
    public DispatchAdapter(ResponseCallback request, CallHolder holder) {
        tag = 21;
        this.payload = request;
        extra = holder;
        switch (request.kind) {
            case 0:
                {
                    // The map always holds both keys, so the containsKey fallbacks to "" below
                    // apply only if the map is changed.
                    HashMap headers = new HashMap<>();
                    headers.put("Cookie", request.cookie);
                    headers.put("Authorization", request.authorization);
                    String url = request.target;
                    CallHolder callHolder = (CallHolder) extra;
                    CallbackRelay relay = new CallbackRelay(28, this);
                    // The URL is split at the slash found by StringSearch.lastIndexOf: the base
                    // keeps everything up to and including that slash, and the path is the rest,
                    // because the builder and the service take them separately.
                    String baseUrl = url.substring(0, StringSearch.lastIndexOf(url, "/", 6) + 1);
                    NullChecks.checkExpression(baseUrl, "substring(...)");
                    String path = url.substring(StringSearch.lastIndexOf(url, "/", 6) + 1, url.length());
                    NullChecks.checkExpression(path, "substring(...)");
                    String cookie = headers.containsKey("Cookie") ? (String) headers.get("Cookie") : "";
                    String authorization = headers.containsKey("Authorization") ? (String) headers.get("Authorization") : "";
                    HeaderInterceptor headerInterceptor = new HeaderInterceptor();
                    headerInterceptor.cookie = cookie;
                    headerInterceptor.authorization = authorization;
                    RetrofitBuilder builder = new RetrofitBuilder();
                    Interceptor[] interceptors = {headerInterceptor};
                    ArrayList current = builder.interceptors;
                    // The builder's interceptor list is reset before use, so only the header
                    // interceptor is installed.
                    if (current == null) {
                        builder.interceptors = new ArrayList<>();
                    } else {
                        current.clear();
                    }
                    Interceptor interceptor = interceptors[0];
                    if (interceptor != null) {
                        ArrayList list = builder.interceptors;
                        if (list != null) {
                            list.add(interceptor);
                        }
                    }
                    // This download gets a timeout of 600, while the news-id request below uses
                    // 120.
                    builder.timeout = 600;
                    builder.build(baseUrl);
                    Retrofit retrofit = builder.retrofit;
                    NullChecks.checkNotNull(retrofit);
                    Object service = retrofit.create(ApiHelper.ApiService.class);
                    NullChecks.checkExpression(service, "create(...)");
                    Call call = ((ApiHelper.ApiService) service).downloadTTsMp3FileResult(path);
                    callHolder.call = call;
                    if (call == null) {
                        NullChecks.throwUninitialized("call");
                        throw null;
                    }
                    // The response goes to the relay created earlier with this adapter, wrapped in
                    // a second relay with tag 22.
                    call.enqueue(new CallbackRelay(22, relay));
                    break;
                }
            default:
                {
                    String cookie = request.cookie;
                    String authorization = request.authorization;
                    String newsId = request.target;
                    NullChecks.checkParameter(newsId, "news_id");
                    CallHolder callHolder = (CallHolder) extra;
                    SignerAdapter callback = new SignerAdapter(this);
                    String apiUrl;
                    // PlayerHolder.ready picks which of the two fixed endpoints is used, and the
                    // chosen URL is printed to standard output.
                    if (PlayerHolder.ready) {
                        apiUrl = "https://api.tts.example/tts/TTS";
                    } else {
                        apiUrl = "https://test.tts.example/tts/TTS";
                    }
                    String message = "ttsApiUrl: ".concat(apiUrl);
                    System.out.println((Object) message);
                    String baseUrl = apiUrl.substring(0, StringSearch.lastIndexOf(apiUrl, "/", 6) + 1);
                    NullChecks.checkExpression(baseUrl, "substring(...)");
                    String path = apiUrl.substring(StringSearch.lastIndexOf(apiUrl, "/", 6) + 1, apiUrl.length());
                    NullChecks.checkExpression(path, "substring(...)");
                    RetrofitBuilder builder = new RetrofitBuilder();
                    builder.timeout = 120;
                    builder.build(baseUrl);
                    Retrofit retrofit = builder.retrofit;
                    NullChecks.checkNotNull(retrofit);
                    Object service = retrofit.create(ApiHelper.ApiService.class);
                    NullChecks.checkExpression(service, "create(...)");
                    // The news-id request sends cookie, authorization and news id as call
                    // arguments, not through an interceptor.
                    Call call = ((ApiHelper.ApiService) service).downloadTTsMp3FileResult(path, cookie, authorization, newsId);
                    callHolder.call = call;
                    if (call == null) {
                        NullChecks.throwUninitialized("call");
                        throw null;
                    }
                    // The callback chain is DispatchHolder tag 24 wrapping a SignerAdapter that
                    // holds this adapter.
                    call.enqueue(new DispatchHolder(24, callback));
                    break;
                }
        }
    }

    /**
     * Tag 15: the axioms are required, but the matching map may be null; areEqualConstructors
     * handles both cases.
     */
    public DispatchAdapter(HashMap matching, EqualityAxioms axioms) {
        tag = 15;
        NullChecks.checkParameter(axioms, "equalityAxioms");
        this.payload = matching;
        extra = axioms;
    }

    /**
     * The int tag picks one of three setups; every branch fills both payload and extra.
     */
    public DispatchAdapter(int tag) {
        this.tag = tag;
        switch (tag) {
            // Tag 22 creates the status holder and the result, then posts IN_PROGRESS. setState
            // must run after both fields are set because it casts them.
            case 22:
                payload = new n0_2();
                extra = new SettableResult();
                setState(OperationStatus.IN_PROGRESS);
                return;
            // Tag 24 holds two independent counters.
            case 24:
                payload = new AtomicInteger();
                extra = new AtomicInteger();
                return;
            // Any other tag sets up the lock map and the reuse pool that releaseLock works on.
            default:
                payload = new HashMap<>();
                extra = new DispatchHolder(1);
                return;
        }
    }

    /**
     * Tag 27 is the lock-file helper used by open: extra stays null until lockFile opens the
     * channel.
     */
    public DispatchAdapter(String path) {
        tag = 27;
        payload = path.concat(".lck");
    }

    /**
     * Tag 4 is the database driver wrapper: open and hasConnectionPool forward to the driver, and
     * open also uses the configuration.
     */
    public DispatchAdapter(e0_2 configuration, DatabaseDriver driver) {
        tag = 4;
        NullChecks.checkParameter(driver, "actual");
        extra = configuration;
        this.payload = driver;
    }

    /**
     * Tag 5 preloads the first extension entry into extra so writeUntil can compare its number
     * before writing.
     */
    public DispatchAdapter(ExtendableMessage message) {
        tag = 5;
        Iterator iterator = ((f1_2) message.extensions.fields.entrySet()).iterator();
        payload = iterator;
        // With no extensions, extra stays null and writeUntil returns at once.
        if (iterator.hasNext()) {
            extra = (Map.Entry) iterator.next();
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable, checked or not, is rethrown
     * without being declared. The RuntimeException return type only lets callers write "throw
     * sneakyThrow(t)"; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

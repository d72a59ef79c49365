/*
 * Keeps one untyped state object whose concrete type is set by the constructor that ran, and every
 * method casts state to the type it needs. Those types are an ad request (FollowSubType) for
 * targeting, a Map of name lists, a HashMap memo cache, a 20-entry event deque, an identity set
 * with first/last callbacks, a ResponseDispatcher for JSON and a logger for levelled logging. A
 * method only works on an instance built by the matching constructor; any other pairing fails with
 * ClassCastException. Subclasses supply the abstract hooks: createValue, parseJsonResponse,
 * returnSelf and the set callbacks.
 */
package app.annotations;

import adrequest.FollowSubType;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.ads.handler.ResponseDispatcher;
import app.pager.RunnableTask;
import app.utility.CompositeHandler;

import checks.ParamChecks;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.uv;
import com.google.common.util.concurrent.ListenableFuture;

import common.ObjectUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import lambdas.Producer;

import lists.ListUtils;
import lists.SetUtils;

import org.json.JSONException;
import org.json.JSONObject;

import records.RecordStore;

import signing.NewsCategoryScreen;
import signing.ScreenDetail;

import text.CharTable;

import timing.Clock;

import tracking.ItemSubType;
import tracking.MemberSubType;
import tracking.SearchArticleScreen;
import tracking.SubscribeFaqScreen;

import types.ArticleHandler;

import ui.RecommendSubType2;
import ui.ShareExplainScreen;

public abstract class AdRequestBuilder implements Annotated, NewsCategoryScreen, reports.StoryInfo, hooks.AppType, MemberSubType, telemetry.ItemParams {
    /**
     * Shared by every method; its runtime type is fixed once by a constructor and is cast without
     * any instanceof check, so callers must pair each method with the right constructor.
     */
    public Object state;
    
    @Override
    public CompositeHandler getMetadata() {
        throw null;
    }

    public AdRequestBuilder() {
    }

    /**
     * Picks the container from a kind code: 3 gives a HashMap for the name-list and cache methods,
     * 5 a ResponseDispatcher for readJson, 6 an identity set for updateSet, 10 a RecordStore, 11
     * an ad request, 14 a deque for enqueueEvent, and any other code a RunnableTask that also
     * receives this builder.
     */
    public AdRequestBuilder(int kind) {
        switch (kind) {
            case 3:
                this.state = new HashMap<>();
                return;
            case 5:
                {
                    ResponseDispatcher dispatcher = new ResponseDispatcher(19);
                    this.state = dispatcher;
                    return;
                }
            case 6:
                // Membership uses reference identity, so two equal but distinct objects count as
                // separate entries in updateSet.
                this.state = Collections.newSetFromMap(new IdentityHashMap<>());
                return;
            case 10:
                this.state = new RecordStore();
                return;
            case 11:
                {
                    FollowSubType request = new FollowSubType();
                    this.state = request;
                    // Every new request starts with this test device entry; putAdMobBundle may
                    // remove it again.
                    request.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    return;
                }
            case 14:
                {
                    char[] chars = CharTable.CHARS;
                    // The initial capacity matches the 20-entry cap that enqueueEvent enforces.
                    this.state = new ArrayDeque<>(20);
                    return;
                }
            default:
                // toListenableFuture later casts state back to this RunnableTask.
                this.state = new RunnableTask(15, this);
                return;
        }
    }

    /**
     * A null argument goes to failNullAnnotations(0), which throws IllegalArgumentException naming
     * the 'annotations' parameter of the constructor.
     */
    public AdRequestBuilder(final Annotations annotations) {
        if (annotations == null) {
            failNullAnnotations(0);
            throw null;
        }
        this.state = annotations;
    }

    /**
     * A null argument goes to failNullReceiverType(0), which throws IllegalArgumentException
     * naming 'receiverType'.
     */
    public AdRequestBuilder(final ArticleHandler type) {
        if (type == null) {
            failNullReceiverType(0);
            throw null;
        }
        this.state = type;
    }

    /**
     * The formatter uses the device's default locale, so localized names in the output follow the
     * user's settings.
     */
    public AdRequestBuilder(final String pattern) {
        this.state = new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * Adds a custom targeting pair to a kind-11 request and returns returnSelf() for chaining. A
     * value containing a comma is still stored and only logged as a warning, because the server
     * splits it; for example "a,b" would be read as the two values a and b.
     */
    public AdRequestBuilder putStringExtra(final String s, final String s2) {
        if (!TextUtils.isEmpty(s2) && s2.contains(",")) {
            db.BaseLogger.warn(new StringBuilder(String.valueOf(s2).length()

                    + 108).append("Value ").append(s2).append(" contains invalid character ',' (comma). The server will parse it as a list of comma-separated values.").toString());
        }
        ((FollowSubType) this.state).customTargeting.putString(s, s2);
        return returnSelf();
    }

    /**
     * Stores the bundle in the network extras under the AdMobAdapter class name. If the bundle's
     * _emulatorLiveAds flag is true, the test device entry added by the kind-11 constructor is
     * removed.
     */
    public AdRequestBuilder putAdMobBundle(final Bundle bundle) {
        final FollowSubType followSubType = (FollowSubType) this.state;
        followSubType.networkExtras.putBundle(AdMobAdapter.class.getName(), bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {

            followSubType.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
        return returnSelf();
    }

    /**
     * Note the argument order, value first and name second. The value is appended to the name's
     * list, which is created with one slot if the name is new; unlike setValue, earlier values are
     * kept.
     */
    public void addValue(final Object o, final String s) {
        ParamChecks.checkParameter(s, "name");
        this.getOrCreateList(1, s).add(o);
    }

    /**
     * Appends every value to the name's list. A new list is presized to the collection's size when
     * values is a Collection and to 2 otherwise; an existing list is reused as it is.
     */
    public void addValues(final String s, final Iterable iterable) {
        ParamChecks.checkParameter(s, "name");
        ParamChecks.checkParameter(iterable, "values");
        Collection<?> list;
        if (iterable instanceof Collection ) {
            list = (Collection<?>) iterable;
        } else {
            list = null;
        }
        final List orCreateList = this.getOrCreateList((list != null) ? list.size() : 2, s);
        for (final Object next : iterable) {
            orCreateList.add(next);
        }

    }

    /**
     * Looks up the list under s and, if there is none or it maps to null, stores a new ArrayList
     * with initial capacity n. Later calls therefore share one list object: two calls for "Accept"
     * return the same list.
     */
    public List getOrCreateList(final int n, final String s) {
        final Map map = (Map) this.state;
        List list = (List) map.get(s);
        if (list == null) {
            list = new ArrayList(n);
            map.put(s, list);
        }
        return list;
    }

    /**
     * Memoizes createValue per key while holding the map's monitor, so concurrent callers asking
     * for the same missing key compute it only once. containsKey is used instead of a null check,
     * so a null returned by createValue is cached too and never recomputed.
     */
    public Object getOrComputeValue(final Object o) {
        Object value;
        synchronized (this.state) {
            if (((HashMap) this.state).containsKey(o)) {
                value = ((HashMap) this.state).get(o);
            } else {
                value = this.createValue(o);
                ((HashMap) this.state).put(o, value);

            }


        }
        return value;
    }

    /**
     * Computes the value that getOrComputeValue caches on a miss; it runs while the map lock is
     * held.
     */
    public abstract Object createValue(final Object p0);

    public abstract Producer createMessageSupplier();

    /**
     * Returns the receiver type set by the ArticleHandler constructor; a null state is reported by
     * failNullReceiverType(1) as an IllegalStateException saying getType must not return null.
     */
    @Override
    public ArticleHandler getType() {
        final ArticleHandler type = (ArticleHandler) this.state;
        if (type == null) {
            failNullReceiverType(1);
            throw null;
        }
        return type;
    }

    @Override
    public SubscribeFaqScreen getAdRequest() {
        throw null;
    }

    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public SearchArticleScreen getLoadListener() {
        throw null;
    }

    @Override
    public Clock getClock() {
        throw null;
    }

    public abstract void finish();

    /**
     * Returns null when the name has no list; an existing list is passed to ListUtils.firstOrNull,
     * which decides the empty-list result.
     */
    public Object getFirstValue(final String s) {
        final List list = (List) ((Map) this.state).get(s);
        if (list != null) {
            return ListUtils.firstOrNull(list);
        }
        return null;
    }

    /**
     * Rejects a null supplier, then returns without invoking it when Debug is disabled, so the
     * message text is only built when it will be written. The throwable is passed on only when it
     * is non-null.
     */
    @Override
    public void logDebug(final Throwable t, final Producer producer) {
        final logging.AppType logger = (logging.AppType) this.state;
        ParamChecks.checkParameter(producer, "msg");
        if (!this.isLoggable(telemetry.AppType.Debug)) {
            return;
        }
        if (t != null) {
            logger.debug((String) producer.invoke(), t);
            return;
        }
        logger.debug((String) producer.invoke());
    }

    /**
     * Queues the event only while fewer than 20 are held; when the deque is full, new events are
     * dropped and older ones are kept.
     */
    public void enqueueEvent(final events.ItemParams storyParams) {
        final ArrayDeque arrayDeque = (ArrayDeque) this.state;
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(storyParams);
        }
    }

    /**
     * Maps the level's ordinal to the logger check: 0 error, 1 warn, 2 info, 3 debug, 4 trace. Any
     * other ordinal throws NoWhenBranchMatchedException, so a new level in the enum needs its own
     * branch here.
     */
    @Override
    public boolean isLoggable(final telemetry.AppType appType) {
        final logging.AppType logger = (logging.AppType) this.state;
        final int ordinal = appType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            throw new NoWhenBranchMatchedException();
                        }
                        return logger.isTraceEnabled();
                    }
                    return logger.isDebugEnabled();
                }
                return logger.isInfoEnabled();
            }
            return logger.isWarnEnabled();
        }
        return logger.isErrorEnabled();
    }

    /**
     * Returns the value from the Annotations constructor; a null state throws
     * IllegalStateException through failNullAnnotations(1).
     */
    @Override
    public Annotations getAnnotations() {
        final Object state = this.state;
        if (state == null) {
            failNullAnnotations(1);
            throw null;
        }
        return (Annotations) state;
    }

    public static void failNullAnnotations(int n) {
        String format = n != 1 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        // The return-value message has two placeholders and the argument message has three.
        Object[] array = new Object[n != 1 ? 3 : 2];
        if (n != 1) {
            array[0] = "annotations";
        } else {
            array[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        }
        if (n != 1) {
            array[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        } else {
            array[1] = "getAnnotations";
        }
        if (n != 1) {
            array[2] = "<init>";
        }
        String message = String.format(format, array);
        throw n != 1 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    /**
     * Always throws, with three message shapes. Code 1 reports getType returning null and code 2
     * reports getOriginal returning null, both as IllegalStateException. Any other code reports a
     * null receiverType constructor argument as IllegalArgumentException.
     */
    public static void failNullReceiverType(int n) {
        String format = n != 1 && n != 2 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] array = new Object[n != 1 && n != 2 ? 3 : 2];
        if (n != 1 && n != 2) {
            array[0] = "receiverType";
        } else {
            array[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
        }
        if (n != 1) {
            if (n != 2) {
                array[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
            } else {
                array[1] = "getOriginal";
            }
        } else {
            array[1] = "getType";
        }
        if (n != 1 && n != 2) {
            array[2] = "<init>";
        }
        String message = String.format(format, array);
        throw n != 1 && n != 2 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }


    /**
     * Replaces all values under the name with the single value. The existing list object is
     * reused, so anyone holding it sees the change.
     */
    public void setValue(Object value, String name) {
        ParamChecks.checkParameter(name, "name");
        final List list = this.getOrCreateList(1, name);
        list.clear();
        list.add(value);
    }

    /**
     * Checks the URL before it is stored on the request: 512 characters pass and 513 fail, and the
     * failure message gives both the limit and the actual length.
     */
    public void setContentUrl(final String s) {
        ObjectUtils.checkNotNull(s, "Content URL must be non-null.");
        ObjectUtils.checkNotEmpty(s, "Content URL must be non-empty.");
        ObjectUtils.checkArgument(s.length() <= 512, "Content URL must not exceed %d in length.  Provided length was %d.", 512, s.length());
        ((FollowSubType) this.state).contentUrl = s;
    }


    /**
     * Stores the ItemSubType that releaseChild later reads.
     */
    public AdRequestBuilder(final ItemSubType itemSubType) {
        super();
        ObjectUtils.checkNotNull(itemSubType);
        this.state = itemSubType;
    }

    /**
     * This is the logger state that logDebug, logTrace, logWarning and isLoggable cast to.
     */
    public AdRequestBuilder(final logging.AppType appType) {
        super();
        this.state = appType;
    }

    /**
     * Only writes Content-Type when the key is absent; an existing key is left untouched, even if
     * its list is empty.
     */
    public void setContentTypeIfAbsent(final String s) {
        if (!((Map) this.state).containsKey("Content-Type")) {
            this.setValue(s, "Content-Type");
        }
    }

    /**
     * Accepts only SIGV4 and SIGV4_ASYMMETRIC; any other value throws IllegalStateException
     * listing the allowed set and the value received, so the builder is never returned.
     */
    public AdRequestBuilder(final ScreenDetail state, final Producer producer) {
        this.state = state;
        final Set set = SetUtils.setOf(new ScreenDetail[]{ScreenDetail.SIGV4, ScreenDetail.SIGV4_ASYMMETRIC});

        if (!set.contains(state)) {
            final String s = "This class should only be used for " + ListUtils.joinToString(set, null, null, null, null, 63) + ", got " + state;
            throw new IllegalStateException(s.toString());
        }
    }

    /**
     * Reads text from the stream through the dispatcher's target, parses it into a JSONObject and
     * passes that to parseJsonResponse. A JSONException from parsing or from the hook is rethrown
     * as IOException, so callers handle a single checked type.
     */
    @Override
    public Object readJson(final InputStream inputStream) throws IOException {
        try {
            final ResponseDispatcher dispatcher = (ResponseDispatcher)this.state;
            dispatcher.getClass();
            JSONObject object;
            try {
                object = new JSONObject(((retry.RetryPolicy)dispatcher.target).readText(inputStream));
            }
            catch (JSONException ex) {
                throw new IOException(ex);
            }
            return this.parseJsonResponse(object);
        }
        catch (JSONException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Turns the parsed object into the result; any JSONException thrown here is wrapped by
     * readJson.
     */
    public abstract Object parseJsonResponse(final JSONObject p0) throws JSONException;

    /**
     * Clears the request's neighboring URLs first, then copies each non-empty entry; null or empty
     * entries are skipped with a warning. For example ["a", "", "b"] stores ["a", "b"].
     */
    public void setNeighboringContentUrls(final ArrayList list) {
        final ArrayList h = ((FollowSubType) this.state).neighboringContentUrls;
        h.clear();
        for (final String s : (ArrayList<String>) list) {
            if (TextUtils.isEmpty(s)) {
                db.BaseLogger.warn("neighboring content URL should not be null or empty");
            }
            else {
                h.add(s);
            }
        }
    }

    /**
     * Returns the concrete builder, so putStringExtra and putAdMobBundle chain with the subclass
     * type.
     */
    public abstract AdRequestBuilder returnSelf();

    /**
     * Adds o when b is true and removes it otherwise, reading the size before the change.
     * onFirstValueAdded fires only when adding to an empty set. onLastValueRemoved fires only when
     * a removal really happened on a one-element set: {x} with (x, false) fires it, while {x} with
     * (y, false) does nothing.
     */
    public void updateSet(final Object o, boolean b) {
        final Set set = (Set)this.state;
        final int size = set.size();
        if (b) {
            set.add(o);
            if (size == 0) {
                this.onFirstValueAdded();
            }
        }
        else if (set.remove(o) && size == 1) {
            this.onLastValueRemoved();
        }
    }

    public abstract void onAdded(final ShareExplainScreen p0);

    public abstract void onRemoved(final ShareExplainScreen p0);

    public abstract void onFirstValueAdded();

    public abstract void onLastValueRemoved();

    public abstract responses.AppType transformResponse(final ShareExplainScreen p0, final responses.AppType p1);

    public abstract RecommendSubType2 transformParams(final RecommendSubType2 p0, final List p1);

    /**
     * Uses the same gating as logDebug, at Trace level.
     */
    @Override
    public void logTrace(final Throwable t, final Producer producer) {
        final logging.AppType logger = (logging.AppType)this.state;
        ParamChecks.checkParameter(producer, "msg");
        if (!this.isLoggable(telemetry.AppType.Trace)) {
            return;
        }
        if (t != null) {
            logger.trace((String)producer.invoke(), t);
            return;
        }
        logger.trace((String)producer.invoke());
    }

    /**
     * Needs the RunnableTask state from the default constructor branch.
     */
    public ListenableFuture toListenableFuture() {
        return uv.a.a((RunnableTask)this.state);
    }

    /**
     * Needs the ItemSubType constructor; the child goes through ItemSubType.requireInitialized
     * before ensureReady is called on it.
     */
    public void releaseChild() {
        ItemSubType.requireInitialized(((ItemSubType)this.state).child);
        ((ItemSubType)this.state).child.ensureReady();
    }

    /**
     * Uses the same gating as logDebug, at Warning level, and writes through logger.warn.
     */
    @Override
    public void logWarning(final Throwable t, final Producer producer) {
        final logging.AppType logger = (logging.AppType)this.state;
        ParamChecks.checkParameter(producer, "msg");
        if (!this.isLoggable(telemetry.AppType.Warning)) {
            return;
        }
        if (t != null) {
            logger.warn((String)producer.invoke(), t);
            return;
        }
        logger.warn((String)producer.invoke());
    }
}

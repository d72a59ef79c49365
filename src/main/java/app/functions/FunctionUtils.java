/*
 * Holds shared factory instances built with fixed codes, plus small argument checks: null-tolerant
 * equality, null rejection with a caller's message, and positivity checks for int and long.
 */
package app.functions;

import actions.ActionCallback;

import connection.StartupTask;
import app.misc.AppUtilities;
import app.utility.CompositeHandler;

import callbacks.EventType;

import details.ScreenDetail;

import dispatch.Dispatcher;

import navigation.NavigationHost;

import retry.RetryPolicy;

import stories.StoryInfo;

import java.util.Comparator;

public abstract class FunctionUtils {

    public static final AppUtilities arrayFactory = new AppUtilities(3);

    public static final StartupTask listSupplier = new StartupTask(1);

    public static final NavigationHost setFactory = new NavigationHost(3);

    public static final Dispatcher comparatorFactory = new Dispatcher(3);

    public static final CompositeHandler emitterFactory = new CompositeHandler(3);

    public static final RetryPolicy observerFactory = new RetryPolicy(3);

    public static final ActionCallback hashFactory = new ActionCallback(3);

    /**
     * Code 0 makes its call return null.
     */
    public static final SingletonSupplier nullSupplier = new SingletonSupplier(0);

    /**
     * Natural order needs elements that implement Comparable.
     */
    public static final Comparator collectionFilter = Comparator.naturalOrder();

    public static final StoryInfo sourceFactory = new StoryInfo(3);


    /**
     * True when both refer to the same object, including both null. Otherwise a.equals decides, so
     * a null a with a non-null b gives false.
     */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static void requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Rejects a null function with "f is null", then wraps it in a ScreenDetail with code 13.
     */
    public static ScreenDetail wrapAction(EventType eventType) {
        requireNonNull(eventType, "f is null");
        return new ScreenDetail(13, eventType);

    }

    /**
     * Zero and negative values fail: requirePositive(0, "count") throws "count > 0 required but it
     * was 0".
     */
    public static void requirePositive(int i, String str) {
        if (i <= 0) {
            throw new IllegalArgumentException(str + " > 0 required but it was " + i);
        }
    }

    /**
     * Same rule for long values.
     */
    public static void requirePositive(long j, String str) {
        if (j <= 0) {
            throw new IllegalArgumentException(str + " > 0 required but it was " + j);
        }
    }
}

/*
 * Reads (caseId 0) or increments (any other id) a shared counter, acting as a two-argument suspend
 * lambda. It calls the native counter with the address held by the FollowExplainScreen that
 * store.counter yields. invoke builds a fresh task through create and runs invokeSuspend with
 * Unit. The body returns a boxed Integer at once, without suspending.
 */
package app.datastore;

import androidx.datastore.core.NativeSharedCounter;

import base.Unit;
import app.coroutines.CoroutineSingletons;
import app.decode.ResultUnwrapper;

public final class CounterIncrementTask extends suspending.SuspendLambda implements functions.Function2 {
    /**
     * Copied into every instance that create makes; 0 selects a plain read and all other values
     * the increment path.
     */
    public final int caseId;
    public final SharedCounterStore store;

    public CounterIncrementTask(SharedCounterStore store, coroutines.Continuation continuation, int id) {
        super(2, continuation);
        this.caseId = id;
        this.store = store;
    }

    /**
     * The scope argument is ignored; only the store, the continuation and a case normalized to 0
     * or 1 carry over.
     */
    @Override
    public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
        switch (caseId) {
            case 0: return new CounterIncrementTask(store, continuation, 0);
            default: return new CounterIncrementTask(store, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (caseId) {
            case 0: return ((CounterIncrementTask) create((async.CoroutineScope) a, (coroutines.Continuation) b)).invokeSuspend(Unit.INSTANCE);
            default: return ((CounterIncrementTask) create((async.CoroutineScope) a, (coroutines.Continuation) b)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NativeSharedCounter counter = FollowExplainScreen.nativeCounter;
        int current;
        switch (caseId) {
            case 0:
                CoroutineSingletons suspendedx = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed resume result is thrown here, before the native counter is touched.
                ResultUnwrapper.throwOnFailure(result);
                // The address is fetched afresh from store.counter on each call, and the native
                // return value becomes the task's result.
                current = counter.nativeGetCounterValue(((FollowExplainScreen) this.store.counter.getValue()).address);
                return new Integer(current);
            default:
                CoroutineSingletons suspendedx2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUnwrapper.throwOnFailure(result);
                current = counter.nativeIncrementAndGetCounterValue(((FollowExplainScreen) this.store.counter.getValue()).address);
                return new Integer(current);
        }
    }
}

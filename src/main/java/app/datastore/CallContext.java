/*
 * Carries a suspend block, the deferred that will hold its outcome, the store state it runs
 * against and the caller's coroutine context. Only the context is null-checked; the other three
 * are stored as given.
 */
package app.datastore;

public final class CallContext {
    public final coroutines.CoroutineContext context;
    public final async.CompletableDeferred scope;
    public final StoreState state;
    public final suspending.SuspendLambda block;

    public CallContext(functions.Function2 block, async.CompletableDeferred scope, StoreState state, coroutines.CoroutineContext callerContext) {
        lang.Intrinsics.checkNotNullParameter(callerContext, "callerContext");
        // The Function2 parameter is narrowed to SuspendLambda, so any other Function2
        // implementation fails here with ClassCastException.
        this.block = (suspending.SuspendLambda) block;
        this.scope = scope;
        this.state = state;
        this.context = callerContext;
    }
}

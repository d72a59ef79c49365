/*
 * Adapts three kinds of owner to a FlowCollector, choosing the branch by kind on every emit. Kind
 * 0 asks an ItemViewModel to refresh, kind 1 forwards the value to a ValueObserver, and any other
 * kind stores a SessionState on a SessionController before updating it. When a step suspends, emit
 * returns the suspension marker; otherwise it returns Unit.
 */
package app.datastore;

import base.Unit;
import app.coroutines.CoroutineSingletons;

public final class StoreCallbackAdapter implements flow.FlowCollector {
    public final int kind;
    public final Object owner;

    public StoreCallbackAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, coroutines.Continuation continuation) {
        switch (kind) {
            case 0: {
                Unit unit = (Unit) value;
                ItemViewModel itemModel = (ItemViewModel) owner;
                // A HomeScreen in the cache suppresses the refresh entirely; the emitted Unit
                // value itself is never read.
                boolean state = itemModel.cache.current() instanceof HomeScreen;
                Object output;
                // refreshState runs only when the cache check lets it. A non-suspended result is
                // dropped and Unit is returned instead.
                if (!state
                        && (output = ItemViewModel.refreshState(itemModel, true, continuation))
                        == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return output;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ((streams.ValueObserver) owner).onNext(value);
                return Unit.INSTANCE;
            }
            default: {
                session.SessionState latest = (session.SessionState) value;
                session.SessionController store = (session.SessionController) owner;
                // Rejects a null emitted value before it replaces the stored state.
                lang.Intrinsics.checkNotNullParameter(latest, "<set-?>");
                store.state = latest;
                // The flag is cleared before reset runs, so one pending flag leads to one reset.
                // The update that follows receives the id of the state just stored.
                if (store.resetPending) {
                    store.resetPending = false;
                    store.reset();
                }
                Object result = session.SessionController.update(store, latest.data.id, session.UpdateReason.GENERAL, continuation);
                // Any non-suspended update result is replaced by Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}

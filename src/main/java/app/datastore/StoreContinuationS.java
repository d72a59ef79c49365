/*
 * Holds ItemViewModel.awaitValue's progress across a suspension, keeping the view model, a
 * CompletableDeferred and a lock object. On resume it records the result, sets label's sign bit
 * and calls awaitValue again with a null argument and this continuation.
 */
package app.datastore;

public final class StoreContinuationS extends suspending.ContinuationImpl {
    public final ItemViewModel owner;
    public ItemViewModel store;
    public async.CompletableDeferred scope;
    public Object lock;
    public Object result;
    public int label;

    public StoreContinuationS(ItemViewModel owner, suspending.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ItemViewModel.awaitValue(this.owner, null, this);
    }
}

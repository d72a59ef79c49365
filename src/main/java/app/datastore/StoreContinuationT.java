/*
 * Holds ItemViewModel.writeLocked's progress across a suspension, keeping the view model and its
 * mutex. On resume it records the result, sets label's sign bit and calls writeLocked again with
 * this continuation.
 */
package app.datastore;

public final class StoreContinuationT extends suspending.ContinuationImpl {
    public final ItemViewModel owner;
    public ItemViewModel store;
    public sync.Mutex mutex;
    public Object result;
    public int label;

    public StoreContinuationT(ItemViewModel owner, suspending.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ItemViewModel.writeLocked(this.owner, this);
    }
}

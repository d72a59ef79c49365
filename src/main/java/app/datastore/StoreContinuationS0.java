/*
 * Holds SharedCounterStore.lock's progress across a suspension, keeping a key, a lock and a value
 * between steps. On resume it records the result, sets label's sign bit and re-enters lock with a
 * null argument and this continuation.
 */
package app.datastore;

public final class StoreContinuationS0 extends suspending.ContinuationImpl {
    public Object key;
    public int label;
    public Object result;
    public Object lock;
    public Object value;
    public final SharedCounterStore owner;

    public StoreContinuationS0(SharedCounterStore owner, suspending.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.lock(null, this);
    }
}

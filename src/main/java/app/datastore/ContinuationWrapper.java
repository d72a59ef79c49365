/*
 * Saves the progress of CourseContentScreen.emit across a suspension. On resume it records the
 * result, sets the sign bit of label while keeping its low bits, and calls emit again with a null
 * value and itself as the continuation.
 */
package app.datastore;

public final class ContinuationWrapper extends suspending.ContinuationImpl {
    public final CourseContentScreen owner;
    public Object result;
    public int label;

    public ContinuationWrapper(CourseContentScreen owner, coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}

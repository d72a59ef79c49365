/*
 * Keeps the state of a suspended ItemViewModel.process call. invokeSuspend records the resumed
 * value, sets the resumption flag on label and calls process again with this object.
 */
package app.datastore;

import continuations.ContinuationBase;

public final class ProcessContinuation extends ContinuationBase {
    public ItemViewModel owner;
    public int savedInt;
    public Object result;
    public int label;
    public final ItemViewModel repository;

    public ProcessContinuation(ItemViewModel repository, ContinuationBase continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.process(this);
    }
}

/*
 * Keeps the state of a suspended ItemViewModel.update call. invokeSuspend puts the resumed value
 * into data, flags label as a resumption and calls update again with false and itself, while
 * result holds a StoreState.
 */
package app.datastore;

import continuations.ContinuationBase;

import suspension.ContinuationHandle;

public final class UpdateDataContinuation extends ContinuationBase {
    public boolean isFirst;
    public Object data;
    public ItemViewModel owner;
    public int label;
    public final ItemViewModel repository;
    public StoreState result;

    public UpdateDataContinuation(ItemViewModel repository, ContinuationHandle continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return ItemViewModel.update(this.repository, false, this);
    }
}

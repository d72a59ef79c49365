/*
 * Saves the locals of a suspended ItemViewModel.read call across suspension points. invokeSuspend
 * stores the resumed value in data, marks label as a resumption and calls read again with false
 * and itself.
 */
package app.datastore;

import continuations.ContinuationBase;

import java.io.Serializable;

import runtime.ValueRef;

public final class ReadDataContinuation extends ContinuationBase {
    public boolean isFirst;
    public Object data;
    public Object defaultValue;
    public Object lock;
    public int savedInt;
    public int label;
    public final ItemViewModel repository;
    /**
     * Unlike the sibling continuations, the resumed value goes to data and not to this field.
     */
    public Serializable result;
    public ValueRef ref;

    public ReadDataContinuation(ItemViewModel repository, ContinuationBase continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return ItemViewModel.read(this.repository, false, this);
    }
}

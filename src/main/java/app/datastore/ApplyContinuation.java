/*
 * Holds the saved state of a suspended call into source's c method. Its fields keep values across
 * suspension, and invokeSuspend stores the resumed result, flags label and calls c again with
 * itself.
 */
package app.datastore;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.ei_2;

import continuations.ContinuationBase;

import flows.FlowHandle;

public final class ApplyContinuation extends ContinuationBase {
    public ei_2 host;
    public FlowHandle flow;
    public Object result;
    public int label;
    public final ei_2 source;

    public ApplyContinuation(ei_2 source, ContinuationBase continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.source.c(this);
    }
}

/*
 * Applies the same check as the chained variant but is built from a continuation alone: each
 * result goes through ensureSuccess and is returned unchanged.
 */
package app.coroutines;

import app.decode.ResultUnwrapper;

import continuations.Continuation;

import suspending.ItemParams;

public final class ResultCheckedContinuation extends ItemParams {
    
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUnwrapper.ensureSuccess(obj);
        return obj;
    }

    public ResultCheckedContinuation(Continuation continuation) {
        super(continuation);
    }

}

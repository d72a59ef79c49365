/*
 * A continuation step that passes each resumed result through ResultUnwrapper.ensureSuccess and
 * then returns it unchanged. It keeps the parent continuation and context given to the
 * constructor.
 */
package app.coroutines;

import app.decode.ResultUnwrapper;

import continuations.AboutScreen;
import continuations.Continuation;

import suspending.ContextContinuation;

public final class ResultCheckedChainedContinuation extends ContextContinuation {

    public ResultCheckedChainedContinuation(Continuation continuation, AboutScreen aboutScreen){
        super(continuation,aboutScreen);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUnwrapper.ensureSuccess(result);
        return result;
    }

}

/*
 * Holds the suspended state of FabScreen.runSecondary and re-enters it on resume, passing null as
 * its first argument.
 */
package app.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondaryContinuation extends ContinuationImpl {
    public final FabScreen owner;
    public Object result;
    public int label;

    public SecondaryContinuation(FabScreen msgCenterViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = msgCenterViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume under the Kotlin coroutine convention,
        // distinguishing it from a first call.
        this.label |= Integer.MIN_VALUE;
        return FabScreen.runSecondary(this.owner, null, this);
    }
}

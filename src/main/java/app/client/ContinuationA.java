/*
 * Re-enters FabScreen.fetch when invoked: invokeSuspend stores the passed value in result, sets
 * the top bit of resultFlags, then calls fetch with this object.
 */
package app.client;

import cp.c_2;

public final class ContinuationA extends c_2
{
    public Object result;
    public int resultFlags;
    public final FabScreen owner;

    public ContinuationA(FabScreen fabScreen, c_2 continuation) {
        super(continuation);
        this.owner = fabScreen;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}

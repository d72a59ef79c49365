/*
 * Re-enters FabScreen.refresh when invoked: invokeSuspend stores the passed value in result, sets
 * the top bit of resultFlags, then calls refresh with this object.
 */
package app.client;

import cp.c_2;

public final class ContinuationB extends c_2
{
    public Object result;
    public int resultFlags;
    public final FabScreen owner;

    public ContinuationB(FabScreen fabScreen, c_2 defaultLabel) {
        super(defaultLabel);
        this.owner = fabScreen;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.refresh(this);
    }
}

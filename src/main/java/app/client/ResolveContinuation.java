/*
 * Continuation for FavoriteHomeScreen.resolve. source keeps a value across suspension and result
 * keeps the value it is resumed with. invokeSuspend calls resolve on owner again with a null first
 * argument and this object.
 */
package app.client;

import e7.v_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
	public Object result;
	public v_2 source;
	public int label;
	public final FavoriteHomeScreen owner;

	public ResolveContinuation(FavoriteHomeScreen owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		result = object;
		// flag the resumed state before re-entering the suspend function
		label = Integer.MIN_VALUE | label;
		return owner.resolve(null, this);
	}
}

/*
 * Continuation for FabScreen.execute. result keeps the value it is resumed with, label tracks the
 * suspension step, and invokeSuspend calls execute on owner again with this same object.
 */
package app.client;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LambdaContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final FabScreen owner;

	public LambdaContinuation(FabScreen owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		result = object;
		// flag the resumed state before re-entering the suspend function
		label = Integer.MIN_VALUE | label;
		return owner.execute(this);
	}
}

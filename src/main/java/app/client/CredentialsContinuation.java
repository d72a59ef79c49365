/*
 * Continuation for the suspending FavoriteHomeScreen.fetchCredentials. Its fields keep the client,
 * settings, expiry, region and provider values across a suspension, and label tracks the step.
 * invokeSuspend stores the resumed value and calls fetchCredentials again, passing null for the
 * two middle arguments and this object as the continuation.
 */
package app.client;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CredentialsContinuation extends ContinuationImpl {
	public f7.b_2 client;
	public Object credentials;
	public e8.a_2 settings;
	public long expiresAt;
	public y7.g_2 region;
	public b7.m_2 provider;
	public Object result;
	public int label;
	public final FavoriteHomeScreen owner;

	public CredentialsContinuation(FavoriteHomeScreen owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		result = object;
		// flag the resumed state before re-entering the suspend function
		label = Integer.MIN_VALUE | label;
		return FavoriteHomeScreen.fetchCredentials(owner, null, null, this);
	}
}

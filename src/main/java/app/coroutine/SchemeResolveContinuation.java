/*
 * Resumes the suspended g0.d call: invokeSuspend stores the resumed value in result, sets the sign
 * bit of state, then re-enters g0.d with this continuation.
 */
package app.coroutine;

import ap.f_2;

import app.util.g0;

/** Continuation state of the suspending call {@code hd.g0.d}. */
public final class SchemeResolveContinuation extends cp.c_2 {
    public Object result;
    public int state;

    public SchemeResolveContinuation(f_2 cont) {
        super(cont);
    }

    @Override
    public final Object invokeSuspend(Object r) {
        this.result = r;
        this.state |= Integer.MIN_VALUE;
        return g0.d(null, null, this);
    }
}

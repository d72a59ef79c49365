/*
 * Resumes the suspended g0.a call: invokeSuspend stores the resumed value in result, sets the sign
 * bit of state and re-enters g0.a with five nulls and this object.
 */
package app.coroutine;

import ap.f_2;

import f8.s_2;

import app.util.g0;

import hh.e_2;

/** Continuation state of the suspending call {@code hd.g0.a}. */
public final class ProxyResolveContinuation extends cp.c_2 {
    /**
     * None of these five fields is written in this class.
     */
    public String scheme;
    public String hostName;
    public e_2 client;
    public s_2 config;
    public String path;

    public Object result;
    public int state;

    public ProxyResolveContinuation(f_2 cont) {
        super(cont);
    }

    @Override
    public final Object invokeSuspend(Object r) {
        this.result = r;
        this.state |= Integer.MIN_VALUE;
        return g0.a(null, null, null, null, null, this);
    }
}

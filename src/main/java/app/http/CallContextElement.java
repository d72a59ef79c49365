/*
 * Coroutine context element that carries a call context under the shared KEY. n applies the given
 * operation to the initial value and this element. q, F and H each pass this element to the
 * matching n0_2 helper.
 */
package app.http;

import com.google.android.gms.internal.mlkit_vision_face_bundled.n0_2;

public final class CallContextElement implements ap.i {

    public static final ProxySelectorKey KEY = new ProxySelectorKey();

    public final ap.k_2 callContext;

    public CallContextElement(ap.k_2 callContext) {
        mp.m_2.f(callContext, "callContext");
        this.callContext = callContext;
    }

    @Override
    public final ap.j getKey() {
        return KEY;
    }

    @Override
    public final Object n(Object initial, lp.c_2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final ap.i q(ap.j key) {
        return n0_2.a(this, key);
    }

    @Override
    public final ap.k_2 F(ap.j key) {
        return n0_2.b(this, key);
    }

    @Override
    public final ap.k_2 H(ap.k_2 coroutineContext) {
        return n0_2.c(this, coroutineContext);
    }
}

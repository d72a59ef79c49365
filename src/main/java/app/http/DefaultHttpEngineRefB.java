/*
 * Behaves exactly like DefaultHttpEngineRefA: invoke casts its argument to b_2 and returns
 * HttpEngineFactory.create of it.
 */
package app.http;

import lp.b_2;

import mp.k_2;

/** Function reference to {@link HttpEngineFactory#create}. */
public final class DefaultHttpEngineRefB extends k_2 implements b_2 {
    public static final DefaultHttpEngineRefB INSTANCE = new DefaultHttpEngineRefB(1, HttpEngineFactory.class, "DefaultHttpEngine",
            "DefaultHttpEngine(Lkotlin/jvm/functions/Function1;)Laws/smithy/kotlin/runtime/http/engine/CloseableHttpClientEngine;",
            1);

    public DefaultHttpEngineRefB(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1) {
        // A null argument passes the cast, and create then falls back to b7.r_2.l.
        return HttpEngineFactory.create((b_2) p1);
    }
}

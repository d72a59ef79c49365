/*
 * Both kinds treat client.b as a one-argument function and call it with a new qi.q_2, built with
 * 13 for kind 0 and 14 for any other kind. The result is cast to HttpEngine. The instanceof check
 * means an engine that is already an a7.b_2 is returned as is rather than wrapped a second time.
 */
package app.http;

/** Creates an engine through the client's engine function and wraps it in a7.b_2 unless it already is one. */
public final class ProxyEngineSupplier implements lp.a_2 {
    public final int kind;
    public final nk.c_2 client;

    public ProxyEngineSupplier(nk.c_2 client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // If client.b is not an lp.b_2, this cast throws ClassCastException.
                lp.b_2 engineFn = (lp.b_2) (mp.k_2) client.b;
                qi.q_2 factory = new qi.q_2(13);
                HttpEngine engine = (HttpEngine) engineFn.invoke(factory);
                mp.m_2.f(engine, "<this>");
                return engine instanceof a7.b_2 ? engine : new a7.b_2(engine);

            default:
                lp.b_2 engineFn2 = (lp.b_2) (mp.k_2) client.b;
                qi.q_2 factory2 = new qi.q_2(14);
                HttpEngine engine2 = (HttpEngine) engineFn2.invoke(factory2);
                mp.m_2.f(engine2, "<this>");
                return engine2 instanceof a7.b_2 ? engine2 : new a7.b_2(engine2);
        }
    }
}

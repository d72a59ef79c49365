/*
 * client is obtained from t6.e_2.b with o6.b_2.a and f8.m_2.b and cast to l7.k_2. DEFAULT is one
 * shared instance.
 */
package app.http;

public final class ProxyConfigHolder {
    public final l7.k_2 client;

    public static final ProxyConfigHolder DEFAULT = new ProxyConfigHolder(new ProxySelectorKey());

    public ProxyConfigHolder(ProxySelectorKey proxyConfig) {
        t6.a_2 engine = o6.b_2.a;

        this.client = (l7.k_2) t6.e_2.b(engine, f8.m_2.b);
    }
}

/*
 * The kind field alone picks the branch on each invoke. Kinds 0 and 1 ask h0_2 for a proxy of a
 * fixed l7.j type. Every other kind builds two host collections, one from JVM system properties
 * and one from environment values read through the request. Both go through the same per-string
 * stages and are then handed together to q9_2.e.
 */
package app.http;

import bs.k_2;

import app.decode.q9_2;

import app.util.h0_2;

import lp.a_2;

import xo.m_2;
import xo.n_2;
import xo.o_2;
import xo.v_2;

import java.util.ArrayList;
import java.util.Set;

/**
 * Kinds 0 and 1 look up the proxy for one scheme each; any other kind collects the hosts
 * excluded from proxying, from the system properties and the no_proxy environment variables.
 */
public final class NonProxyHostsSupplier implements a_2 {
    public final int kind;
    /**
     * The default branch casts this to f8.s_2, so any other request type throws ClassCastException
     * there.
     */
    public final f8.l_2 request;

    public NonProxyHostsSupplier(f8.l_2 request, int kind) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                l7.j type = l7.j.d;
                HttpProxy proxy = h0_2.b(request, type);
                // h0_2.a is consulted only when h0_2.b returns null for the same type.
                return proxy == null ? h0_2.a(request, type) : proxy;
            case 1:
                type = l7.j.c;
                proxy = h0_2.b(request, type);
                return proxy == null ? h0_2.a(request, type) : proxy;
            default:
                f8.s_2 env = (f8.s_2) request;
                String nonProxyHosts = System.getProperty("http.nonProxyHosts");
                // The second property is read only when the first is absent, so a set but empty
                // http.nonProxyHosts still wins.
                if (nonProxyHosts == null) {
                    nonProxyHosts = System.getProperty("http.noProxyHosts");
                }
                Set javaNoProxy;
                if (nonProxyHosts != null) {
                    // The value goes through k_2.O with '|', then each piece goes through k_2.W,
                    // k_2.X with '.' and h0_2.c, each stage filling a new list presized through
                    // o_2.k.
                    Iterable parts = (Iterable) k_2.O(nonProxyHosts, new char[]{'|'}, 0, 6);
                    ArrayList list = new ArrayList<>(o_2.k(parts, 10));
                    for (Object part : parts) {
                        list.add(k_2.W((String) part).toString());
                    }
                    ArrayList stripped = new ArrayList<>(o_2.k(list, 10));
                    for (Object item : list) {
                        stripped.add(k_2.X((String) item, '.'));
                    }
                    ArrayList normalized = new ArrayList<>(o_2.k(stripped, 10));
                    for (Object item : stripped) {
                        normalized.add(h0_2.c((String) item));
                    }
                    javaNoProxy = m_2.a0(normalized);
                } else {
                    // When neither property is set, this branch uses v_2.a.
                    javaNoProxy = v_2.a;
                }
                // Both names are read, lowercase first. Every non-null value is kept, so both
                // variables contribute when both are set.
                Iterable keys = (Iterable) n_2.f(new String[]{"no_proxy", "NO_PROXY"});
                ArrayList values = new ArrayList<>();
                for (Object key : keys) {
                    String value = env.b((String) key);
                    if (value != null) {
                        values.add(value);
                    }
                }
                ArrayList allHosts = new ArrayList<>();
                for (Object value : values) {
                    // Each value goes through k_2.O with ',' and ' ', and m_2.p appends every
                    // result to the one shared list.
                    m_2.p(allHosts, (Iterable) k_2.O((String) value, new char[]{',', ' '}, 0, 6));
                }
                ArrayList trimmedHosts = new ArrayList<>(o_2.k(allHosts, 10));
                for (Object host : allHosts) {
                    trimmedHosts.add(k_2.W((String) host).toString());
                }
                ArrayList strippedHosts = new ArrayList<>(o_2.k(trimmedHosts, 10));
                for (Object host : trimmedHosts) {
                    strippedHosts.add(k_2.X((String) host, '.'));
                }
                ArrayList normalizedHosts = new ArrayList<>(o_2.k(strippedHosts, 10));
                for (Object host : strippedHosts) {
                    normalizedHosts.add(h0_2.c((String) host));
                }
                // The property-derived set goes first, then m_2.a0 of the environment-derived
                // hosts.
                return q9_2.e(javaNoProxy, m_2.a0(normalizedHosts));
        }
    }
}

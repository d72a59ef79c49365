package app.http;

/**
 * Gives a ProxyDecision, such as NoProxy or HttpProxy, for each authority.
 */
public interface ProxySelector {
    /**
     * Resolves proxy to use for given [authority].
     */
    ProxyDecision resolveProxy(m7.o_2 authority);
}

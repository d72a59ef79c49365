package app.http;

/** Decision to connect without a proxy. */
public final class NoProxy extends ProxyDecision {
    /** Shared instance. */
    public static final NoProxy INSTANCE = new NoProxy();
}

/*
 * Immutable engine settings. The constructor copies builder fields a to i, in order, into the nine
 * final fields, so reassigning builder fields later does not change a built config.
 */
package app.http;

public abstract class HttpEngineConfig {
    public final long connectTimeout;
    public final long socketReadTimeout;
    public final long socketWriteTimeout;
    public final long requestTimeout;
    public final int maxConnections;
    public final app.http.ProxySelector proxySelector;
    public final l7.f_2 retryStrategy;
    public final ProxyConfigHolder clientConfig;
    public final w7.g_2 telemetry;

    /**
     * builder must be non-null, and its fields are read only once, here.
     */
    public HttpEngineConfig(b7.q_2 builder) {
        this.connectTimeout = builder.a;
        this.socketReadTimeout = builder.b;
        this.socketWriteTimeout = builder.c;
        this.requestTimeout = builder.d;
        this.maxConnections = builder.e;
        this.proxySelector = builder.f;
        this.retryStrategy = builder.g;
        this.clientConfig = builder.h;
        this.telemetry = builder.i;
    }
}

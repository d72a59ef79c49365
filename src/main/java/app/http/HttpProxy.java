/*
 * Proxy decision holding a proxy url and compared by value: equals compares the urls with
 * mp.m_2.a, and hashCode uses the url's own hash.
 */
package app.http;

/** Decision to connect through the HTTP proxy at {@link #url}. */
public final class HttpProxy extends ProxyDecision {
    public final m7.o_2 url;

    public HttpProxy(m7.o_2 url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HttpProxy)) {
            return false;
        }
        HttpProxy that = (HttpProxy) other;
        return mp.m_2.a(this.url, that.url);
    }

    @Override
    public int hashCode() {
        // url must be non-null here, because this dereferences it and the constructor does not
        // check it.
        return this.url.hashCode();
    }

    public String toString() {
        return "Http(url=" + this.url + ")";
    }
}

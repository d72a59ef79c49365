/*
 * Value type pairing a host match string with an optional port. Equality and hashing cover both
 * fields, so the same host with two different ports gives two distinct entries.
 */
package app.http;

import mp.m_2;

/** Host, with an optional port, that is reached without a proxy. */
public final class NonProxyHost {

    public final String hostMatch;

    public final Integer port;

    public NonProxyHost(String hostMatch, Integer port) {
        m_2.f(hostMatch, "hostMatch");
        this.hostMatch = hostMatch;
        this.port = port;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NonProxyHost)) {
            return false;
        }
        NonProxyHost that = (NonProxyHost) other;
        return m_2.a(this.hostMatch, that.hostMatch) && m_2.a(this.port, that.port);
    }

    @Override
    public int hashCode() {
        int h = this.hostMatch.hashCode();
        // A null port adds 0, so NonProxyHost("h", null) hashes as "h".hashCode(). With port 8080
        // the hash is "h".hashCode() * 31 + 8080.
        return h * 31 + (this.port == null ? 0 : this.port.hashCode());
    }

    public String toString() {
        return "NonProxyHost(hostMatch=" + this.hostMatch + ", port=" + this.port + ")";
    }
}

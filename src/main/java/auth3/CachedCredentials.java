/*
 * Pairs a set of credentials with an expiration time in epoch seconds, as an immutable value whose
 * equality and hash cover both fields.
 */
package auth3;

import identity.Credentials;

public final class CachedCredentials {
    public final Credentials credentials;
    public final long expirationEpochSeconds;

    public CachedCredentials(Credentials credentials, long expirationEpochSeconds) {
        this.credentials = credentials;
        this.expirationEpochSeconds = expirationEpochSeconds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CachedCredentials)) return false;

        CachedCredentials that = (CachedCredentials) other;
        // credentials must be non-null here and in hashCode, since methods are called on it
        // directly; two entries with equal credentials but different expiration seconds are
        // unequal.
        return this.credentials.equals(that.credentials) &&
                this.expirationEpochSeconds == that.expirationEpochSeconds;
    }

    @Override
    public int hashCode() {
        int result = credentials.hashCode();
        result = 31 * result + Long.hashCode(expirationEpochSeconds);
        return result;
    }

    @Override
    public String toString() {
        return "CachedCredentials(credentials=" + credentials + ", expirationEpochSeconds=" + expirationEpochSeconds + ")";
    }
}

/*
 * Immutable credential triple built from an AccessTokenBuilder; construction fails unless all
 * three strings are set. Equality needs the exact same class and equal fields, and hashCode mixes
 * the three field hashes. toString hides every value, so printing a token never reveals the
 * credentials.
 */
package auth;

import hashing.HtmlWrapper;

import runtime.Intrinsics;

public final class AccessToken2 {
    public final String accessKeyId;
    public final String secretAccessKey;
    public final String sessionToken;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !Intrinsics.areEqual(AccessToken2.class, obj.getClass())) {
            return false;
        }
        AccessToken2 accessToken = (AccessToken2) obj;
        if (!Intrinsics.areEqual(this.accessKeyId, accessToken.accessKeyId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secretAccessKey, accessToken.secretAccessKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionToken, accessToken.sessionToken)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Calling hashCode on each field directly cannot fail, because the constructor rejects
        // nulls. The fields are taken in the order accessKeyId, secretAccessKey, sessionToken with
        // multiplier 31.
        return this.sessionToken.hashCode() + HtmlWrapper.addHash(this.accessKeyId.hashCode() * 31, 31, this.secretAccessKey);
    }

    @Override
    public String toString() {
        return "AccessToken(*** Sensitive Data Redacted ***)";
    }

    /**
     * Checks accessKeyId, then secretAccessKey, then sessionToken, and throws
     * IllegalArgumentException naming the first null one. For example, a builder missing both the
     * secret and the session token reports secretAccessKey.
     */
    public AccessToken2(AccessTokenBuilder accessTokenBuilder) {
        String str = accessTokenBuilder.accessKeyId;
        if (str != null) {
            this.accessKeyId = str;
            String str2 = accessTokenBuilder.secretAccessKey;
            if (str2 != null) {
                this.secretAccessKey = str2;
                String str3 = accessTokenBuilder.sessionToken;
                if (str3 != null) {
                    this.sessionToken = str3;
                    return;
                }
                throw new IllegalArgumentException("A non-null value must be provided for sessionToken");
            }
            throw new IllegalArgumentException("A non-null value must be provided for secretAccessKey");
        }
        throw new IllegalArgumentException("A non-null value must be provided for accessKeyId");
    }
}

/*
 * Immutable token response built from a generic builder whose slots a to e hold, in order, the
 * access token, expiry, id token, refresh token and token type. The access token and id token may
 * be null, while expiresIn, refreshToken and tokenType are required. Equality compares all five
 * fields, and toString masks both tokens while printing expiry, id token and token type.
 */
package auth;

import androidx.lifecycle.j1_2;

import hashing.HtmlWrapper;

import runtime.Intrinsics;

import strings.StringFormatter;

public final class CreateOAuth2TokenResponseBody {
    public final AccessToken2 accessToken;
    public final int expiresIn;
    public final String idToken;
    public final String refreshToken;
    public final String tokenType;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !Intrinsics.areEqual(CreateOAuth2TokenResponseBody.class, obj.getClass())) {
            return false;
        }
        CreateOAuth2TokenResponseBody createOAuth2TokenResponseBody = (CreateOAuth2TokenResponseBody) obj;
        if (!Intrinsics.areEqual(this.accessToken, createOAuth2TokenResponseBody.accessToken)) {
            return false;
        }
        if (this.expiresIn != createOAuth2TokenResponseBody.expiresIn) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idToken, createOAuth2TokenResponseBody.idToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refreshToken, createOAuth2TokenResponseBody.refreshToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tokenType, createOAuth2TokenResponseBody.tokenType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        AccessToken2 accessToken2 = this.accessToken;
        // A null access token or id token hashes as 0, and the running sum is multiplied by 31
        // before each next field. For example, a null access token and expiresIn 3600 give (0*31 +
        // 3600)*31 = 111600 before idToken is added.
        int hashCode = (((accessToken2 != null ? accessToken2.hashCode() : 0) * 31) + this.expiresIn) * 31;
        String str = this.idToken;
        return this.tokenType.hashCode() + HtmlWrapper.addHash((hashCode + (str != null ? str.hashCode() : 0)) * 31, 31, this.refreshToken);
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder("CreateOAuth2TokenResponseBody(");
        sb2.append("accessToken=*** Sensitive Data Redacted ***,");
        sb2.append("expiresIn=" + this.expiresIn + ",");
        sb2.append("idToken=" + this.idToken + ",");
        sb2.append("refreshToken=*** Sensitive Data Redacted ***,");
        return StringFormatter.concat(new StringBuilder("tokenType="), this.tokenType, sb2, ")");
    }

    /**
     * Reads the builder's untyped slots by cast, so a slot of the wrong type fails with
     * ClassCastException. Required slots are checked in the order expiresIn, refreshToken,
     * tokenType.
     */
    public CreateOAuth2TokenResponseBody(j1_2 builder) {
        this.accessToken = (AccessToken2) builder.a;
        Integer expiresIn2 = (Integer) builder.b;
        if (expiresIn2 != null) {
            // Unboxing happens only after the null check, so a missing expiry gives
            // IllegalArgumentException and not NullPointerException.
            this.expiresIn = expiresIn2.intValue();
            this.idToken = (String) builder.c;
            String refreshToken2 = (String) builder.d;
            if (refreshToken2 != null) {
                this.refreshToken = refreshToken2;
                String tokenType2 = (String) builder.e;
                if (tokenType2 != null) {
                    this.tokenType = tokenType2;
                    return;
                }
                throw new IllegalArgumentException("A non-null value must be provided for tokenType");
            }
            throw new IllegalArgumentException("A non-null value must be provided for refreshToken");
        }
        throw new IllegalArgumentException("A non-null value must be provided for expiresIn");
    }
}

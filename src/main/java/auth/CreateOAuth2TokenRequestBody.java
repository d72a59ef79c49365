/*
 * Immutable token request body built from an OAuth2TokenRequestBodyBuilder, where clientId and
 * grantType are required and refreshToken may be null. The code, codeVerifier and redirectUri
 * fields exist only as fixed nulls, in toString and in the hash weights. toString shows the client
 * id and grant type but hides the refresh token.
 */
package auth;

import hashing.HtmlWrapper;

import runtime.Intrinsics;

public final class CreateOAuth2TokenRequestBody {
    public final String clientId;
    public final String grantType;
    public final String refreshToken;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !Intrinsics.areEqual(CreateOAuth2TokenRequestBody.class, obj.getClass())) {
            return false;
        }
        CreateOAuth2TokenRequestBody createOAuth2TokenRequestBody = (CreateOAuth2TokenRequestBody) obj;
        if (!Intrinsics.areEqual(this.clientId, createOAuth2TokenRequestBody.clientId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.grantType, createOAuth2TokenRequestBody.grantType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refreshToken, createOAuth2TokenRequestBody.refreshToken)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 29791 = 31^3 and 961 = 31^2 account for the always-null code, codeVerifier and redirectUri
        int hashCode = HtmlWrapper.addHash(this.clientId.hashCode() * 29791, 961, this.grantType);
        // refreshToken is optional, so a null value adds 0 as the last term.
        String str = this.refreshToken;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder("CreateOAuth2TokenRequestBody(");
        sb2.append("clientId=" + this.clientId + ",");
        sb2.append("code=null,");
        sb2.append("codeVerifier=null,");
        sb2.append("grantType=" + this.grantType + ",");
        sb2.append("redirectUri=null,");
        // The refresh token is always masked, even when it is null.
        sb2.append("refreshToken=*** Sensitive Data Redacted ***");
        sb2.append(")");
        return sb2.toString();
    }

    /**
     * A missing clientId is reported before grantType is checked. refreshToken is copied as it is,
     * null included.
     */
    public CreateOAuth2TokenRequestBody(OAuth2TokenRequestBodyBuilder oAuth2TokenRequestBodyBuilder) {
        String str = oAuth2TokenRequestBodyBuilder.clientId;
        if (str != null) {
            this.clientId = str;
            String str2 = oAuth2TokenRequestBodyBuilder.grantType;
            if (str2 != null) {
                this.grantType = str2;
                this.refreshToken = oAuth2TokenRequestBodyBuilder.refreshToken;
                return;
            }
            throw new IllegalArgumentException("A non-null value must be provided for grantType");
        }
        throw new IllegalArgumentException("A non-null value must be provided for clientId");
    }
}

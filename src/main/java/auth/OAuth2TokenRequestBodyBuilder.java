/*
 * Mutable fields copied by CreateOAuth2TokenRequestBody, which requires clientId and grantType.
 */
package auth;

public final class OAuth2TokenRequestBodyBuilder {
    public String clientId;
    public String grantType;
    public String refreshToken;
}

/*
 * Mutable holder with the same error and message pair, set field by field.
 */
package auth;

public final class OAuthErrorResponseBuilder {
    public OAuthError error;
    public String message;
}

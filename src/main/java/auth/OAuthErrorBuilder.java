/*
 * Mutable holder pairing an OAuthError with a message string.
 */
package auth;

public final class OAuthErrorBuilder {
    public OAuthError error;
    public String message;
}

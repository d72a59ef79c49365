/*
 * Single shared OAuth error instance, compared by identity; toString returns TokenExpired.
 */
package auth;

public final class TokenExpiredError extends OAuthError {
    public static final TokenExpiredError INSTANCE = new TokenExpiredError();

    @Override
    public String toString() {
        return "TokenExpired";
    }
}

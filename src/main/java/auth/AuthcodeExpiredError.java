/*
 * Stateless OAuth error shared through INSTANCE; toString gives its short name.
 */
package auth;

public final class AuthcodeExpiredError extends OAuthError {
    public static final AuthcodeExpiredError INSTANCE = new AuthcodeExpiredError();

    @Override
    public String toString() {
        return "AuthcodeExpired";
    }
}

/*
 * Singleton OAuth error with no fields; toString returns its name.
 */
package auth;

public final class InvalidRequestError extends OAuthError {
    public static final InvalidRequestError INSTANCE = new InvalidRequestError();

    @Override
    public String toString() {
        return "InvalidRequest";
    }
}

/*
 * Singleton OAuth error without state; toString returns ServerError.
 */
package auth;

public final class ServerError extends OAuthError {
    public static final ServerError INSTANCE = new ServerError();

    @Override
    public String toString() {
        return "ServerError";
    }
}

/*
 * Stateless OAuth error shared through INSTANCE and compared by identity, because equals is
 * inherited.
 */
package auth;

public final class UserCredentialsChangedError extends OAuthError {
    public static final UserCredentialsChangedError INSTANCE = new UserCredentialsChangedError();

    @Override
    public String toString() {
        return "UserCredentialsChanged";
    }
}

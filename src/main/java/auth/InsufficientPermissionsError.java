/*
 * Stateless OAuth error reused through the single INSTANCE; toString returns its short name.
 */
package auth;

public final class InsufficientPermissionsError extends OAuthError {
    public static final InsufficientPermissionsError INSTANCE = new InsufficientPermissionsError();

    @Override
    public String toString() {
        return "InsufficientPermissions";
    }
}

/*
 * Base of the OAuth error types; loading the class also runs LazyFactory.create once.
 */
package auth;

import app.client.ConstantsSupplier;

import app.decode.LazyFactory;

public abstract class OAuthError {
    public static final int NO_ERROR_CODE;

    static {
        NO_ERROR_CODE = 0;
        LazyFactory.create(new ConstantsSupplier(2));
    }
}

/*
 * Function object that returns the KeyStore of the Android Keystore provider, already loaded so
 * its entries can be read, through one shared static instance.
 */
package crypto;

import java.security.KeyStore;

import functions.Function0;
import runtime.Lambda;

public final class KeyStoreLoader extends Lambda implements Function0 {

    public static final KeyStoreLoader instance = new KeyStoreLoader(0);

    @Override
    public final Object invoke() {
        try {
            KeyStore store = KeyStore.getInstance("AndroidKeyStore");
            // load must be called before the store is used. The Android provider takes no stream
            // or password, hence null.
            store.load(null);
            return store;
        } catch (Throwable thrown) {
            // Checked exceptions from getInstance or load reach the caller unwrapped, even though
            // invoke declares none.
            throw sneakyThrow(thrown);
        }
    }

    public KeyStoreLoader(int arity) {
        super(arity);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

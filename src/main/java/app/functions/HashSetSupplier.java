/*
 * A singleton Callable that returns a fresh, empty HashSet on each call.
 */
package app.functions;

import java.util.HashSet;
import java.util.concurrent.Callable;

public enum HashSetSupplier implements Callable {
    INSTANCE;

    public final Object call() {
        return new HashSet();
    }

}

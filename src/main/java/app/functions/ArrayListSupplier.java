/*
 * A Callable that returns a new, empty ArrayList with the stored initial capacity on every call.
 */
package app.functions;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ArrayListSupplier implements Callable {
    public final int capacity;

    public ArrayListSupplier(int capacity) {
        this.capacity = capacity;
    }

    public final Object call() {
            return new ArrayList(this.capacity);
    }

}

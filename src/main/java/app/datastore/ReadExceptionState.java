/*
 * Store state that records the non-null exception a read failed with, plus the version kept by
 * StoreState.
 */
package app.datastore;

import runtime.Intrinsics;

public final class ReadExceptionState extends StoreState {
    public final Throwable cause;

    public ReadExceptionState(int version, Throwable readException) {
        super(version);
        Intrinsics.checkNotNullParameter(readException, "readException");
        this.cause = readException;
    }
}

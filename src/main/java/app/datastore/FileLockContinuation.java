/*
 * Keeps SharedCounterStore.tryLock's mutex, input stream, file lock and locked flag across a
 * suspension. On resume it records the result, sets label's sign bit and re-enters tryLock with a
 * null first argument and this continuation.
 */
package app.datastore;

import java.io.FileInputStream;
import java.nio.channels.FileLock;

public final class FileLockContinuation extends suspending.ContinuationImpl {
    public final SharedCounterStore owner;
    public boolean locked;
    public Object result;
    public int label;
    public sync.Mutex mutex;
    public FileInputStream input;
    public FileLock fileLock;

    public FileLockContinuation(SharedCounterStore owner, suspending.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.tryLock(null, this);
    }
}

/*
 * Keeps ShareRecordScreen.write's output stream and offset across a suspension. On resume it
 * records the result, sets label's sign bit and calls write again with a null first argument, so
 * an IOException from write surfaces from invokeSuspend.
 */
package app.datastore;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileWriteContinuation extends suspending.ContinuationImpl {
    public Object result;
    public int label;
    public FileOutputStream stream;
    public long offset;

    public FileWriteContinuation(coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ShareRecordScreen.write(null, this);
    }
}

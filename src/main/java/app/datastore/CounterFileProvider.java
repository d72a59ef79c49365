/*
 * Supplies one of three objects for a SharedCounterStore, chosen by caseId: the counter file (0),
 * a FollowExplainScreen wrapping a natively mapped counter (1), or the lock file (any other id).
 * Both file branches join the store's directory path and a name, and let the store prepare the
 * file. Case 1 loads the native library and gets the counter file from a case 0 provider. It then
 * truncates and maps that file over a descriptor, closes the descriptor and keeps only the
 * returned address. Checked exceptions leave invoke unwrapped through rethrow.
 */
package app.datastore;

import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.File;
import java.io.IOException;

public final class CounterFileProvider extends lang.Lambda implements functions.Function0 {
    /**
     * Fixed at construction and read on every invoke, so one instance always returns the same kind
     * of object.
     */
    public final int caseId;
    public final SharedCounterStore store;

    public CounterFileProvider(SharedCounterStore store, int id) {
        super(0);
        this.caseId = id;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        try {
            switch (caseId) {
                case 0: {
                    SharedCounterStore store = this.store;
                    String name = store.counterFileName;
                    // The name is appended to the absolute directory path with no separator, so it
                    // must carry its own leading one: "/base" plus "/count" gives "/base/count",
                    // while "count" would give the sibling "/basecount".
                    File file = new File(store.directory.getAbsolutePath() + name);
                    SharedCounterStore.prepareFile(store, file);
                    return file;
                }
                case 1: {
                    // The library is loaded before any native counter method runs;
                    // System.loadLibrary ignores repeat loads of the same library within one
                    // process.
                    System.loadLibrary("datastore_shared_counter");
                    // A fresh case 0 provider is used, so the counter file is prepared exactly as
                    // when it is requested directly.
                    File file = (File) new CounterFileProvider(this.store, 0).invoke();
                    ParcelFileDescriptor fd = null;
                    FollowExplainScreen holder;
                    try {
                        fd = ParcelFileDescriptor.open(file, 939524096);
                        int descriptor = fd.getFd();
                        NativeSharedCounter jni = FollowExplainScreen.nativeCounter;
                        // Only a zero return counts as success; any other value aborts before the
                        // file is mapped.
                        if (jni.nativeTruncateFile(descriptor) != 0) {
                            throw new IOException("Failed to truncate counter file");
                        }
                        // Only a negative address signals failure; zero and positive values are
                        // both accepted as mapped.
                        long address = jni.nativeCreateSharedCounter(descriptor);
                        if (address < 0) {
                            throw new IOException("Failed to mmap counter file");
                        }
                        holder = new FollowExplainScreen(address);
                    } catch (Throwable th) {
                        if (fd != null) {
                            fd.close();
                        }
                        throw th;
                    }
                    // On success the descriptor is closed after the holder exists; the holder
                    // receives only the numeric address, never the descriptor.
                    fd.close();
                    return holder;
                }
                default: {
                    SharedCounterStore store = this.store;
                    String name = store.lockFileName;
                    File file = new File(store.directory.getAbsolutePath() + name);
                    SharedCounterStore.prepareFile(store, file);
                    return file;
                }
            }
        } catch (Throwable th) {
            // Checked exceptions such as IOException pass through unchanged even though invoke
            // declares none.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

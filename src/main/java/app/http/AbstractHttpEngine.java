package app.http;

import androidx.room.a0_2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.n0_2;

import ds.b0_2;
import ds.d1_2;
import ds.i1_2;
import ds.x_2;
import ds.y_2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class AbstractHttpEngine implements HttpEngine {
    /**
     * The updater needs field "b" to stay a volatile int with that exact name; otherwise class
     * initialization fails.
     */
    public static final AtomicIntegerFieldUpdater STATE_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(AbstractHttpEngine.class, "b");
    public final ap.k_2 callContext;
    // Close state, changed only through STATE_UPDATER: 0 while open, 1 once closed.
    public volatile int b = 0;

    public AbstractHttpEngine() {
        this.callContext = n0_2.c(b0_2.d(), new y_2("http-client-engine-OkHttp-context"));
    }

    @Override
    public final ap.k_2 D() {
        return callContext;
    }

    /** Completes the job of the call context on the first call only. */
    @Override
    public final void close() {
        // compareAndSet lets only the first close call proceed, even when calls race, so later
        // calls do nothing.
        if (STATE_UPDATER.compareAndSet(this, 0, 1)) {
            ap.i elem = callContext.q(x_2.b);
            ds.s_2 cancelJob = elem instanceof ds.s_2 ? (ds.s_2) elem : null;

            // If the context has no ds.s_2 job, the engine is still marked closed but nothing else
            // happens.
            if (cancelJob != null) {
                ((d1_2) cancelJob).f0();

                ((i1_2) cancelJob).O(new a0_2(29, this));
            }
        }
    }

    /** Hook for subclasses; does nothing by default. */
    public void shutdown() {
    }
}

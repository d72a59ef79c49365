/*
 * Ties a back-press callback to a lifecycle. It observes the lifecycle from construction and, on
 * ON_START, adds the callback to the dispatcher's queue through an f0_2 cancellable. That
 * registration is cancelled on ON_STOP, and everything is removed on ON_DESTROY or through
 * cancel().
 */
package androidx.activity;

public final class e0_2 implements androidx.lifecycle.y_2, c_2 {
    public f0_2 c;
    public final h0_2 d;
    public final androidx.lifecycle.v_2 a;
    public final x_2 b;

    public e0_2(h0_2 dispatcher, androidx.lifecycle.v_2 lifecycle, x_2 onBackPressedCallback) {
        mp.m_2.f(onBackPressedCallback, "onBackPressedCallback");
        this.d = dispatcher;
        this.a = lifecycle;
        this.b = onBackPressedCallback;
        lifecycle.a(this);
    }

    @Override // androidx.activity.c_2
    public final void cancel() {
        // Stops observing, detaches itself from the callback, then cancels any active registration
        // and drops it.
        this.a.b(this);
        this.b.removeCancellable(this);
        f0_2 cancellable = this.c;
        if (cancellable != null) {
            cancellable.cancel();
        }
        this.c = null;
    }

    @Override // androidx.lifecycle.y_2
    public final void e(androidx.lifecycle.a0_2 source, androidx.lifecycle.t_2 event) {
        if (event == androidx.lifecycle.t_2.ON_START) {
            // Registers the callback with the dispatcher while the lifecycle is started.
            h0_2 dispatcher = this.d;
            x_2 callback = this.b;
            mp.m_2.f(callback, "onBackPressedCallback");
            dispatcher.b.addLast(callback);
            f0_2 cancellable = new f0_2(dispatcher, callback);
            callback.addCancellable(cancellable);
            dispatcher.d();
            callback.setEnabledChangedCallback$activity_release(new g0(0, dispatcher, h0_2.class, "updateEnabledCallbacks",
                    "updateEnabledCallbacks()V", 0, 1));
            this.c = cancellable;
            return;
        }
        // ON_STOP cancels only the current registration. Observation continues, so the next
        // ON_START adds the callback again.
        if (event == androidx.lifecycle.t_2.ON_STOP) {
            f0_2 cancellable = this.c;
            if (cancellable != null) {
                cancellable.cancel();
                return;
            }
        } else if (event == androidx.lifecycle.t_2.ON_DESTROY) {
            cancel();
        }
    }
}

package task;

import android.os.Handler;
import android.os.Looper;

import app.audio.player.StatusDialogFragment;

/**
 * Delayed view tasks; kind 21: closes a status dialog (target) on the main thread, where the
 * timer that runs it hands it over.
 */
public final class DelayedDismissTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedDismissTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 21:
                StatusDialogFragment dialog = (StatusDialogFragment) this.target;
                new Handler(Looper.getMainLooper()).post(dialog::dismissAllowingStateLoss);
                return;
        }
    }
}

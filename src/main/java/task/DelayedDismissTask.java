package task;

import androidx.fragment.app.DialogFragment;

/** Dismisses a status dialog when its auto-close delay has passed (kind 21). */
public final class DelayedDismissTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedDismissTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((DialogFragment) target).dismissAllowingStateLoss();
    }
}

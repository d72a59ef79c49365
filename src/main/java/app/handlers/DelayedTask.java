/*
 * Runs a deferred step for a ShareDialogHandler: it asks the app-wide updateChecker whether the
 * handler's context, request key and request value pass its check. When they do not, it calls
 * start with the same three values and queues nothing; when they do, it hands a new TaskRunnable
 * for the same handler to the stored executor. The two branches differ only in the code given to
 * TaskRunnable.
 */
package app.handlers;

import android.content.Context;

import com.google.android.gms.internal.ads.k61;

import core.AppContext;

public final class DelayedTask implements Runnable {
    /**
     * 0 makes a passed check queue a TaskRunnable with code 4; every other value queues one with
     * code 3.
     */
    public final int Executor;
    public final ShareDialogHandler task;
    public final k61 executor;

    public DelayedTask(ShareDialogHandler shareDialogHandler, k61 executor, int i) {
        this.Executor = i;
        this.task = shareDialogHandler;
        this.executor = executor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.Executor) {
            case 0:
                AppContext appContext = AppContext.instance;
                // Check and start always get the same three handler values.
                if (!appContext.updateChecker.check(this.task.context, this.task.requestKey, this.task.requestValue)) {
                    UpdateChecker updateChecker = appContext.updateChecker;
                    Context context = this.task.context;
                    updateChecker.start(context, this.task.requestKey, this.task.requestValue);
                } else {
                    // Built fresh on each run, so running this task twice queues two separate
                    // runnables.
                    TaskRunnable taskRunnable = new TaskRunnable(this.task, 4);
                    this.executor.execute(taskRunnable);
                }
                return;
            default:
                AppContext appContext3 = AppContext.instance;
                if (!appContext3.updateChecker.check(this.task.context, this.task.requestKey, this.task.requestValue)) {
                    UpdateChecker updateChecker2 = appContext3.updateChecker;
                    Context context2 = this.task.context;
                    updateChecker2.start(context2, this.task.requestKey, this.task.requestValue);
                } else {
                    TaskRunnable taskRunnable2 = new TaskRunnable(this.task, 3);
                    this.executor.execute(taskRunnable2);
                }
                return;
        }
    }
}

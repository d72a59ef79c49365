/*
 * Connects a finished task to a continuation and a dependent CompletableTask. When the watched
 * task completes, onTaskComplete posts a TaskRunnable to the executor, which applies the
 * continuation and settles taskSource. Kind 0 feeds the continuation's return value straight into
 * taskSource. Any other kind expects the continuation to return another PendingTask and registers
 * this object as that task's success, failure and cancel listener, so those callbacks pass its
 * outcome on to taskSource.
 */
package app.dispatch;

import java.util.concurrent.Executor;

public final class ContinuationDispatcher implements TaskCompletionListener, SuccessListener, FailureListener, CancelListener {
    public final int kind;
    public final Executor executor;
    public final ContinuationFunction source;
    public final CompletableTask taskSource;

    @Override
    public void onFailure(Exception exception) {
        this.taskSource.fail(exception);
    }

    /**
     * Both branches throw, so neither kind supports detaching.
     */
    @Override
    public final void detach() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void onTaskComplete(PendingTask task) {
        // Kind 0 becomes runnable kind 0 (map the value), and every other kind becomes runnable
        // kind 1 (chain on a returned task).
        switch (this.kind) {
            case 0: {
                TaskRunnable runnable = new TaskRunnable(this, 0, task);
                this.executor.execute(runnable);
                return;
            }
            default: {
                TaskRunnable runnable = new TaskRunnable(this, 1, task);
                this.executor.execute(runnable);
                return;
            }
        }
    }

    @Override
    public void onCancel() {
        this.taskSource.cancel();
    }

    @Override
    public void onSuccess(Object  tResult) {
        this.taskSource.succeed(tResult);
    }

    public ContinuationDispatcher(Executor executor, ContinuationFunction continuation, CompletableTask task2, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.source = continuation;
        this.taskSource = task2;
    }
}

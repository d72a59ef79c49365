/*
 * Declares an executor that runs suspend blocks or DelayedRunnable tasks under a caller's
 * continuation and exposes its output as a Flow.
 */
package app.datastore;

public interface DatastoreExecutor {
    Object execute(functions.Function2 callerContext, suspending.ContinuationImpl continuation);

    Object executeBlock(functions.Function1 callerContext, suspending.ContinuationImpl continuation);

    Object prepare(DelayedRunnable task);

    Object await(suspending.ContinuationImpl token);

    flow.Flow flowOutput();
}

/*
 * Bundles several small startup jobs into one Runnable, chosen by taskId when run. The jobs hide
 * the profile page view in the main activity, dispatch a default event, load emoji support inside
 * a trace section, and prune a registry of scheduled executors. Ids 0, 1 and 4, and any unknown
 * id, do nothing.
 */
package connection;

import android.os.Trace;
import android.view.View;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;

import emoji.EmojiManager;
import eventdata.EventPayloads;
import events.EventDispatcher;
import scheduling.ExecutorRegistry;
import tracing.TraceSupport;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class StartupTask implements Runnable
{
    public static final StartupTask INSTANCE = new StartupTask(0);

    public final int taskId;
    
    public StartupTask(int taskId) {
        this.taskId = taskId;
    }
    private void doNothing() {
    }
    private void ignore() {

    }
    private void skip() {

    }
    private void idle() {

    }

    public void run() {
        switch (taskId) {
            case 0:
            case 1:
                break;
            case 2:
                // Assumes MainActivity.instance is set and its layout holds flProfilePage.
                MainActivity.instance.findViewById(R.id.flProfilePage).setVisibility(View.GONE);
                break;
            case 3:
                EventDispatcher.INSTANCE.delegate.dispatch(EventPayloads.DEFAULT);
                break;
            case 4:
            default:
                break;
            case 5: {
                // The trace section is ended on both paths, in the catch before rethrowing and
                // after a normal finish, so begin and end stay paired.
                try {
                    Method traceMethod = TraceSupport.traceMethod;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // Loading happens only if an EmojiManager already exists; otherwise the task
                    // just opens and closes the section.
                    final boolean initialized = EmojiManager.instance != null;
                    if (initialized) {
                        final EmojiManager manager = EmojiManager.get();
                        manager.load();
                    }
                }
                catch (Throwable e) {
                    Method traceMethod = TraceSupport.traceMethod;
                    Trace.endSection();
                    throw e;
                }
                Trace.endSection();
                return;
            }
            case 6: {
                // Iterates over a copy of the keys, so removing shut-down executors from the
                // registry does not disturb the loop. Live executors are purged of cancelled
                // tasks.
                for (final ScheduledThreadPoolExecutor scheduledThreadPoolExecutor : new ArrayList<ScheduledThreadPoolExecutor>(ExecutorRegistry.EXECUTORS.keySet())) {
                    if (scheduledThreadPoolExecutor.isShutdown()) {
                        ExecutorRegistry.EXECUTORS.remove(scheduledThreadPoolExecutor);
                    }
                    else {
                        scheduledThreadPoolExecutor.purge();
                    }
                }
            }
        }
    }
    
    public String toString() {
        // Only id 1 gets a fixed name; the others use Object's default.
        if (taskId != 1) {
            return super.toString();
        }
        return "EmptyRunnable";
    }
}

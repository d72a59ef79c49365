/*
 * Watches one path for files moved into it and passes each event's path to every registered
 * listener. The static table, guarded by LOCK, maps each path to its watcher.
 */
package app.datastore;

import android.os.FileObserver;

import functions.SingleArgFunction;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FileWatcher extends FileObserver {
    public static final Object LOCK = new Object();
    public static final LinkedHashMap watchers = new LinkedHashMap<>();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    public FileWatcher(String path) {
        // 128 = FileObserver.MOVED_TO
        super(path, 128);
    }

    @Override
    public final void onEvent(int event, String path) {
        // CopyOnWriteArrayList iterates a snapshot, so listeners removed during dispatch do not
        // disturb this loop.
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((SingleArgFunction) iterator.next()).invoke(path);
        }
    }
}

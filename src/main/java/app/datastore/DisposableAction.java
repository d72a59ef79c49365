/*
 * Undoes one registration when dispose is called, and kind chooses how. Kind 0 detaches a listener
 * from the shared per-path FileWatcher table. Any other kind removes a posted callback from an
 * event type's handler.
 */
package app.datastore;

import coroutines.Disposable;
import coroutines.MemberSubType;

import handlers.EventType;

import java.util.LinkedHashMap;

import watching.FileChangeListener;

public final class DisposableAction implements Disposable {
    // 0 unregisters a file listener, any other value removes a posted callback
    public final int kind;
    public final Object owner;
    public final Object value;

    public DisposableAction(Object owner, int kind, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void dispose() {
        String str;
        MemberSubType callback;
        switch (this.kind) {
            case 0:
                str = (String) this.owner;
                FileChangeListener listener = (FileChangeListener) this.value;
                Object LOCK = FileWatcher.LOCK;
                // FileWatcher.LOCK is held so the lookup, the removal and any stop happen as one
                // step against other threads changing the same table.
                synchronized (LOCK) {
                    LinkedHashMap map = FileWatcher.watchers;
                    FileWatcher watcher = (FileWatcher) map.get(str);
                    if (watcher != null) {
                        watcher.listeners.remove(listener);
                        // Only when the last listener leaves is the path entry dropped and the
                        // observer stopped; otherwise the watcher keeps serving the remaining
                        // listeners.
                        if (watcher.listeners.isEmpty()) {
                            map.remove(str);
                            watcher.stopWatching();
                        }
                    }
                }
                return;
            default:
                EventType eventType = (EventType) this.owner;
                callback = (MemberSubType) this.value;
                eventType.handler.removeCallbacks(callback);
                return;
        }
    }
}

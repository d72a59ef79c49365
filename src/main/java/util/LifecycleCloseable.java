/*
 * Closeable that is also a lifecycle observer, so an owner it is registered with closes it on
 * ON_DESTROY.
 */
package util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

public interface LifecycleCloseable extends Closeable, LifecycleObserver {


    /**
     * Declared without IOException, so callers need no try-catch.
     */
    @Override // java.io.Closeable
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}

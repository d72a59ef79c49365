/*
 * Adapts a NetworkStateCallback to a LiveData Observer by forwarding each value to it. Equality
 * and hash code follow the wrapped callback, so two wrappers around the same callback count as the
 * same observer.
 */
package app.paper;

import androidx.lifecycle.Observer;

import mp.h_2;

import wo.a_2;

public final class ObserverDelegate implements Observer, h_2 {
    public final NetworkStateCallback delegate;

    public ObserverDelegate(NetworkStateCallback networkStateCallback) {
        this.delegate = networkStateCallback;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.delegate.invoke(obj);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Only objects that are both an Observer and an h_2 can compare equal.
        if (!(obj instanceof Observer) || !(obj instanceof h_2)) {
            return false;
        }
        a_2 functionDelegate = ((h_2) obj).getFunctionDelegate();
        return this.delegate.equals(functionDelegate);
    }

    @Override // mp.h_2
    public final a_2 getFunctionDelegate() {
        return this.delegate;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}

/*
 * Binder interface for a service. v1 sends a callback and a name and returns an int, P3 sends a
 * callback with an int id, and p3 sends table names with an id; m is the descriptor token.
 */
package androidx.room;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationService extends IInterface {
    public static final String m = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

    void p3(String[] tables, int callbackId) throws RemoteException;

    int v1(IMultiInstanceInvalidationCallback callback, String name) throws RemoteException;

    void P3(IMultiInstanceInvalidationCallback callback, int callbackId) throws RemoteException;
}

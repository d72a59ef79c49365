/*
 * Binder interface whose only call, a1, hands over an array of table names; l holds its descriptor
 * string.
 */
package androidx.room;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationCallback extends IInterface {
    public static final String l = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void a1(String[] tables) throws RemoteException;
}

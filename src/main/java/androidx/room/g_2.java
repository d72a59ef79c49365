/*
 * Client-side proxy that turns each IMultiInstanceInvalidationService call into a transaction on
 * the IBinder held in a, which must be set before any call. Each parcel starts with the interface
 * token so that the receiving side can check it. p3 goes one-way with code 3, flag 1 and no reply
 * parcel, so it returns without waiting and cannot report a remote exception. v1 (code 1) and P3
 * (code 2) block for a reply and rethrow any exception recorded in it. The finally blocks recycle
 * the parcels on every path.
 */
package androidx.room;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class g_2 implements IMultiInstanceInvalidationService {
    public IBinder a;

    @Override // android.os.IInterface
    public final android.os.IBinder asBinder() {
        return this.a;
    }

    @Override // androidx.room.IMultiInstanceInvalidationService
    public final void p3(String[] tables, int callbackId) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken(IMultiInstanceInvalidationService.m);
            // The id is written before the tables, the reverse of the parameter order, and the
            // receiving side must read them in this order.
            parcelObtain.writeInt(callbackId);
            parcelObtain.writeStringArray(tables);
            this.a.transact(3, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }

    @Override // androidx.room.IMultiInstanceInvalidationService
    public final int v1(IMultiInstanceInvalidationCallback callback, String name) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        Parcel parcelObtain2 = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken(IMultiInstanceInvalidationService.m);
            parcelObtain.writeStrongInterface(callback);
            parcelObtain.writeString(name);
            this.a.transact(1, parcelObtain, parcelObtain2, 0);
            // readException must come before readInt because the reply begins with the exception
            // status; a recorded remote failure is thrown here instead of returning a value.
            parcelObtain2.readException();
            return parcelObtain2.readInt();
        } finally {
            parcelObtain2.recycle();
            parcelObtain.recycle();
        }
    }

    @Override // androidx.room.IMultiInstanceInvalidationService
    public final void P3(IMultiInstanceInvalidationCallback callback, int callbackId) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        Parcel parcelObtain2 = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken(IMultiInstanceInvalidationService.m);
            parcelObtain.writeStrongInterface(callback);
            parcelObtain.writeInt(callbackId);
            this.a.transact(2, parcelObtain, parcelObtain2, 0);
            // P3 returns nothing, so the reply is only checked for a recorded exception.
            parcelObtain2.readException();
        } finally {
            parcelObtain2.recycle();
            parcelObtain.recycle();
        }
    }
}

/*
 * Receives a callback object, calls its b method with the MainActivity, and then fills its d
 * reference once with the string returned by c.A(). When that call returns null or throws
 * RemoteException, the empty string is stored instead.
 */
package com.galmebex.econdailyplus;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.dp_2;

import java.util.concurrent.atomic.AtomicReference;

import ta.k_2;
import ta.t_2;

public final class AdLoadCallback extends t_2 {
    public final MainActivity activity;

    public AdLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(k_2 error) {
    }

    @Override
    public final void b(Object object) {
        dp_2 loadedAd = ((dp_2) object);
        MainActivity mainActivity = this.activity;
        if (loadedAd != null) {
            loadedAd.b(mainActivity);
        }
        if (loadedAd == null) return;
        AtomicReference<String> atomicReference = loadedAd.d;
        // A non-null d means the string was already cached, so the method returns without making
        // the remote call again.
        if (atomicReference.get() != null) {
            String string = atomicReference.get();
            return;
        }
        // Locking on the object serialises concurrent fills. A RemoteException is logged and
        // handled the same way as a null result.
        synchronized (loadedAd) {
            String string;
            try {
                string = loadedAd.c.A();
            }
            catch (RemoteException remoteException) {
                db.j.h("#007 Could not call remote method.", remoteException);
                string = null;
            }
            // Null becomes the empty string so that later calls see a non-null d and skip the
            // lookup.
            if (string == null) {
                atomicReference = loadedAd.d;
                string = "";
            }
            else {
                atomicReference = loadedAd.d;
            }
            atomicReference.set(string);
            atomicReference = loadedAd.d;
            String current = atomicReference.get();
        }
    }
}

/*
 * Forwards connection events to a ClientManager. A failure is handled while holding the manager's
 * lock. A completed connection hands off to the manager's sign-in client, with a SignInCallback
 * that reports back to the same manager. Suspension is ignored.
 */
package connection;

import android.os.Bundle;

import base.Checks;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;

public final class ConnectionCallbacks implements api.ConnectionListener, api.ConnectionFailedListener
{
    public final ClientManager manager;
    
    public ConnectionCallbacks(ClientManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void onConnectionSuspended(final int n) {
    }
    
    @Override
    public final void onConnectionFailed(final ConnectionResult connectionResult) {
        final ClientManager manager = this.manager;
        final Lock lock = manager.lock;
        final Lock lock2 = manager.lock;
        lock.lock();
        try {
            // When autoManage is set and p1() is false, the failure is not reported: state is
            // reset and the next connection is tried instead.
            if (manager.autoManage && !connectionResult.p1()) {
                manager.resetState();
                manager.connectNext();
            }
            else {
                manager.handleFailure(connectionResult);
            }
        }
        finally {
            lock2.unlock();
        }
    }

    @Override
    public final void onConnected(final Bundle bundle) {
        final ClientManager manager = this.manager;
        Checks.checkNotNull(manager.resultCache);
        final signin.SignInApiClient callback = manager.callback;
        Checks.checkNotNull(callback);
        callback.signIn(new SignInCallback(manager));
    }
}

/*
 * Receives sign-in results for a ClientManager held only through a weak reference, so it does not
 * keep the manager alive. Results that arrive after the manager is gone are dropped. Otherwise
 * each result is sent as a message to the manager's view-model handler.
 */
package connection;

import android.os.Handler;

import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;

public final class SignInCallback extends signin.BaseSignInCallbacks
{
    public final WeakReference managerRef;
    
    public SignInCallback(final ClientManager referent) {
        this.managerRef = new WeakReference(referent);
    }
    
    @Override
    public final void onResults(final zak zak) {
        final ClientManager clientManager = (ClientManager) this.managerRef.get();
        if (clientManager == null) {
            return;
        }
        final ContentPageCaller contentPageCaller = new ContentPageCaller(this, clientManager, clientManager, zak);
        final Handler handler = clientManager.viewModel.handler;
        handler.sendMessage(handler.obtainMessage(1, contentPageCaller));
    }
}

/*
 * Serves as both connection listener and sign-in callback for a SignInApiClient. Once connected,
 * it starts sign-in with itself as the callback and posts each sign-in result to its handler.
 * Suspension and failure are routed to the connection entry held by its ResultRouter. Scopes come
 * from the options at construction, and the builder is a shared default.
 */
package connection;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.u3_2;

import api.ConnectionFailedListener;
import api.ConnectionListener;
import signin.BaseSignInCallbacks;
import signin.SignInApiClient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.auth.e2_2;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

public final class SignInClient extends BaseSignInCallbacks implements ConnectionListener, ConnectionFailedListener
{
    public static final e2_2 DEFAULT_BUILDER;
    public final Context context;
    public final Handler handler;
    public final Set scopes;
    public final e2_2 builder;
    public final u3_2 options;
    /**
     * Both client and resultRouter are assigned outside this class and must be set before
     * callbacks arrive. onConnected uses client; the suspend and failure callbacks use
     * resultRouter.
     */
    public SignInApiClient client;
    public ResultRouter resultRouter;
    
    static {
        DEFAULT_BUILDER = auth.SignInConstants.CLIENT_BUILDER;
    }
    
    public SignInClient(final Context context, final messaging.MessageHandler mh, final u3_2 options) {
        this.context = context;
        this.handler = mh;
        this.options = options;
        this.scopes = (Set)options.a;
        this.builder = SignInClient.DEFAULT_BUILDER;
    }
    
    @Override
    public final void onConnected(final Bundle bundle) {
        this.client.signIn(this);
    }
    
    @Override
    public final void onConnectionSuspended(final int n) {
        final ResultRouter resultRouter = this.resultRouter;
        final NotificationHomeScreen s = (NotificationHomeScreen) resultRouter.owner.connections.get(resultRouter.key);
        if (s != null) {
            // An entry still waiting for sign-in is failed with a fixed result code instead of
            // being told of the suspension.
            if (s.awaitingSignIn) {
                s.fail(new ConnectionResult(17, null, null));
            }
            else {
                s.onConnectionSuspended(n);
            }
        }
    }
    
    @Override
    public final void onResults(final zak zak) {
        this.handler.post(new ShareHomeScreen(this, 2, zak));
    }
    
    @Override
    public final void onConnectionFailed(final ConnectionResult connectionResult) {
        this.resultRouter.onSignInFailed(connectionResult);
    }
}

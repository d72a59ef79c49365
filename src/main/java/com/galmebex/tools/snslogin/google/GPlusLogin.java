/*
 * Runs Google sign-in and turns a successful result into a member login. startLogin builds sign-in
 * options from the defaults with the openid, email and profile scopes, one extra scope and the
 * server client id from PublicVariable.requestIdToken. It then launches the sign-in intent with
 * RC_SIGN_IN, on the stored client if that is connected or on a newly built one. The host passes
 * the activity result to getSignResult, which reads the status and account from the intent extras.
 * On success it starts MemberLoginTask with an Account built from the email. Connection failures
 * arrive through onConnectionFailed, because the builder registers this instance as its listener.
 */
package com.galmebex.tools.snslogin.google;

import googleapi.AboutScreen;
import googleapi.ApiClientKey;
import googleapi.ApiSpec;
import googleapi.Builder;
import googleapi.ScreenEventKind;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import connection.FollowHomeScreen;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.ActivityRefHolder;
import com.galmebex.tools.snslogin.PublicVariable;
import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin.member.MemberData;
import com.galmebex.tools.snslogin.member.MemberLoginTask;

import checks.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import lifecycle.ScreenDetail;

import auth.GoogleAuth;

import signin.EventType;

import app.support.ItemParams;
import app.support.SignInClient;

public class GPlusLogin implements ScreenEventKind {

    private LoginListener mListener;
    /**
     * Built by the first startLogin that finds no connected client. It is reused while connected
     * and is disconnected by signOut.
     */
    private AboutScreen mGoogleApiClient;
    /**
     * Lets getSignResult skip starting a second member login while one is still running.
     */
    private MemberLoginTask mLoginTask;

    public void startLogin(final Context mContext, FragmentActivity activity) {
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        new HashSet();
        new HashMap();
        ObjectUtils.checkNotNull(defaultOptions);
        // Copies the default scopes into a mutable set, so the additions below leave
        // DEFAULT_SIGN_IN unchanged.
        HashSet hashSet = new HashSet(defaultOptions.scopes);
        boolean serverAuthCodeRequested = defaultOptions.serverAuthCodeRequested;
        boolean forceCodeForRefreshToken = defaultOptions.forceCodeForRefreshToken;
        String serverClientId = defaultOptions.serverClientId;
        Account account = defaultOptions.account;
        String hostedDomain = defaultOptions.hostedDomain;
        HashMap map = GoogleSignInOptions.toExtensionMap(defaultOptions.extensions);
        String logSessionId = defaultOptions.logSessionId;
        hashSet.add(GoogleSignInOptions.SCOPE_OPEN_ID);
        hashSet.add(GoogleSignInOptions.SCOPE_EMAIL);
        hashSet.add(GoogleSignInOptions.SCOPE_PROFILE);
        Scope plusLoginScope = new Scope(1, "https://www.googleapis.com/auth/plus.login");
        Scope[] extraScopes = new Scope[0];
        hashSet.add(plusLoginScope);
        hashSet.addAll(Arrays.asList(extraScopes));
        String requestIdToken = PublicVariable.requestIdToken;
        ObjectUtils.checkNotEmpty(requestIdToken);
        String message = "two different server client ids provided";
        // True when the default options carry no server client id, or carry the same one.
        // checkArgument receives this together with the message.
        boolean sameServerClientId = serverClientId == null || serverClientId.equals(requestIdToken);
        ObjectUtils.checkArgument(message, sameServerClientId);
        // games lite is dropped when the full games scope is requested
        if (hashSet.contains(GoogleSignInOptions.SCOPE_GAMES)) {
            Scope gamesLiteScope = GoogleSignInOptions.SCOPE_GAMES_LITE;
            if (hashSet.contains(gamesLiteScope)) {
                hashSet.remove(gamesLiteScope);
            }
        }
        // The set already holds SCOPE_OPEN_ID from the adds above, so this add leaves it
        // unchanged.
        if (account == null || !hashSet.isEmpty()) {
            hashSet.add(GoogleSignInOptions.SCOPE_OPEN_ID);
        }
        // The final options carry the merged scope set as a list, the default account and flags,
        // and requestIdToken as the server client id.
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList(hashSet), account, true, serverAuthCodeRequested, forceCodeForRefreshToken, requestIdToken, hostedDomain, map, logSessionId);
        AboutScreen googleApiClient = mGoogleApiClient;
        ApiClientKey clientKey = GoogleAuth.clientKey;
        // The stored client is reused only if it exists and is connected. Otherwise a new client
        // is built and replaces the field.
        if (null != googleApiClient && googleApiClient.isConnected()) {
            googleApiClient = mGoogleApiClient;
            Intent SignInIntent = ItemParams.getSignInIntent(googleApiClient.getGoogleApiClient(), ((SignInClient) googleApiClient.getClient(clientKey)).signInOptions);
            activity.startActivityForResult(SignInIntent, PublicVariable.RC_SIGN_IN);
        } else {
            Builder builder = new Builder(mContext);
            ScreenDetail callbacks = new ScreenDetail(activity);
            builder.clientId = 0;
            // Registering this instance as the listener routes connection failures to
            // onConnectionFailed, while callbacks is bound to the activity.
            builder.listener = this;
            builder.callbacks = callbacks;
            ApiSpec apiSpec = GoogleAuth.apiSpec;
            ObjectUtils.requireNotNull(apiSpec, "Api must not be null");
            builder.apiOptions.put(apiSpec, gso);
            ActivityRefHolder clientBuilder = apiSpec.clientBuilder;
            ObjectUtils.requireNotNull(clientBuilder, "Base client builder must not be null");
            // The scopes implied by gso are added to both the requested and the required scope
            // sets of the new client.
            List scopes = clientBuilder.getImpliedScopes(gso);
            builder.scopes.addAll(scopes);
            builder.requiredScopes.addAll(scopes);

            FollowHomeScreen googleApi = builder.build();
            mGoogleApiClient = googleApi;
            Intent SignInIntent = ItemParams.getSignInIntent(googleApi.getGoogleApiClient(), ((SignInClient) googleApi.getClient(clientKey)).signInOptions);
            activity.startActivityForResult(SignInIntent, PublicVariable.RC_SIGN_IN);
        }
    }
    /**
     * The context must be a FragmentActivity because of the cast. Nothing happens unless a stored
     * client is connected.
     */
    public void signOut(final Context context) {
        if (null != mGoogleApiClient) {
            if (mGoogleApiClient.isConnected()) {
                mGoogleApiClient.stopAutoManage((FragmentActivity) context);
                mGoogleApiClient.disconnect();
            }
        }
    }

    /**
     * seid and siteId are forwarded to MemberLoginTask as last_app and AWS_Cognito_ID. A null
     * intent gives an internal-error status. An intent without an account gives its status extra,
     * or an internal error if that extra is also missing. An intent with an account counts as
     * success whatever its status extra says.
     */
    public void getSignResult(Context mContext, Intent data, String seid, String siteId) {
        Status internalError = Status.RESULT_INTERNAL_ERROR;
        EventType result;
        if (data == null) {
            result = new EventType(null, internalError);
        } else {
            Status status = (Status) data.getParcelableExtra("googleSignInStatus");
            GoogleSignInAccount signInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
            if (signInAccount == null) {
                result = new EventType(null, status != null ? status : internalError);
            } else {
                result = new EventType(signInAccount, Status.RESULT_SUCCESS);
            }
        }
     GoogleSignInAccount acct = result.signInAccount;

        if (result.status.isSuccess()) {
            // While a previous task is RUNNING, a successful result is dropped without any
            // listener call.
            if (this.mLoginTask == null || !this.mLoginTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                try {
                    String googleId = acct != null ? acct.email : null;
                    // The email becomes the account name with the type "com.google". A null email
                    // yields a null Account, which is reported as "mAccount is null".
                    Account mAccount = googleId != null ? new Account(googleId, "com.google") : null;
                    final String AWS_Cognito_ID = siteId;
                    final String last_app = seid;
                    if (mAccount != null) {
                        String loginType = PublicVariable.login_type_google;
                        HashMap<String, String> params = new HashMap<>();
                        // The parameter map stays empty, so the user's identity travels only in
                        // the Account argument.
                        mLoginTask = (MemberLoginTask) new MemberLoginTask(mContext, loginType, params, mAccount, last_app, AWS_Cognito_ID).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        mLoginTask.setLoginListener(new MemberLoginTask.LoginListener() {
                            @Override
                            public void onLoginSuccess(MemberData data) {
                                if (null != data) {
                                    mListener.onLoginSuccess(data);
                                }
                            }

                            @Override
                            public void onLoginFailed(String errorMsg) {
                                if (null != errorMsg) {
                                    mListener.onLoginFailed(errorMsg);
                                } else {
                                    // A null error message is replaced by the generic failure
                                    // string, as on the Facebook path.
                                    mListener.onLoginFailed(mContext.getResources().getString(R.string.member_udn_login_dialog_result_failed));
                                }
                            }
                        });
                    } else {
                        mListener.onLoginFailed("mAccount is null");
                    }
                } catch (Exception e) {
                    // Exceptions are only printed, so the listener gets no failure call in this
                    // case.
                    e.printStackTrace();
                }
            }
        } else {
            // Any non-success status, including the internal error set for a null intent, maps to
            // the generic failure string.
            mListener.onLoginFailed(mContext.getResources().getString(R.string.member_udn_login_dialog_result_failed));
        }
    }

    public void setLoginListener(LoginListener listener) {
        mListener = listener;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
            // Forwards the ConnectionResult's error message, which may be null. mListener must
            // already be set.
            mListener.onLoginFailed(result.errorMessage);
    }

    public static LoginListener getGPlusLoginListener(GPlusLogin object) {
        return object.mListener;
    }

    public interface LoginListener {
        void onLoginSuccess(MemberData data);

        void onLoginFailed(String errorMessage);

        void onLogout(String errorMessage);
    }
}

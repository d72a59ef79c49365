/*
 * Runs a Facebook read-permission login and turns the resulting access token into a member sign-in
 * through MemberLoginTask. The outcome is reported to a LoginListener. Callers set the listener
 * and the permission list before calling startLogin, because startLogin does nothing while the
 * list is null. On Facebook success, a Graph "me" request is sent, and its completion callback
 * starts MemberLoginTask on the thread pool with the current token. That task's listener then
 * forwards success or failure to mListener, while a cancel or an error goes straight to mListener
 * with a generic failure string.
 */
package com.galmebex.tools.snslogin.facebook;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.galmebex.tools.snslogin.PublicVariable;
import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin.member.MemberData;
import com.galmebex.tools.snslogin.member.MemberLoginTask;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FBLogin {

    /**
     * Every callback below dereferences this without a null check, so it must be set before
     * startLogin.
     */
    private LoginListener mListener;
    private MemberLoginTask mLoginTask;
    private List<String> mPermissionsList;

    public void setFBLoginListener(LoginListener listener) {
        mListener = listener;
    }

    public void setPermissionsList(List<String> permissionsList) {
        mPermissionsList = permissionsList;
    }

    /**
     * last_app and AWS_Cognito_ID are passed unchanged to MemberLoginTask. The Facebook result
     * reaches the registered callback only when the host activity forwards its onActivityResult to
     * callbackManager, as the Facebook SDK requires.
     */
    public void startLogin(final Activity mActivity, CallbackManager callbackManager, final String last_app, final String AWS_Cognito_ID) {
        if (mPermissionsList != null) {
            LoginManager.getInstance().logInWithReadPermissions(mActivity, mPermissionsList);
           LoginManager.getInstance().registerCallback(
                    callbackManager, new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            AccessToken accessToken = loginResult.getAccessToken();
                            GraphRequest request =  GraphRequest.newMeRequest(
                                    accessToken,
                                    new GraphRequest.GraphJSONObjectCallback()
                                    {
                                        @Override
                                        public void onCompleted(final JSONObject json, GraphResponse response)
                                        {
                                        }
                                    });
                            request.executeAsync();

                            // This request's callback does the member login. It reads the token
                            // from AccessToken.getCurrentAccessToken(), which the SDK has set by
                            // the time onSuccess runs, rather than from the Graph response.
                            request =  GraphRequest.newMeRequest(
                                    accessToken,
                                    new GraphRequest.GraphJSONObjectCallback() {
                                        @Override
                                        public void onCompleted(
                                                JSONObject object,
                                                GraphResponse response) {

                                            HashMap<String, String> params = new HashMap<>();

                                            String loginType = PublicVariable.login_type_facebook;

                                            String id = AccessToken.getCurrentAccessToken().getUserId();
                                            String appId = AccessToken.getCurrentAccessToken().getApplicationId();
                                            // The access token is the only parameter sent. The
                                            // Facebook user is identified from it rather than from
                                            // the Graph fields.
                                            params.put("access_token", AccessToken.getCurrentAccessToken().getToken());

                                            // executeOnExecutor returns the task itself, hence the
                                            // cast. The account argument is null because a
                                            // Facebook login has no Android Account. The field
                                            // keeps the task reachable through getFBLoginTask.
                                            mLoginTask = (MemberLoginTask) new MemberLoginTask(mActivity.getApplicationContext(), loginType, params, null,last_app, AWS_Cognito_ID).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            mLoginTask.setLoginListener(new MemberLoginTask.LoginListener() {
                                                @Override
                                                public void onLoginSuccess(MemberData data) {
                                                    // A null MemberData produces no listener call at
                                                    // all, so neither success nor failure is reported.
                                                    if (null != data) {

                                                        mListener.onLoginSuccess(data);
                                                    }
                                                }

                                                @Override
                                                public void onLoginFailed(String errorMsg) {
                                                    // A null error message is replaced by the generic
                                                    // failure string so the listener always receives
                                                    // text.
                                                    if (null != errorMsg) {
                                                        mListener.onLoginFailed(errorMsg);
                                                    } else {
                                                        mListener.onLoginFailed(mActivity.getResources().getString(R.string.member_udn_login_dialog_result_failed));
                                                    }
                                                }
                                            });
                                        }
                                    });

                            Bundle parameters = new Bundle();
                            // Limits the Graph response to id, name and link. It must be set
                            // before executeAsync to take effect.
                            parameters.putString(
                                    "fields",
                                    "id,name,link"
                            );
                            request.setParameters(parameters);
                            request.executeAsync();
                        }

                        @Override
                        public void onCancel() {
                            // A user cancel is reported as an ordinary failure with the same
                            // generic message.
                            mListener.onLoginFailed(mActivity.getString(R.string.member_udn_login_dialog_result_failed));
                        }

                        @Override
                        public void onError(FacebookException e) {
                            // After an authorization error, any cached token is logged out, so the
                            // next startLogin does not reuse it.
                            if (e instanceof FacebookAuthorizationException) {
                                if (AccessToken.getCurrentAccessToken() != null) {
                                    LoginManager.getInstance().logOut();
                                }
                            }
                            e.printStackTrace();
                            e.toString();
                            mListener.onLoginFailed(mActivity.getString(R.string.member_udn_login_dialog_result_failed));
                        }
                    }
            );
        }
    }

    /**
     * These static accessors take the instance explicitly and read or write its private fields
     * directly.
     */
    public static LoginListener getFBLoginListener(FBLogin object) {
        return object.mListener;
    }

    public interface LoginListener {
        void onLoginSuccess(MemberData data);

        void onLoginFailed(String errorMessage);
    }

    public static void setFBLoginTask(FBLogin object, MemberLoginTask task) {
        object.mLoginTask = task;
    }

    public static MemberLoginTask getFBLoginTask(FBLogin object) {
        return object.mLoginTask;
    }
}

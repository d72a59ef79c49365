/*
 * Runs a Facebook login through the FBLogin web service as one RxJava chain and delivers the
 * result to callBackFromModel on the Android main thread. The SDK login result feeds a Graph "me"
 * request for id, name, link and email. The next step rejects a Graph error or a missing email,
 * then asks FBLoginModel for the FBLogin call. The Graph callback leaves its JSON in fbGraphJson,
 * which that step and onNext both parse, and onNext fills gaps in the service reply from it before
 * serializing to fbResult for onComplete. A cancelled login goes to onFailure straight from the
 * SDK callback, and disposable lets onDestory cancel a running chain.
 */
package com.galmebex.tools.snslogin.retrofit.model;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galmebex.tools.snslogin.retrofit.ApiHelper;
import com.galmebex.tools.snslogin.retrofit.ApiManager;
import com.galmebex.tools.snslogin.retrofit.data.FBLoginResultData;
import com.galmebex.tools.snslogin.utils.LogHelper;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

public class FBLoginGraphModel implements BaseModel {

    private static final String TAG = "FBLoginGraphModel";
    private Disposable disposable;
    private Gson gson;
    /**
     * Graph JSON written by the GraphRequest callback, and reset to empty when that callback gets
     * no object.
     */
    private String fbGraphJson = "";
    /**
     * Serialized FBLoginResultData after onNext, or the error message after onError; onComplete
     * passes it to onResponse.
     */
    private String fbResult = "";
    private String fbEmail = "";

    @Override
    public void onDestory() {
        if (disposable != null) disposable.dispose();
    }

    /**
     * Subscribes at once and reports only through callBackFromModel. The FacebookCallback is
     * registered on subscription, so the login must deliver its result to callbackManager, and
     * site with isOfficial picks the FBLogin endpoint and client setup inside FBLoginModel.
     */
    public void loginAndCheckBinding(final Context mContext, final LoginManager loginManager, final CallbackManager callbackManager, final String site, final boolean isOfficial, final CallBackFromModel callBackFromModel){

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        gson = gsonBuilder.create();

        // Only the login step runs on the io scheduler; the later steps move to new threads
        // through observeOn.
        Observable<LoginResult> loginResultFBOb = Observable.create(new ObservableOnSubscribe<LoginResult>() {
            @Override
            public void subscribe(final ObservableEmitter<LoginResult> emitter) throws Exception {
                loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        emitter.onNext(loginResult);
                        emitter.onComplete();
                    }

                    @Override
                    public void onCancel() {
                        // A cancel is reported straight to onFailure with the text fb_login_cancel
                        // rather than through the stream, so the observer's onError is not
                        // involved.
                        LogHelper.d(TAG, "fb_login_cancel");
                        if (callBackFromModel != null) {
                            callBackFromModel.onFailure("fb_login_cancel");
                        }
                    }

                    @Override
                    public void onError(FacebookException error) {
                        LogHelper.d(TAG, "FB " + error.toString());
                        // An authorization failure logs the SDK out, which clears its current
                        // access token and profile, before the error is passed on.
                        if (error instanceof FacebookAuthorizationException) {
                            loginManager.getInstance().logOut();
                        }
                        // tryOnError returns false once the downstream is disposed or terminated,
                        // and the error then goes to the global RxJavaPlugins handler rather than
                        // being dropped.
                        if (!emitter.tryOnError(error)) {
                            RxJavaPlugins.onError(error);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io());

        // newThread gives the blocking Graph call a thread of its own.
        loginResultFBOb.observeOn(Schedulers.newThread())
                .flatMap(new Function<LoginResult, Observable<GraphResponse>>() {
                    @Override
                    public Observable<GraphResponse> apply(final LoginResult loginResult) throws Exception {
                        AccessToken accessToken = loginResult.getAccessToken();
                        Profile profile = Profile.getCurrentProfile();
                        // Only whether the token is null is logged, never the token itself.
                        LogHelper.d(TAG, "accessToken: "+(accessToken.getToken() != null ? "***" : null));
                        LogHelper.d(TAG, "profile: "+profile);
                        GraphRequest request = GraphRequest.newMeRequest(
                                accessToken,
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        LogHelper.d(TAG, "GraphRequest onCompleted response: "+response.toString());
                                        // Without a JSON object, fbGraphJson is reset so that a
                                        // previous login's Graph data is not reused by the later
                                        // steps.
                                        if (object == null) {
                                            fbGraphJson = "";
                                            return;
                                        }
                                        fbGraphJson = object.toString();
                                        LogHelper.d(TAG, "GraphRequest onCompleted json: "+object.toString());

                                        String token = AccessToken.getCurrentAccessToken().getToken();
                                        String uId = AccessToken.getCurrentAccessToken().getUserId();
                                        String appId = AccessToken.getCurrentAccessToken().getApplicationId();
                                        LogHelper.d(TAG, "GraphRequest onCompleted token!!: "+(token != null ? "***" : null));
                                        LogHelper.d(TAG, "GraphRequest onCompleted uId: "+uId);
                                        LogHelper.d(TAG, "GraphRequest onCompleted appId: "+appId);
                                    }
                                });
                        Bundle parameters = new Bundle();
                        // id and email are the fields read later, and the next step requires
                        // email.
                        parameters.putString("fields", "id,name,link,email");
                        request.setParameters(parameters);
                        // executeAndWait blocks until the Graph call is done; any error is checked
                        // in the next step rather than here.
                        return Observable.just(request.executeAndWait());
                    }
                }).observeOn(Schedulers.newThread())
                .flatMap(new Function<GraphResponse, Observable<Response<FBLoginResultData> >>() {
                    @Override
                    public Observable<Response<FBLoginResultData> > apply(GraphResponse response) throws Exception {

                        // A Graph error ends the chain in onError with the Graph error message,
                        // before any web-service call is made.
                        if (response.getError() != null) {
                            return Observable.error(new Exception(response.getError().getErrorMessage()));
                        }
                        try {
                            JSONObject json = new JSONObject(fbGraphJson);
                            // A missing or empty email becomes the error text noEmail, which
                            // onFailure receives unchanged.
                            if (!json.has("email") || "".equals(json.optString("email"))) {
                                return Observable.error(new Exception("noEmail"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return Observable.error(e);
                        }

                        LogHelper.d(TAG, "GraphResponse: "+response);
                        String apiUrl = "https://api.example/member/wbs/FBLogin";
                        String BASE_URL = ApiManager.getUrlDomain(apiUrl);
                        String FULL_URL = ApiManager.getUrlPath(apiUrl);
                        // The SDK's current access token is the one FBLoginModel sends to the
                        // service.
                        String access_token = AccessToken.getCurrentAccessToken().getToken();
                        LogHelper.d(TAG, "flatMap access_token: "+(access_token != null ? "***" : null));
                        LogHelper.d(TAG, "flatMap mContext: "+mContext);
                        LogHelper.d(TAG, "site: "+site);
                        // No extra interceptors are passed, so FBLoginModel adds only what site
                        // and isOfficial call for.
                        return new FBLoginModel().loadFBLoginJson(site, isOfficial, access_token);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<FBLoginResultData>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestory can cancel the chain.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Response<FBLoginResultData> response) {
                        LogHelper.d(TAG, "onNext");
                        // Cookies come from the HTTP response, not its body, and are attached to
                        // the result so the caller gets them inside the JSON.
                        String cookie = ApiHelper.getCookies(response);
                        HashSet<String> cookieSec = ApiHelper.getCookieSet(response);
                        FBLoginResultData fbLoginResultData = response.body();
                        if (fbLoginResultData != null) {
                            // A null or empty token in the reply is replaced by the SDK's current
                            // token, so the result carries the login's token.
                            if (fbLoginResultData.getAccessToken() == null || fbLoginResultData.getAccessToken().equals("")) {
                                fbLoginResultData.setAccessToken(AccessToken.getCurrentAccessToken().getToken());
                            }
                            fbLoginResultData.setCookie(cookie);
                            fbLoginResultData.setCookieSet(cookieSec);

                            try {
                                JSONObject json = new JSONObject(fbGraphJson);
                                // Email and uid from the service take priority, and the Graph
                                // values fill them only when the reply left them null or empty.
                                // For example, a null uid and a Graph id of 42 give uid 42.
                                if ((fbLoginResultData.getEmail() == null || fbLoginResultData.getEmail().equals("")) && json.has("email")) {
                                    fbLoginResultData.setEmail(json.optString("email"));
                                }
                                if ((fbLoginResultData.getUid() == null || fbLoginResultData.getUid().equals("")) && json.has("id")) {
                                    fbLoginResultData.setUid(json.optString("id"));
                                }
                            } catch (JSONException e) {
                                LogHelper.d(TAG, "onNext error: " +e.getMessage());
                                e.printStackTrace();
                            }
                        }
                        // A null body serializes to the text null, which onResponse then receives.
                        fbResult = gson.toJson(fbLoginResultData);
                        LogHelper.d(TAG, "onNext fbResult: " +fbResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogHelper.d(TAG, "onError");
                        // Only the message is forwarded, for example noEmail or the Graph error
                        // text.
                        fbResult = e.getMessage();
                        LogHelper.d(TAG, "onError: "+fbResult);
                        if (callBackFromModel != null) {
                            callBackFromModel.onFailure(fbResult);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogHelper.d(TAG, "onComplete fbResult2: "+fbResult);
                        // The Gson round trip only feeds the log line; the string passed to
                        // onResponse is fbResult unchanged.
                        if (fbResult != null) {
                            FBLoginResultData FBLoginResultData = gson.fromJson(fbResult, FBLoginResultData.class);
                            LogHelper.d(TAG, "onComplete FBLoginResultData: "+FBLoginResultData);
                        }
                        if (callBackFromModel != null) {
                            callBackFromModel.onResponse(fbResult);
                        }
                    }
                });
    }

}

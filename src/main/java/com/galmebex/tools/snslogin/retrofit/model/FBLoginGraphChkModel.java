/*
 * Runs a Facebook login through to a member email check as one RxJava chain. The login result from
 * the SDK callback feeds a Graph "me" request for id, name, link and email. The FBLogin web
 * service is then called with the current access token and site, and MemberChkEmail is called with
 * the Graph email and a hashed Graph id. The Graph callback leaves its JSON in fbGraphJson for the
 * last step to parse. The observer builds fbResult in onNext and hands it to callBackFromModel in
 * onComplete, or hands the error message to onFailure, and the subscription kept in disposable
 * lets onDestory cancel a login still in progress.
 */
package com.galmebex.tools.snslogin.retrofit.model;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.galmebex.tools.snslogin.retrofit.ApiHelper;
import com.galmebex.tools.snslogin.retrofit.ApiManager;
import com.galmebex.tools.snslogin.retrofit.data.FBLoginResultData;
import com.galmebex.tools.snslogin.retrofit.data.MemberChkEmailResultData;
import com.galmebex.tools.snslogin.utils.LogHelper;

import plugins.RxJavaPlugins;

import java.security.NoSuchAlgorithmException;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Response;

import schedulers.Schedulers;

import reactivex.Observable;
import reactivex.ObservableEmitter;
import reactivex.ObservableOnSubscribe;
import reactivex.Observer;

import disposables.Disposable;

import functions.Function;

/**
 * Per-call state lives in instance fields, so two logins running at once on one instance would
 * write the same fbGraphJson and fbResult.
 */
public class FBLoginGraphChkModel implements BaseModel {

    private static final String TAG = "FBLoginGraphModel";
    /**
     * Set in onSubscribe and null until loginBindingCheckEmail has subscribed, which is why
     * onDestory checks it first.
     */
    private Disposable disposable;
    /**
     * JSON text of the Graph "me" response, written by the GraphRequest callback and parsed in the
     * MemberChkEmail step.
     */
    private String fbGraphJson = "";
    /**
     * Text handed to the callback: the Gson JSON of the check response after onNext, or the error
     * message after onError.
     */
    private String fbResult = "";

    @Override
    public void onDestory() {
        if (disposable != null) disposable.dispose();
    }

    /**
     * Subscribes at once and reports only through callBackFromModel. The FacebookCallback is
     * registered when the chain is subscribed, so nothing flows until the Facebook login delivers
     * its result to callbackManager.
     */
    public void loginBindingCheckEmail(final Context mContext, final LoginManager loginManager, final CallbackManager callbackManager, final String site, final CallBackFromModel callBackFromModel) {
        //登入連FB
        Observable.create(new ObservableOnSubscribe<LoginResult>() {
            @Override
            public void subscribe(final ObservableEmitter<LoginResult> emitter) throws Exception {
                // Each SDK outcome becomes one stream event: success emits the result and
                // completes, while cancel and error end the stream with an error.
                loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        emitter.onNext(loginResult);
                        emitter.onComplete();
                    }
                    @Override
                    public void onCancel() {
                        LogHelper.d(TAG, "FB CANCEL");
                        Exception cancelError = new Exception("FB CANCEL");
                        // tryOnError returns false once the downstream is disposed or terminated,
                        // and the error then goes to RxJavaPlugins.onError instead of being
                        // dropped. Otherwise onFailure receives the text FB CANCEL.
                        if (!emitter.tryOnError(cancelError)) {
                            RxJavaPlugins.onError(cancelError);
                        }
                    }

                    @Override
                    public void onError(FacebookException error) {
                        LogHelper.d(TAG, "FB " + error.toString());
                        // Same fallback as for cancel; the FacebookException itself becomes the
                        // stream error, and its message reaches onFailure.
                        if (!emitter.tryOnError(error)) {
                            RxJavaPlugins.onError(error);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.c)
                .observeOn(Schedulers.e)
                .flatMap(new Function<LoginResult, Observable<GraphResponse>>() {
                    @Override
                    public Observable<GraphResponse> apply(final LoginResult loginResult) throws Exception {
                        // The token from the login result signs the Graph request, and only
                        // whether it is null is logged, never its value.
                        AccessToken accessToken = loginResult.getAccessToken();
                        Profile profile = Profile.getCurrentProfile();
                        LogHelper.d(TAG, "accessToken@@: "+(accessToken.getToken() != null ? "***" : null));
                        LogHelper.d(TAG, "profile: "+profile);
                        GraphRequest request = GraphRequest.newMeRequest(
                                accessToken,
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        // A response without a JSON object leaves fbGraphJson
                                        // unchanged, so the last step parses whatever it already
                                        // held.
                                        if (object == null) return;
                                        fbGraphJson = object.toString();
                                        LogHelper.d(TAG, "GraphRequest onCompleted response: "+response.toString());
                                        LogHelper.d(TAG, "GraphRequest onCompleted json: "+object.toString());

                                        // These values come from the SDK's current token rather
                                        // than the login result and are used only for the log
                                        // lines below.
                                        String token = AccessToken.getCurrentAccessToken().getToken();
                                        String uId = AccessToken.getCurrentAccessToken().getUserId();
                                        String appId = AccessToken.getCurrentAccessToken().getApplicationId();
                                        LogHelper.d(TAG, "GraphRequest onCompleted token@@: "+(token != null ? "***" : null));
                                        LogHelper.d(TAG, "GraphRequest onCompleted uId: "+uId);
                                        LogHelper.d(TAG, "GraphRequest onCompleted appId: "+appId);
                                    }
                                });
                        Bundle parameters = new Bundle();
                        // Limits the Graph reply to these fields; id and email are the ones the
                        // MemberChkEmail step reads.
                        parameters.putString("fields", "id,name,link,email");
                        request.setParameters(parameters);
                        // executeAndWait runs the Graph call synchronously on this step's thread
                        // and returns its response.
                        GraphResponse graphResponse = request.executeAndWait();
                        // A Graph error is thrown so the chain skips both web-service calls and
                        // ends in onError with the error's text.
                        if (graphResponse.getError() != null) {
                            throw new Exception(graphResponse.getError().toString());
                        }
                        return Observable.just(graphResponse);
                    }
                }).flatMap(new Function<GraphResponse, Observable<Response<FBLoginResultData>>>() {
                    @Override
                    public Observable<Response<FBLoginResultData>> apply(GraphResponse response) throws Exception {
                        // The fixed URL is split by ApiManager into the base URL given to
                        // initRetrofit and the path given to the request.
                        String apiUrl = "https://api.example/member/wbs/FBLogin";
                        String BASE_URL = ApiManager.getUrlDomain(apiUrl);
                        String FULL_URL = ApiManager.getUrlPath(apiUrl);
                        // The FBLogin service gets the SDK's current access token and the caller's
                        // site string.
                        String access_token = AccessToken.getCurrentAccessToken().getToken();
                        LogHelper.d(TAG, "flatMap access_token: "+(access_token != null ? "***" : null));
                        OkHttpClient client = new ApiHelper.ClinetBuild(mContext).builder();
                        LogHelper.d(TAG, "site: "+site);
                        return new ApiManager.Load().setHttpClient(client).initRetrofit(BASE_URL).getFBLoginResultObe(FULL_URL, access_token, site);
                    }
                }).flatMap(new Function<Response<FBLoginResultData>, Observable<Response<MemberChkEmailResultData>>>() {
                    @Override
                    public Observable<Response<MemberChkEmailResultData>> apply(Response<FBLoginResultData> responseGraph) throws Exception {
                        String FULL_URL, BASE_URL;
                        FBLoginResultData FBLoginResultData = responseGraph.body();
                        // Parses the JSON left by the Graph callback; a parse failure throws
                        // JSONException and ends the chain in onError.
                        JSONObject json = new JSONObject(fbGraphJson);
                        String strUid = "";
                        String strEmail = "";
                        // A missing id or email leaves that value empty, and the empty value is
                        // still sent to MemberChkEmail.
                        if (json.has("id")) strUid = json.optString("id");
                        if (json.has("email")) strEmail = json.optString("email");

                        String strMd5Uid = "";
                        // The Graph id is sent as userid through MD5_32bit2, falling back to
                        // getMD5String if that throws NoSuchAlgorithmException.
                        try {
                            strMd5Uid = ApiHelper.MD5_32bit2(strUid);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                            strMd5Uid = ApiHelper.getMD5String(strUid);
                        }
                        String userid = strMd5Uid;

                        String apiUrl = "https://api.example/member/wbs/MemberChkEmail";
                        BASE_URL = ApiManager.getUrlDomain(apiUrl);
                        FULL_URL = ApiManager.getUrlPath(apiUrl);
                        // fbAutoLogin is Y on every call from this chain.
                        String fbAutoLogin = "Y";
                        OkHttpClient client = new ApiHelper.ClinetBuild(mContext).builder();

                        // The Observable returned here is what the observer below subscribes to,
                        // so its Response is what onNext receives.
                        return new ApiManager.Load().setHttpClient(client).initRetrofit(BASE_URL).getMemberChkEmailResultObe(FULL_URL, fbAutoLogin, strEmail, userid);
                    }
                }).subscribe(new Observer<Response<MemberChkEmailResultData>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestory and the null-body branch in onNext can cancel the
                        // chain.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Response<MemberChkEmailResultData> response) {
                        // Cookies are taken from the HTTP response, not its body, so they can be
                        // attached to the result object.
                        String lastCookie = ApiHelper.getCookies(response);
                        MemberChkEmailResultData memberChkEmailResultData = response.body();
                        // A missing body, as Retrofit gives for a non-2xx reply, becomes a
                        // failure. The subscription is disposed and onError is called directly, so
                        // onFailure gets a message such as MemberChkEmail HTTP 500 Internal Server
                        // Error.
                        if (memberChkEmailResultData == null) {
                            if (disposable != null) disposable.dispose();
                            onError(new Exception("MemberChkEmail HTTP " + response.code() + " " + response.message()));
                            return;
                        }
                        memberChkEmailResultData.setCookie(lastCookie);
                        memberChkEmailResultData.setCookieSet(ApiHelper.getCookieSet(response));
                        Gson gson = new Gson();
                        // fbResult only holds the serialized result at this point; it reaches the
                        // caller in onComplete.
                        fbResult = gson.toJson(memberChkEmailResultData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message is passed on, so onFailure receives plain text such as
                        // FB CANCEL or a Graph error string.
                        fbResult = e.getMessage();
                        LogHelper.d(TAG,"error: "+ fbResult);
                        if (callBackFromModel != null) {
                            callBackFromModel.onFailure(fbResult);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogHelper.d(TAG,"fbResult: "+fbResult);
                        if (callBackFromModel != null) {
                            callBackFromModel.onResponse(fbResult);
                        }
                    }
                });
    }
}

/*
 * Drives member login and registration-binding for an Android activity: it sends check-email,
 * reg-bind and Facebook-login requests through RxJava, stores member data, and returns the login
 * JSON to the calling activity as a result Intent. Each load method rebuilds its request model and
 * the shared Gson, subscribes on the io scheduler, and delivers callbacks on the main thread. The
 * last emitted body is serialized into the shared result field and handed to the listener's
 * onLoginSuccess when the stream completes. Only the latest subscription is kept in the shared
 * disposable, which the matching OnDestory method disposes. showDialog picks a message from a
 * status code and, when auto-close applies, ends the activity through activityResult, which first
 * saves the member data via saveMemberData.
 */
package com.galmebex.tools.snslogin.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galmebex.tools.snslogin.PublicVariable;
import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin._tmp.Misc;
import com.galmebex.tools.snslogin.member.WebMemberData;
import com.galmebex.econdailyplus.retrofit.AddCookiesInterceptor;
import com.galmebex.tools.snslogin.retrofit.ApiHelper;
import com.galmebex.tools.snslogin.retrofit.callback.MemberJsonResponseListener;
import com.galmebex.tools.snslogin.retrofit.data.FBLoginResultData;
import com.galmebex.tools.snslogin.retrofit.data.MemberChkEmailResultData;
import com.galmebex.tools.snslogin.retrofit.data.MemberRegBindResultData;
import com.galmebex.tools.snslogin.retrofit.model.FBLoginModel;
import com.galmebex.tools.snslogin.retrofit.model.MemberChkEmailModel;
import com.galmebex.tools.snslogin.retrofit.model.MemberRegBindModel;
import com.galmebex.tools.snslogin.sqlite.WebMemberDBHelper;
import com.galmebex.tools.snslogin.utils.LogHelper;

import java.security.NoSuchAlgorithmException;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

public class MemberListActViewModel {

    private static final String TAG = "MemberListActViewModel";

    /**
     * Rebuilt with HTML escaping disabled at the start of every load method; the callbacks read it
     * through getGson, so it is null until a load method has run.
     */
    private Gson gson;
    private MemberChkEmailModel memberChkEmailModel;
    private MemberRegBindModel memberRegBindModel;
    private FBLoginModel fbLoginModel;
    /**
     * Holds only the most recent subscription: each onSubscribe overwrites it, so starting a
     * second request before the first ends leaves the first out of reach of the OnDestory methods.
     */
    private Disposable disposable;

    /**
     * Last serialized response body, or the MEMBER_REG_ERROR_KEY-prefixed reg-bind JSON when
     * binding fails; each onComplete passes it to onLoginSuccess unchanged, and it is not cleared
     * between requests.
     */
    private String result;
    /**
     * Site given to the constructor; showDialog forwards this value to activityResult, while the
     * load methods and direct callers of activityResult pass their own siteName arguments.
     */
    private String siteName;

    /**
     * Prefix put in front of the reg-bind JSON when loadRegBindAndFBLogin gets a non-200 status,
     * so a listener receiving onLoginSuccess can tell a failed binding from a login result by
     * testing for it. The literal written in loadRegBindAndFBLogin must stay equal to this
     * constant.
     */
    public static final String MEMBER_REG_ERROR_KEY = "MemberRegErrorData:";

    public MemberListActViewModel(String siteName)
    {
        this.siteName = siteName;
    }

    /**
     * Parses the login JSON for every type except 801, saves it as member data and rewrites its
     * cookies entry, then finishes the activity with RESULT_OK and the extras memberDataJson and
     * memberDataStatus. Types 802, 803 and 804 map to FB, GOOGLE and Line, and any other value to
     * UDN; for example 803 stores the member with source GOOGLE. A JSONException cancels and
     * finishes the activity instead.
     */
    public void activityResult(Activity mActivity, String status, String homepageJson, String siteName, int callBackLoginType)
    {
        // Stays null for type 801; the 801 branch below never reads it, so obj.toString() is
        // reached only after a successful parse.
        JSONObject obj = null;

        //801 不解析,直接回傳原始 JSON
        if (callBackLoginType != 801)
        {
            try {
                obj = new JSONObject(homepageJson);

                //建立 WebMemberData 物件
                WebMemberData.WebMemberFrom webMemberFrom = WebMemberData.WebMemberFrom.UDN;
                switch(callBackLoginType)
                {
                    case 802:
                        webMemberFrom = WebMemberData.WebMemberFrom.FB;
                        break;
                    case 803:
                        webMemberFrom = WebMemberData.WebMemberFrom.GOOGLE;
                        break;
                    case 804:
                        webMemberFrom = WebMemberData.WebMemberFrom.Line;
                        break;
                }
                WebMemberData webMemberData = FBLoginResultData.newParseForWebMemberData(obj);
                webMemberData.setFrom(webMemberFrom);
                // saveMemberData runs before the cookies lookup, so the member is stored even when
                // that lookup fails and the result is cancelled.
                saveMemberData(mActivity, webMemberData, false, callBackLoginType);

                //儲存 cookie
                JSONObject jsonCookies = obj.getJSONObject("cookies");
                // The lookup above throws JSONException when "cookies" is absent or not an object,
                // which cancels the result; otherwise the entry is replaced by whatever
                // FBLoginResultData.getCookies returns, so the Intent carries that converted form
                // instead of the server's object.
                obj.remove("cookies");
                obj.put("cookies", FBLoginResultData.getCookies(jsonCookies));
                FBLoginResultData.getCookies(jsonCookies);
            } catch (JSONException e) {
                e.printStackTrace();
                Misc.logE("MemberListActViewModel.activityResult(): e = " + e);
                mActivity.setResult(Activity.RESULT_CANCELED);
                mActivity.finish();
                return;
            }
        }

        Intent intentData = new Intent();
        Bundle bundle = new Bundle();
        // Tests the siteName parameter, not the field: for type 801 or site "app_money_edn" the
        // caller gets the untouched input string, otherwise the re-serialized object with
        // converted cookies.
        if (callBackLoginType == 801 || siteName.equals("app_money_edn"))
        {
            bundle.putString("memberDataJson", homepageJson);
        }
        else
        {
            bundle.putString("memberDataJson", obj.toString());
        }
        bundle.putString("memberDataStatus", status);
        intentData.putExtras(bundle);
        mActivity.setResult(Activity.RESULT_OK, intentData);
        mActivity.finish();
    }

    /**
     * Releases the check-email model and disposes the shared subscription; because disposable is
     * shared, this cancels whichever request was started last, whatever method started it.
     */
    public void checkEmailOnDestory()
    {
        if (memberChkEmailModel != null) {
            memberChkEmailModel.onDestory();
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Static accessors used by the anonymous observers to read and write the instance state.
     */
    public static String getResult(MemberListActViewModel obj) {
        return obj.result;
    }

    public static String getSiteName(MemberListActViewModel obj) {
        return obj.siteName;
    }

    public static Gson getGson(MemberListActViewModel obj) {
        return obj.gson;
    }

    public static void setResult(MemberListActViewModel obj, String result) {
        obj.result = result;
    }

    /**
     * Derives openId from the login uid, posts a check-email request with the login email, and
     * reports the serialized response through the listener. The listener gets onLoginFailed with
     * the throwable's message on a request error or a missing body, and onLoginSuccess with result
     * on completion.
     */
    public void loadCheckEmail(Context context, String siteName, boolean useHttp,
                                 FBLoginResultData fbLoginResultData, final MemberJsonResponseListener memberJsonResponseListener)
    {
        memberChkEmailModel = new MemberChkEmailModel();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        this.gson = gsonBuilder.create();
        // The observer keeps the Disposable it receives in upstream so onNext can stop the stream
        // itself when the body is missing.
        final Observer<Response<MemberChkEmailResultData>> callback =
                new Observer<Response<MemberChkEmailResultData>>()
        {
            private Disposable upstream;

            public void onSubscribe(Disposable d)
            {
                upstream = d;
                // Overwrites the shared disposable so checkEmailOnDestory can cancel this request.
                setDisposable(MemberListActViewModel.this, d);
            }

            public void onComplete()
            {
                LogHelper.d(TAG, "loadCheckEmail onComplete result: " + getResult(MemberListActViewModel.this));
                if (memberJsonResponseListener != null) {
                    memberJsonResponseListener.onLoginSuccess(getResult(MemberListActViewModel.this));
                }
            }

            public void onError(Throwable e)
            {
                LogHelper.d(TAG, "loadCheckEmail onError: " + e.getMessage());
                if (memberJsonResponseListener != null) {
                    memberJsonResponseListener.onLoginFailed(e.getMessage());
                }
            }

            // onNext records result, or reports a failure when the body is missing. The listener is
            // called from onComplete, so a stream that
            // completes without onNext reports whatever result already held, possibly null.
            public void onNext(Response<MemberChkEmailResultData> response)
            {
                MemberChkEmailResultData memberChkEmailResultData = response.body();
                if (memberChkEmailResultData == null) {
                    // Disposing first means no onComplete is delivered afterwards, so the listener
                    // hears only the failure; the message carries the status code, e.g. "HTTP
                    // 404".
                    upstream.dispose();
                    onError(new Exception("HTTP " + response.code()));
                    return;
                }
                // Both the raw cookie header string and the parsed cookie set are copied onto the
                // body before serialization, so both appear in result.
                String cookie = ApiHelper.getCookies(response);
                memberChkEmailResultData.setCookie(cookie);
                memberChkEmailResultData.setCookieSet(ApiHelper.getCookieSet(response));
                setResult(MemberListActViewModel.this, getGson(MemberListActViewModel.this).toJson(memberChkEmailResultData));
            }
        };
        // The uid is converted by MD5_32bit2; if that throws NoSuchAlgorithmException,
        // getMD5String is applied to the same uid instead.
        String openId = "";
        try {
            openId = ApiHelper.MD5_32bit2(fbLoginResultData.getUid());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            openId = ApiHelper.getMD5String(fbLoginResultData.getUid());
        }
        String email = fbLoginResultData.getEmail();
        // The request runs on the io scheduler; all four callbacks run on the main thread.
        memberChkEmailModel.loadMemberChkEmailJson(siteName, useHttp, email, openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Posts a reg-bind request for the given source and openId and reports the serialized response
     * through the listener in the same way as loadCheckEmail; the Gson and model fields are
     * replaced on each call.
     */
    public void loadMemberRegBind(Context context, final String siteName, boolean useHttp, String source, String openId,
                                  final MemberJsonResponseListener memberJsonResponseListener)
    {
        this.memberRegBindModel = new MemberRegBindModel();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        this.gson = gsonBuilder.create();
        Observer<Response<MemberRegBindResultData>> callback =
                new Observer<Response<MemberRegBindResultData>>()
        {
            private Disposable upstream;

            public void onSubscribe(Disposable d)
            {
                upstream = d;
                setDisposable(MemberListActViewModel.this, d);
            }

            public void onNext(Response<MemberRegBindResultData> response)
            {
                MemberRegBindResultData memberRegBindResultData = response.body();
                if (memberRegBindResultData == null) {
                    upstream.dispose();
                    onError(new Exception("HTTP " + response.code()));
                    return;
                }
                String cookie = ApiHelper.getCookies(response);
                memberRegBindResultData.setCookie(cookie);
                // A fresh default Gson is used here instead of the shared one, so HTML characters
                // in the body are escaped in result; only the cookie string, not a cookie set, is
                // attached.
                Gson gson = new Gson();
                setResult(MemberListActViewModel.this, gson.toJson(memberRegBindResultData));
            }

            public void onComplete()
            {
                LogHelper.d(TAG, "loadMemberRegBind onComplete result: " + getResult(MemberListActViewModel.this));
                if (memberJsonResponseListener != null) {
                    memberJsonResponseListener.onLoginSuccess(getResult(MemberListActViewModel.this));
                }
            }

            public void onError(Throwable e)
            {
                LogHelper.d(TAG, "loadMemberRegBind onError: " + e.getMessage());
                if (memberJsonResponseListener != null) {
                    memberJsonResponseListener.onLoginFailed(e.getMessage());
                }
            }
        };
        this.memberRegBindModel.loadMemberRegBindJson(context, siteName, useHttp, source, openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Chains two requests: a reg-bind call carrying the cookies of the earlier login and, only
     * when it answers status "200", a Facebook login with the SDK's current access token.
     * onLoginSuccess receives either the Facebook login body as JSON or, for any other binding
     * status, MEMBER_REG_ERROR_KEY followed by the reg-bind JSON, since the empty inner stream
     * still completes. Exceptions from either request or from the chaining step go to
     * onLoginFailed.
     */
    public void loadRegBindAndFBLogin(final Context context, final String email, final String siteName, boolean useHttp, String source,
                                      FBLoginResultData fbLoginResultData, final MemberJsonResponseListener memberJsonResponseListener)
    {
        this.memberRegBindModel = new MemberRegBindModel();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        this.gson = gsonBuilder.create();
        final Observer<Response<FBLoginResultData>> callback = new Observer<Response<FBLoginResultData>>()
        {
            public void onSubscribe(Disposable d)
            {
                setDisposable(MemberListActViewModel.this, d);
            }

            public void onNext(Response<FBLoginResultData> response)
            {
                LogHelper.d(TAG, "loadRegBindAndFBLogin onNext");
                // A null body still reaches setResult, and Gson serializes null as the text
                // "null", which onComplete then passes on as a success.
                if (response != null) {
                    String cookie = ApiHelper.getCookies(response);
                    HashSet<String> cookieSet = ApiHelper.getCookieSet(response);
                    FBLoginResultData fbLoginResultData = response.body();
                    if (fbLoginResultData != null)
                    {
                        fbLoginResultData.setCookie(cookie);
                        fbLoginResultData.setCookieSet(cookieSet);
                        // An absent or empty email in the login response is filled from the email
                        // argument, so "" becomes the caller's address.
                        if ((fbLoginResultData.getEmail() == null) || (fbLoginResultData.getEmail().equals(""))) {
                            fbLoginResultData.setEmail(email);
                        }
                    }
                    setResult(MemberListActViewModel.this, getGson(MemberListActViewModel.this).toJson(fbLoginResultData));
                }
                LogHelper.d(TAG, "loadRegBindAndFBLogin onNext result: " + getResult(MemberListActViewModel.this));
            }

            public void onComplete()
            {
                if (memberJsonResponseListener != null) {
                    memberJsonResponseListener.onLoginSuccess(getResult(MemberListActViewModel.this));
                }
            }

            public void onError(Throwable e)
            {
                if (memberJsonResponseListener != null) {
                    memberJsonResponseListener.onLoginFailed(e.getMessage());
                }
            }
        };
        // The uid is sent unchanged as openid here, whereas loadCheckEmail converts it first.
        String openid = fbLoginResultData.getUid();
        String cookie = fbLoginResultData.getCookie();
        HashSet<String> cookieSet = null;
        if (fbLoginResultData.getCookieSet() != null) {
            cookieSet = fbLoginResultData.getCookieSet();
        }
        LogHelper.d(TAG, "loadRegBindAndFBLogin site: " + siteName + ", source: " + source + ", openid: " + openid);
        //處理註冊與綁定
        AddCookiesInterceptor addCookiesInterceptor = new AddCookiesInterceptor();
        // A stored cookie set wins; without one, the set is rebuilt from the cookie string by
        // ApiHelper.getCookieSet, and the raw string is attached to the interceptor in both cases.
        if (cookieSet != null) {
            addCookiesInterceptor.setCookies(cookieSet);
        }
        else
        {
            HashSet<String> setCookieSet = ApiHelper.getCookieSet(cookie);
            addCookiesInterceptor.setCookies(setCookieSet);
        }
        addCookiesInterceptor.setCookieString(cookie);
        this.memberRegBindModel.loadMemberRegBindJson(context, siteName, useHttp, source, openid, addCookiesInterceptor)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new Function<Response<MemberRegBindResultData>, ObservableSource<Response<FBLoginResultData>>>()
                 {
                     // Runs on the computation scheduler chosen just above, and the later
                     // observeOn moves the callbacks back to the main thread. A null status is
                     // treated as "" and so as a failed binding; any exception thrown here ends
                     // the stream through onError.
                     public ObservableSource<Response<FBLoginResultData>> apply(Response<MemberRegBindResultData> responseMemberRegBindJson) throws Exception
                     {
                         MemberRegBindResultData memberRegBindResultData = responseMemberRegBindJson.body();
                         String regBindJson = getGson(MemberListActViewModel.this).toJson(memberRegBindResultData);
                         String status = "";
                         if (memberRegBindResultData.getStatus() != null) {
                             status = memberRegBindResultData.getStatus();
                         }
                         LogHelper.d(TAG, "loadRegBindAndFBLogin regBind json: " + regBindJson);
                         if (status.equals("200"))
                         {
                             // Kept in the field so memberRegBindAndFBLoginOnDestory can release
                             // it.
                             setFbLoginModel(MemberListActViewModel.this, new FBLoginModel());
                             String accessToken = AccessToken.getCurrentAccessToken().getToken();
                             return getFbLoginModel(MemberListActViewModel.this).loadFBLoginJson(siteName, useHttp, accessToken);
                         }
                         // The empty stream completes without onNext, so onComplete delivers this
                         // string; for status "003" the listener gets the prefix followed by that
                         // reg-bind JSON.
                         setResult(MemberListActViewModel.this, "MemberRegErrorData:" + regBindJson);
                         return Observable.empty();
                     }
                 }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Releases both models used by loadRegBindAndFBLogin and disposes the shared subscription.
     */
    public void memberRegBindAndFBLoginOnDestory()
    {
        if (this.memberRegBindModel != null) {
            this.memberRegBindModel.onDestory();
        }
        if (this.fbLoginModel != null) {
            this.fbLoginModel.onDestory();
        }
        if (this.disposable != null) {
            this.disposable.dispose();
        }
    }

    /**
     * Releases the reg-bind model and disposes the shared subscription, leaving any Facebook login
     * model untouched.
     */
    public void memberRegBindOnDestory()
    {
        if (this.memberRegBindModel != null) {
            this.memberRegBindModel.onDestory();
        }
        if (this.disposable != null) {
            this.disposable.dispose();
        }
    }

    /**
     * Stores the account, the cookie string and, when present, the cookie set in a private
     * preferences file, then writes one database row: a social-login row when tokenBusiness is
     * set, otherwise a plain user row. A null webMemberData does nothing.
     */
    public void saveMemberData(Activity mActivity, WebMemberData webMemberData, boolean closeAutoLoginDialog, int callBackLoginType)
    {
        if (webMemberData != null) {

            //儲存使用者帳號、Cookie到SharePreference
            SharedPreferences udnAccountDataSP = mActivity.getSharedPreferences("udnAccountData", Context.MODE_PRIVATE);
            SharedPreferences.Editor spEditor = udnAccountDataSP.edit();
            spEditor.putString("currentWebAccount", webMemberData.getAccount());
            spEditor.putString("currentWebCookies", webMemberData.getCookies());
            if (webMemberData.getCookieSet() != null)
            {
                spEditor.putStringSet("currentWebCookieSet", webMemberData.getCookieSet());
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so readers of these keys see the new values immediately.
            spEditor.apply();

            WebMemberDBHelper webMemberDBHelper = new WebMemberDBHelper(mActivity);

            //判斷是不是社群登入後寫入資料庫
            if (webMemberData.getTokenBusiness() != null)
            {
                // The source is re-derived from callBackLoginType with the same mapping as
                // activityResult, and the token is stored as tokenBusiness, ":" and a source tag;
                // token "abc" with type 803 becomes "abc:google", and an unmatched type becomes
                // "abc:UDN".
                WebMemberData.WebMemberFrom chkFrom = webMemberData.getFrom();
                String fromString = "UDN";
                if (callBackLoginType == 803)
                {
                    //來自Google登入
                    webMemberData.setFrom(WebMemberData.WebMemberFrom.GOOGLE);
                    fromString = "google";
                }
                else if (callBackLoginType == 802)
                {
                    //來自Facebook登入
                    webMemberData.setFrom(WebMemberData.WebMemberFrom.FB);
                    fromString = "FB";
                }
                else if (callBackLoginType == 804)
                {
                    webMemberData.setFrom(WebMemberData.WebMemberFrom.Line);
                    fromString = "Line";
                }
                else
                {
                    //來自udn登入
                    webMemberData.setFrom(WebMemberData.WebMemberFrom.UDN);
                }

                // Only logs when the data arrived with a different source; the value derived from
                // callBackLoginType is the one stored.
                if (chkFrom != webMemberData.getFrom())
                {
                    Misc.logW("================================================");
                    Misc.logW("MemberListActViewModel.saveMemberData(): chkFrom != webMemberData.getFrom()");
                    Misc.logW("MemberListActViewModel.saveMemberData(): chkFrom = " + chkFrom);
                    Misc.logW("MemberListActViewModel.saveMemberData(): webMemberData.getFrom() = " + webMemberData.getFrom());
                }

                webMemberDBHelper.insertFacebookUser(webMemberData.getAccount(), webMemberData.getTokenBusiness() + ":" + fromString,
                        null, webMemberData.getBindingMember(), null, webMemberData.getCookies(), webMemberData.getUm2(),
                        webMemberData.getActiveService(), webMemberData.getAvatar(), webMemberData.getEmail(),
                        webMemberData.getName(), webMemberData.getStatus(), webMemberData.getMessage(), webMemberData.getFrom().name());

                // Returning here keeps a social login from also being written as a plain user row.
                return;
            }

            //寫入使用者相關資料
            webMemberDBHelper.insertUdnUser(webMemberData.getAccount(), webMemberData.getEmail(), webMemberData.getActiveService(),
                    webMemberData.getCookies(), webMemberData.getUm2(), webMemberData.getStatus(), webMemberData.getMessage(),
                    webMemberData.getFrom().name());
        }
    }

    /**
     * Static mutators called from the anonymous observers and the chaining function.
     */
    public static void setDisposable(MemberListActViewModel obj, Disposable disposable) {
        obj.disposable = disposable;
    }

    public static void setFbLoginModel(MemberListActViewModel obj, FBLoginModel fbLoginModel) {
        obj.fbLoginModel = fbLoginModel;
    }

    public static FBLoginModel getFbLoginModel(MemberListActViewModel obj)
    {
        return obj.fbLoginModel;
    }

    /**
     * Appends "8," to the shared login log, picks a dialog message from status, and either
     * finishes the activity at once through activityResult or shows a non-cancelable dialog. When
     * homepageJson cannot be parsed it returns with no dialog and no result. The confirm button
     * ends the activity only when closeAutoLoginDialog is true; otherwise the activity stays open
     * after the dialog closes.
     */
    public void showDialog(final Activity mActivity, String status, final String homepageJson, boolean closeAutoLoginDialog,
                           final int callBackLoginType)
    {
        try {
            PublicVariable.memberLoginLogString += "8,";
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String msg;
        JSONObject obj = null;
        try {
            obj = new JSONObject(homepageJson);
            if (obj.has("return_message")) {
                msg = obj.getString("return_message");
            } else {
                msg = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Misc.logE("MemberListActViewModel.showDialog(): e = " + e);
            return;
        }

        // Order matters: "200", "001" and "002" must match exactly, while later checks only test
        // containment, so "noEmail" is tested before "004". Statuses containing "005", "006" or
        // "error" show the server's return_message, which is "" when the JSON has none; anything
        // else gets the default error text.
        String dialogMessage = "";
        if (status.equals("200")) {
            dialogMessage = mActivity.getResources().getString(R.string.member_udn_login_dialog_result_success);
        } else if (status.equals("001")) {
            dialogMessage = mActivity.getResources().getString(R.string.fblogin_error_001);
        } else if (status.equals("002")) {
            // For status "002", type 804 gets its own message and every other type the shared one.
            if (callBackLoginType == 804)
            {
                dialogMessage = mActivity.getResources().getString(R.string.line_login_error_002);
            }
            else
            {
                dialogMessage = mActivity.getResources().getString(R.string.fblogin_error_002);
            }
        } else if (status.contains("fb_login_cancel")) {
            // A cancelled login shows nothing and sets no result, leaving the activity open.
            LogHelper.d(TAG, "FBLoginGraphModel : fb_login_cancel");
            return;
        } else if (status.contains("noEmail")) {
            dialogMessage = mActivity.getResources().getString(R.string.fb_error_no_email);
        } else if (status.contains("004")) {
            dialogMessage = mActivity.getResources().getString(R.string.member_udn_login_dialog_result_success);
        } else if (status.contains("005")||status.contains("006")||status.contains("error")) {
                                        dialogMessage = msg;
        } else {
            dialogMessage = mActivity.getResources().getString(R.string.fblogin_error_default);
        }

        boolean noDialog = false;
        // Skipping the dialog needs both auto-close and an exact "200"; status "004" with
        // auto-close still shows the success text and waits for confirm.
        if (closeAutoLoginDialog && status.equals("200")) {
            noDialog = true;
        }
        if (noDialog)
        {
            activityResult(mActivity, status, homepageJson, siteName, callBackLoginType);
        }
        else
        {
            final String dialog = dialogMessage;
            // runOnUiThread posts the dialog to the main thread, or runs it at once when already
            // there.
            mActivity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle(R.string.member_udn_login_dialog_title)
                            .setMessage(dialog)
                            .setCancelable(false)
                            .setPositiveButton(R.string.member_udn_login_dialog_result_confirm, new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int id)
                                {
                                    dialog.dismiss();
                                    // activityResult is reached only after dismiss, and it
                                    // receives the siteName field.
                                    if (closeAutoLoginDialog) {
                                        activityResult(mActivity, status, homepageJson, siteName, callBackLoginType);
                                    }
                                }
                            })
                            .show();
                }
            });
        }
    }

    /**
     * Reads status from the reg-bind JSON and shows a dialog for any status but "200". An empty
     * string leaves status "" and so shows the default message; only "009" has its own text, and
     * every other non-200 status uses the default.
     */
    public void showRegBindStatusDialog(Context context, Activity mActivity, String resultRegBindJson)
    {
        String status = "";
        if (!resultRegBindJson.equals("")) {
            Gson gson = new Gson();
            MemberRegBindResultData memberRegBindResultData = gson.fromJson(resultRegBindJson, MemberRegBindResultData.class);
            if (memberRegBindResultData.getStatus() != null) {
                status = memberRegBindResultData.getStatus();
            }
        }
        String dialogMessage = "";
        if (status.equals("200")) {
            dialogMessage = "";
        } else if (status.equals("001")) {
            dialogMessage = context.getResources().getString(R.string.member_reg_bind_error_default);
        } else if (status.equals("002")) {
            dialogMessage = context.getResources().getString(R.string.member_reg_bind_error_default);
        } else if (status.equals("003")) {
            dialogMessage = context.getResources().getString(R.string.member_reg_bind_error_default);
        } else if (status.equals("004")) {
            dialogMessage = context.getResources().getString(R.string.member_reg_bind_error_default);
        } else if (status.equals("007")) {
            dialogMessage = context.getResources().getString(R.string.member_reg_bind_error_default);
        } else if (status.equals("008")) {
            dialogMessage = context.getResources().getString(R.string.member_reg_bind_error_default);
        } else if (status.equals("009")) {
            dialogMessage = context.getResources().getString(R.string.member_reg_bind_error_009);
        } else {
            dialogMessage = context.getResources().getString(R.string.member_reg_bind_error_default);
        }
        // "200" is the only case that leaves the message empty, so a successful binding shows no
        // dialog.
        if (!dialogMessage.equals("")) {
            new AlertDialog.Builder(context)
                    .setMessage(dialogMessage)
                    .setPositiveButton("確認", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }
}

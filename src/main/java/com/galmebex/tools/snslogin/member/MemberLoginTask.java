/*
 * Signs a member in on a background thread. It posts credentials or an access token to a login
 * endpoint chosen by type, takes the um2 cookie from that response and uses it to fetch the
 * member's profile. It builds a MemberData from the profile, hybrid-encrypts its JSON with a
 * fetched RSA key and posts it to a login-record API. A status of "200" with a non-empty result is
 * stored in the local member database and returned. onPostExecute then reports success or failure
 * to the listener, and login_message carries the failure reason.
 */
package com.galmebex.tools.snslogin.member;

import android.accounts.Account;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.galmebex.tools.snslogin.PublicVariable;
import com.galmebex.tools.snslogin.encrypt.AES;
import com.galmebex.tools.snslogin.encrypt.Des;
import com.galmebex.tools.snslogin.encrypt.RSA;
import com.galmebex.tools.snslogin.lambda.getPublicKeyHelper;
import com.galmebex.tools.snslogin.sqlite.MemberDBHelper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URL;
import java.net.URLEncoder;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import util.HtmlWrapper;
import auth.AccountTokenHelper;

public class MemberLoginTask extends AsyncTask<Void, Void, MemberData> {

    private Context mContext;
    /**
     * Compared against the PublicVariable login_type constants. A value that matches none of them
     * ends the task with "url is null".
     */
    private int type;
    /**
     * Supplies "account" and "password" for the udn type and "access_token" for Facebook. The
     * Google branch writes its fetched token into this map, so the caller's map is changed.
     */
    private HashMap<String,String> task_params;
    private Account mAccount;
    private LoginListener mListener;
    /**
     * token_for_business and uid come from the login response and become "" when that response
     * lacks them.
     */
    private String token_for_business;
    private String uid;
    /**
     * login_message stays null until a failure path sets it. onPostExecute passes it as-is, so it
     * can reach the listener as null.
     */
    private String sns_type,login_message = null,last_app,AWS_Cognito_ID;

    /**
     * setLoginListener must be called before the task finishes, because onPostExecute calls
     * mListener without a null check.
     */
    public interface LoginListener {
        public void onLoginSuccess(MemberData mMemberData);
        public void onLoginFailed(String message);
    }

    public MemberLoginTask(Context mContext, int type, HashMap<String,String> task_params, Account mAccount, String last_app, String AWS_Cognito_ID) {
        this.mContext = mContext;
        this.type = type;
        this.task_params = task_params;
        this.mAccount = mAccount;
        this.last_app = last_app;
        this.AWS_Cognito_ID = AWS_Cognito_ID;
    }

    public void setLoginListener(LoginListener listener){
        this.mListener = listener;
    }

    /**
     * Does the same work as getPublicKeyHelper.RSA_AES_ENCRYPT, but wraps any failure in
     * IllegalStateException instead of returning null. The error therefore reaches the catch in
     * doInBackground and becomes login_message.
     */
    private JSONObject RSA_AES_ENCRYPT(String public_Key, String raw_data) {
        try {
            String AES_KEY = AES.generateKeyString();
            RSAPublicKey rsa_public_key = RSA.loadPublicKey(public_Key);
            byte[] encryptByAesKey = AES.encrypt(raw_data.getBytes(), AES_KEY.getBytes());
            byte[] encryptByPublicKey = RSA.encryptByPublicKey(AES_KEY.getBytes(), rsa_public_key);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("key", Base64.encodeToString(encryptByPublicKey, Base64.NO_WRAP | Base64.NO_PADDING));
            jsonObject.put("data", Base64.encodeToString(encryptByAesKey, Base64.NO_WRAP | Base64.NO_PADDING));
            return jsonObject;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // Reads the value of the named cookie from the connection's set-cookie headers
    private String getCookies(String um2_id, HttpsURLConnection connection) {
        // A fresh CookieManager is used on each call, so nothing is kept between calls and the
        // headers are parsed again every time.
        CookieManager cookieManager = new CookieManager();
        List<String> headerFields = connection.getHeaderFields().get("set-cookie");
        if (headerFields != null) {
            for (String cookieTmp : headerFields) {
                // Only the first cookie that HttpCookie.parse returns for each header is kept.
                cookieManager.getCookieStore().add(null, HttpCookie.parse(cookieTmp).get(0));
            }
        }
        // The first stored cookie whose name matches wins. If none matches, the method returns
        // null.
        if (cookieManager.getCookieStore().getCookies().size() != 0) {
            for (int i = 0; i < cookieManager.getCookieStore().getCookies().size(); i++) {
                if (cookieManager.getCookieStore().getCookies().get(i).getName().equals(um2_id)) {
                    return cookieManager.getCookieStore().getCookies().get(i).getValue();
                }
            }
        }
        return null;
    }

    @Override
    public MemberData doInBackground(Void... voids) {
        try{
            URL url = null;
            String postData = null;
            // The type picks the endpoint, the form body and sns_type. For an unknown type, url
            // and postData stay null and the else branch at the end reports it.
            if(type == PublicVariable.login_type_udn){
                url = new URL(PublicVariable.udn_login_url);
                postData = "account=" + URLEncoder.encode(task_params.get("account"), "UTF-8") + "&password=" + URLEncoder.encode(task_params.get("password"), "UTF-8") + "&site=DCStore";
                sns_type = "udn";
            }else if(type == PublicVariable.login_type_google){
                url = new URL(PublicVariable.udn_google_auth_url);
                // The Google token is fetched synchronously, which is allowed here because
                // doInBackground runs off the main thread.
                task_params.put("access_token" , AccountTokenHelper.getAccessToken(mContext, mAccount));
                postData = "access_token=" + task_params.get("access_token") + "&site=DCStore";
                sns_type = "G+";
            }else if(type == PublicVariable.login_type_facebook){
                url = new URL(PublicVariable.udn_facebook_auth_url);
                postData = "access_token=" + task_params.get("access_token") + "&site=DCStore";
                sns_type = "FB";
            }
            if(url != null){
                // The connection is wrapped by Firebase Performance monitoring. Only a 7-second
                // connect timeout is set, and reads keep the default timeout.
                HttpsURLConnection con = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                con.setRequestMethod("POST");
                con.setConnectTimeout(7000);
                byte[] postDataBytes = postData.getBytes("UTF-8");
                OutputStream outputStream = con.getOutputStream();
                try {
                    outputStream.write(postDataBytes);
                } finally {
                    outputStream.close();
                }
                InputStream is = new BufferedInputStream(con.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                try {
                    while ((line = reader.readLine()) != null) {
                        // readLine drops line endings, so each line gets a "\n" back before the
                        // whole body is parsed as JSON.
                        sb.append(line + "\n");
                    }
                } finally {
                    is.close();
                    reader.close();
                }
                JSONObject obj = new JSONObject(sb.toString());
                String status = null;

                // Accepts a numeric or a string status. optInt gives 0 when the value is missing
                // or not numeric. For example, {"status":200} or {"status":"200"} give "200", and
                // {"status":"ok"} fails optInt and keeps "ok" through optString.
                if(obj.has("status")){
                    if(obj.optInt("status") !=0){
                        status = String.valueOf(obj.optInt("status"));
                    }else{
                        status = obj.optString("status");
                    }
                }
                if(status != null && status.equals(PublicVariable.udn_loginStatus_Success)){
                    if(obj.has("token_for_business")){
                        token_for_business = obj.getString("token_for_business");
                    }else{
                        token_for_business = "";
                    }
                    if(obj.has("uid")){
                        uid = obj.getString("uid");
                    }else{
                        uid = "";
                    }

                    // The profile request is authenticated with the um2 cookie from the login
                    // response, which is copied into both a "Cookies" and a "Cookie" header. If
                    // the cookie is absent, concatenation sends the literal text "um2=null".
                    URL profile_url = new URL(PublicVariable.udn_member_profile_url);
                    HttpsURLConnection profile_con = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(profile_url.openConnection());
                    profile_con.setRequestMethod("POST");
                    profile_con.setRequestProperty("Cookies", "um2="+getCookies("um2", con));
                    profile_con.setRequestProperty("Cookie", "um2="+getCookies("um2", con));
                    // getString throws when the login response has no "account" field. The
                    // exception is caught below and turned into login_message.
                    String profile_data = "account="+obj.getString("account");
                    OutputStream profile_out = profile_con.getOutputStream();
                    profile_out.write(profile_data.getBytes("UTF-8"));
                    profile_out.close();
                    InputStream profile_is = new BufferedInputStream(profile_con.getInputStream());
                    BufferedReader profile_reader = new BufferedReader(new InputStreamReader(profile_is, "utf-8"), 8);
                    StringBuilder profile_sb = new StringBuilder();
                    String profile_line = null;
                    while ((profile_line = profile_reader.readLine()) != null) {
                        profile_sb.append(profile_line + "\n");
                    }
                    profile_is.close();
                    profile_reader.close();
                    JSONObject profile_obj = new JSONObject(profile_sb.toString());
                    // These optional profile fields default to "" when the profile lacks them.
                    // email, nickname and imgAvatar are read with getString below, so a missing
                    // one aborts the task through the catch.
                    String mobile = "",gender = "",birthday = "",location = "",blog = "";
                    if(profile_obj.has("mobile")){
                        mobile = profile_obj.getString("mobile");
                    }
                    if(profile_obj.has("gender")){
                        gender = profile_obj.getString("gender");
                    }
                    if(profile_obj.has("birthday")){
                        birthday = profile_obj.getString("birthday");
                    }
                    if(profile_obj.has("location")){
                        location = profile_obj.getString("location");
                    }
                    if(profile_obj.has("blog")){
                        blog = profile_obj.getString("blog");
                    }

                    MemberData mMemberData = null;
                    if(type == PublicVariable.login_type_udn){
                        // getString returns the text "null" for a JSON null, so comparing with
                        // "null" rejects a null account as well as a missing one.
                        if(profile_obj.has("account") && profile_obj.getString("account") != null && !profile_obj.getString("account").equals("null")){
                            // The udn arguments map in order to um2, member_id, device_id,
                            // big_udn_id, sns_type, sns_account, token_for_business,
                            // account_number, name, link, profile_picture, email, mobile_number,
                            // birthday, gender, location, last_app, old_member_id and device_type.
                            // The account fills member_id, big_udn_id and sns_account, and the
                            // email fills both account_number and email.
                            mMemberData = new MemberData( getCookies("um2", con),
                                    profile_obj.getString("account"),
                                    Build.SERIAL,
                                    profile_obj.getString("account"),
                                    sns_type,
                                    profile_obj.getString("account"),
                                    token_for_business,
                                    profile_obj.getString("email"),
                                    profile_obj.getString("nickname"),
                                    blog,
                                    profile_obj.getString("imgAvatar"),
                                    profile_obj.getString("email"),
                                    mobile,
                                    birthday,
                                    gender,
                                    location,
                                    last_app,
                                    "",
                                    "Android");
                        }
                    }else if(type == PublicVariable.login_type_google){
                        if(profile_obj.has("account") && profile_obj.getString("account") != null && !profile_obj.getString("account").equals("null")){
                            // Unlike the udn branch, member_id is the uid prefixed with "G+/", and
                            // sns_account is the bare uid.
                            mMemberData = new MemberData( getCookies("um2", con),
                                    "G+/"+uid,
                                    Build.SERIAL,
                                    profile_obj.getString("account"),
                                    sns_type,
                                    uid,
                                    token_for_business,
                                    profile_obj.getString("email"),
                                    profile_obj.getString("nickname"),
                                    blog,
                                    profile_obj.getString("imgAvatar"),
                                    profile_obj.getString("email"),
                                    mobile,
                                    birthday,
                                    gender,
                                    location,
                                    last_app,
                                    "",
                                    "Android");
                        }
                    }else if(type == PublicVariable.login_type_facebook){
                        if(profile_obj.has("account") && profile_obj.getString("account") != null && !profile_obj.getString("account").equals("null")){
                            // Facebook follows the Google layout, with a "FB/" prefix on the uid.
                            // For example, uid 123 gives member_id "FB/123".
                            mMemberData = new MemberData( getCookies("um2", con),
                                    "FB/"+uid,
                                    Build.SERIAL,
                                    profile_obj.getString("account"),
                                    sns_type,
                                    uid,
                                    token_for_business,
                                    profile_obj.getString("email"),
                                    profile_obj.getString("nickname"),
                                    blog,
                                    profile_obj.getString("imgAvatar"),
                                    profile_obj.getString("email"),
                                    mobile,
                                    birthday,
                                    gender,
                                    location,
                                    last_app,
                                    "",
                                    "Android");
                        }
                    }
                    // mMemberData is null here only when the profile's account is missing or null,
                    // because an unknown type already stopped at the url check.
                    if(mMemberData == null){
                        login_message = "member data error";
                        return null;
                    }else{
                        getPublicKeyHelper helper = new getPublicKeyHelper(mContext, AWS_Cognito_ID);
                        JSONObject public_key_jsonObject = null;
                        // The same flag chooses both the key source and the record endpoint, so
                        // the test key always goes to the test endpoint and the official key to
                        // the official one.
                        if(!PublicVariable.udn_mobile_official_api) {
                            public_key_jsonObject = helper.getPublicKeyTest();
                        }else{
                            public_key_jsonObject = helper.getPublicKey();
                        }
                        // Expects the key response to hold "key", and "id" is read below. A null
                        // response or a missing field throws and is caught. The encrypted JSON
                        // leaves out um2, because getJSONObjectData does not include it.
                        JSONObject encrypt_jsonObject = RSA_AES_ENCRYPT(public_key_jsonObject.getString("key"), mMemberData.getJSONObjectData().toString());
                        URL record_url = null;
                        if(!PublicVariable.udn_mobile_official_api){
                            record_url = new URL(PublicVariable.udn_member_login_record_api_test);
                        }else{
                            record_url = new URL(PublicVariable.udn_member_login_record_api);
                        }

                        // A new OkHttp client is built for each run, with a 15-second read
                        // timeout.
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        builder.readTimeout(15000, TimeUnit.MILLISECONDS);
                        OkHttpClient client = builder.build();
                        FormBody requestBody = new FormBody.Builder()
                                .add("data", encrypt_jsonObject.getString("data"))
                                .add("key", encrypt_jsonObject.getString("key"))
                                .add("id", String.valueOf(public_key_jsonObject.getInt("id")))
                                .build();
                        Request request = new Request.Builder()
                                .url(record_url)
                                .post(requestBody)
                                .build();
                        // execute() blocks until the response arrives, and body().string() reads
                        // the whole body at once.
                        Response response = client.newCall(request).execute();
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // getString turns a numeric status into text, so both 200 and "200" pass
                        // this check.
                        if(jsonObject.has("status") && jsonObject.getString("status").equals("200")){
                            // Only the first element of a non-empty result is used. A "200"
                            // response with an empty or missing result falls through to return
                            // null while login_message is still null.
                            if(jsonObject.has("result") && jsonObject.getJSONArray("result").length() != 0){
                                JSONObject data_jsonObject = jsonObject.getJSONArray("result").getJSONObject(0);
                                MemberDBHelper mMemberDBHelper = new MemberDBHelper(mContext);
                                // The database row stores um2 after Des.encode, together with
                                // Des.getSecretKey(). uid fills both the sns_account and
                                // account_number slots, and device_type is fixed as "Android".
                                mMemberDBHelper.insertData(
                                        data_jsonObject.getString("member_id"),
                                        Des.encode(getCookies("um2", con)),
                                        Build.SERIAL,
                                        data_jsonObject.getString("big_udn_id"),
                                        sns_type,
                                        uid,
                                        token_for_business,
                                        uid,
                                        data_jsonObject.getString("name"),
                                        data_jsonObject.getString("link"),
                                        data_jsonObject.getString("profile_picture"),
                                        data_jsonObject.getString("email"),
                                        data_jsonObject.getString("mobile_number"),
                                        data_jsonObject.getString("birthday"),
                                        data_jsonObject.getString("gender"),
                                        data_jsonObject.getString("location"),
                                        last_app,
                                        data_jsonObject.getString("old_member_id"),
                                        Des.getSecretKey(),
                                        "Android"
                                        );
                                // The returned object has the same values as the stored row,
                                // except that um2 is the raw cookie value rather than the
                                // Des-encoded one.
                                return new MemberData(getCookies("um2", con),
                                        data_jsonObject.getString("member_id"),
                                        Build.SERIAL,
                                        data_jsonObject.getString("big_udn_id"),
                                        sns_type,
                                        uid,
                                        token_for_business,
                                        uid,
                                        data_jsonObject.getString("name"),
                                        data_jsonObject.getString("link"),
                                        data_jsonObject.getString("profile_picture"),
                                        data_jsonObject.getString("email"),
                                        data_jsonObject.getString("mobile_number"),
                                        data_jsonObject.getString("birthday"),
                                        data_jsonObject.getString("gender"),
                                        data_jsonObject.getString("location"),
                                        last_app,
                                        data_jsonObject.getString("old_member_id"),
                                        "Android");
                            }
                        }else if(jsonObject.has("status")){
                            // A non-200 status is reported as, for example, "status: 500". A
                            // response with no status leaves login_message unchanged.
                            login_message = "status: "+jsonObject.getString("status");
                        }
                        return null;
                    }
                }
                else{
                    // A failed login reports the server's "message" when there is one, and
                    // "response error" otherwise.
                    if(obj.has("message")){
                        login_message = obj.getString("message");
                        return null;
                    }else{
                        login_message = "response error";
                        return null;
                    }
                }
            }else{
                login_message = "url is null";
                return null;
            }
        }catch(Exception e){
            // The failure text starts with "Exception: ", and HtmlWrapper.appendException adds the
            // details of e.
            login_message = HtmlWrapper.appendException(e, new StringBuilder("Exception: "));
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(MemberData memberData) {
        super.onPostExecute(memberData);
        if(memberData != null){
            mListener.onLoginSuccess(memberData);
        }else{
            mListener.onLoginFailed(login_message);
        }
    }
}

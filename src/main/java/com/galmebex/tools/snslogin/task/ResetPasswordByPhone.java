/*
 * Posts an account and site id to the member server's forgot-password-by-phone endpoint on a
 * background thread, then reports the reply to a single listener on the main thread. The
 * constructor captures a KMSManager, the host switch and the request fields. doInBackground
 * encrypts the JSON request with KMSManager and sends it as the only "data" field. onPostExecute
 * gives text to onReceiveSuccess and null to onReceiveFailed(0).
 */
package com.galmebex.tools.snslogin.task;

import android.content.Context;
import android.os.AsyncTask;

import com.galmebex.tools.snslogin.MemberApiConnection;
import com.galmebex.tools.snslogin.kms.KMSManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/************************************************************************
 * 新會員API - 忘記密碼 by phone: asks the member server to send a reset code to the account.
 ************************************************************************/
public class ResetPasswordByPhone extends AsyncTask<Void, Void, String> {

    /**
     * The listener must be set before execute(), because onPostExecute calls it unconditionally.
     */
    private KMSManager kmsManager;
    private Boolean isOfficial;

    private String currentAccount, site_id;

    public ResetPasswordByPhone(Context context, boolean isOfficial, String account, String site_id){
        kmsManager = new KMSManager(context);
        this.isOfficial = isOfficial;
        currentAccount = account;
        this.site_id = site_id;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public String doInBackground(Void... voids) {
        try {
            // isOfficial chooses which phone-reset URL MemberApiConnection returns.
            String urlServer = MemberApiConnection.ResetPasswordByPhone(isOfficial);

            JSONObject jsonObject = new JSONObject();
            // The plaintext carries "account" and "registerFromSite", and all of it is encrypted.
            jsonObject.put("account",currentAccount);
            jsonObject.put("registerFromSite",site_id);
            jsonObject.toString();

            // The wire body is only {"data": cipher text}.
            String getData = kmsManager.encryptString(jsonObject.toString());
            JSONObject obj = new JSONObject();
            obj.put("data", getData);

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            RequestBody body = RequestBody.create(JSON,obj.toString());
            Request request = new Request.Builder().url(urlServer).post(body).build();

            // Each run creates its own client, so it does not share a connection pool with other
            // tasks.
            OkHttpClient client = new OkHttpClient();
            // execute() blocks, which is allowed here because doInBackground runs off the main
            // thread. A network failure throws IOException into the catch below.
            Response responses = client.newCall(request).execute();
            // Only a 200 with a body returns text. Any other status or caught exception returns
            // null.
            if(responses.code() == 200 && responses.body() != null) {
                // string() reads the whole body and closes it.
                String rsresult = responses.body().string();
                return rsresult;
            }
            if(responses.body() != null) {
                // Closing the body of a non-200 reply releases its connection before null is
                // returned.
                responses.body().close();
            }

        } catch (Exception e) {
            // JSON, encryption and network errors all end up as null, so the listener cannot tell
            // them from a non-200 status.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(final String result) {
        super.onPostExecute(result);
        // A failure always reports 0, never the HTTP status.
        if(result != null){
            //Success
            mListener.onReceiveSuccess(result);
        }else{
            //Error
            mListener.onReceiveFailed(0);
        }
    }

    /**
     * Both callbacks run on the main thread because onPostExecute calls them.
     */
    public interface setOnResetPasswordByPhoneListener {
        void onReceiveSuccess(String result);
        void onReceiveFailed(int result);
    }

    private setOnResetPasswordByPhoneListener mListener;
    public void setOnResetPasswordByPhoneListener(setOnResetPasswordByPhoneListener listener){
        mListener = listener;
    }

}

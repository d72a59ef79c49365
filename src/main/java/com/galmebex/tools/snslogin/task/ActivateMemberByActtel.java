/*
 * Sends an encrypted member-activation request on a background thread and hands the server's reply
 * to a listener on the main thread. The constructor stores the member id, answer, authcode and
 * site id and builds a KMSManager from the context. doInBackground builds JSON from those values,
 * encrypts its text, wraps the ciphertext under "data" and POSTs it to the endpoint
 * MemberApiConnection picks for isOfficial. onPostExecute turns a non-null body into
 * onReceiveSuccess and a null result into onReceiveFailed(0).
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

/* 會員驗證啟用 - by acttel*/
public class ActivateMemberByActtel extends AsyncTask<Void, Void, String> {
    /**
     * Built once per task from the caller's context and used only to encrypt the request JSON
     * before it is sent.
     */
    private KMSManager kmsManager;
    private String cas_id, answer, authcode, site_id;
    /**
     * Boxed, but always set from the primitive constructor argument, so it is never null when
     * passed to MemberApiConnection.
     */
    private Boolean isOfficial;

    public ActivateMemberByActtel(Context context, boolean isOfficial, String cas_id, String answer, String authcode, String site_id){
        kmsManager = new KMSManager(context);
        this.isOfficial = isOfficial;
        this.cas_id = cas_id;
        this.answer = answer;
        this.authcode = authcode;
        this.site_id = site_id;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public String doInBackground(Void... voids) {
        try {
            String urlServer = MemberApiConnection.ActivateMemberByActtel(isOfficial);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",cas_id);
            // The question text is a fixed literal; only the answer varies between calls.
            jsonObject.put("question", "您的真實姓名?");
            jsonObject.put("registerFromSite", site_id);
            jsonObject.put("answer", answer);
            jsonObject.put("authcode", authcode);
            jsonObject.toString();

            // Only the encrypted string goes on the wire, as the body {"data":"<ciphertext>"}.
            String getData = kmsManager.encryptString(jsonObject.toString());
            JSONObject obj = new JSONObject();
            obj.put("data", getData);

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            RequestBody body = RequestBody.create(JSON,obj.toString());
            Request request = new Request.Builder().url(urlServer).post(body).build();

            OkHttpClient client = new OkHttpClient();
            // execute() blocks until the reply arrives, which is allowed here because
            // doInBackground runs off the main thread; network errors throw into the catch below.
            Response responses = client.newCall(request).execute();
            // Success means status 200 with a body; the body is returned as raw text for the
            // listener to parse. Any other status falls through to return null.
            if(responses.code() == 200 && responses.body() != null) {
                String rsresult = responses.body().string();
                return rsresult;
            }
            if(responses.body() != null) {
                responses.body().close();
            }

        } catch (Exception e) {
            // Every exception, whether from JSON, encryption or the network, is swallowed here and
            // becomes a null result.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(final String result) {
        super.onPostExecute(result);
        // A null result stands for every kind of failure, and the code passed is always 0, so the
        // listener cannot tell a non-200 reply from an exception.
        if(result != null){
            //Success
            mListener.onReceiveSuccess(result);
        }else{
            //Error
            mListener.onReceiveFailed(0);
        }
    }

    public interface setOnActivateMemberByActtelListener{
        void onReceiveSuccess(String result);
        void onReceiveFailed(int result);
    }

    private setOnActivateMemberByActtelListener mListener;
    /**
     * onPostExecute calls the listener without a null check, so set it before the task completes.
     */
    public void setOnActivateMemberByActtelListener(setOnActivateMemberByActtelListener listener){
        mListener = listener;
    }

}

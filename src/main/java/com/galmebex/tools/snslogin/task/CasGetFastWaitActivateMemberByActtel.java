/*
 * Checks whether an account is a quick-registered member still waiting for activation, and reports
 * the server reply to a listener. The constructor stores the account and a KMSManager.
 * doInBackground sends {"acttel": account} encrypted inside a "data" field as a JSON POST to the
 * endpoint that MemberApiConnection returns for isOfficial. The raw body of a 200 reply goes to
 * onReceiveSuccess, and every other outcome, including exceptions, becomes onReceiveFailed(0). The
 * listener must be set before the task completes.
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

/* 會員檢查是否為快速註冊會員 - by acttel*/
public class CasGetFastWaitActivateMemberByActtel extends AsyncTask<Void, Void, String> {

    private KMSManager kmsManager;
    /**
     * Sent under the key "acttel"; the value is passed through unchanged.
     */
    private String currentAccount;
    private Boolean isOfficial;

    public CasGetFastWaitActivateMemberByActtel(Context context, boolean isOfficial, String account){
        kmsManager = new KMSManager(context);
        this.isOfficial = isOfficial;
        currentAccount = account;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public String doInBackground(Void... voids) {
        try {
            String urlServer = MemberApiConnection.CasGetFastWaitActivateMemberByActtel(isOfficial);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("acttel",currentAccount);
            jsonObject.toString();

            // Encrypting the JSON text means the account never appears in plaintext in the request
            // body.
            String getData = kmsManager.encryptString(jsonObject.toString());
            JSONObject obj = new JSONObject();
            obj.put("data", getData);

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            RequestBody body = RequestBody.create(JSON,obj.toString());
            Request request = new Request.Builder().url(urlServer).post(body).build();

            OkHttpClient client = new OkHttpClient();
            // Blocking call; this is fine because doInBackground runs on a worker thread.
            Response responses = client.newCall(request).execute();
            // The body is returned unparsed, so the listener decides what the reply means; a
            // non-200 status returns null after the body is closed.
            if(responses.code() == 200 && responses.body() != null) {
                String rsresult = responses.body().string();
                return rsresult;
            }
            if(responses.body() != null) responses.body().close();

        } catch (Exception e) {
            // All exceptions end here and produce a null result.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(final String result) {
        super.onPostExecute(result);
        // Failure carries no detail: the code is always 0.
        if(result != null){
            //Success
            mListener.onReceiveSuccess(result);
        }else{
            //Error
            mListener.onReceiveFailed(0);
        }
    }

    public interface setOnCasGetFastWaitActivateMemberByActtelListener{
        void onReceiveSuccess(String result);
        void onReceiveFailed(int result);
    }

    private setOnCasGetFastWaitActivateMemberByActtelListener mListener;
    public void setOnCasGetFastWaitActivateMemberByActtelListener(setOnCasGetFastWaitActivateMemberByActtelListener listener){
        mListener = listener;
    }

}

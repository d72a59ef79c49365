/*
 * Looks up member data for an account by sending an encrypted POST and forwarding the reply text
 * to a listener. The account, stored by the constructor, is put into {"acttel": account}.
 * KMSManager encrypts that JSON text, and the ciphertext is wrapped as {"data": ...} and posted to
 * MemberApiConnection.CasGetMemberByActtel(isOfficial). In onPostExecute, a 200 reply with a body
 * becomes onReceiveSuccess with the raw text. A null result, caused by another status or by any
 * exception, becomes onReceiveFailed(0).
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
 * 新會員API - 會員資料檢查 - by acttel
 ************************************************************************/
public class CasGetMemberByActtel extends AsyncTask<Void, Void, String> {

    /**
     * One KMSManager per task, built from the constructor's context, used only for request
     * encryption.
     */
    private KMSManager kmsManager;
    private String currentAccount;
    private Boolean isOfficial;

    public CasGetMemberByActtel(Context context, boolean isOfficial, String account){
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
            String urlServer = MemberApiConnection.CasGetMemberByActtel(isOfficial);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("acttel",currentAccount);
            jsonObject.toString();

            // The server receives only the ciphertext, wrapped as the "data" value.
            String getData = kmsManager.encryptString(jsonObject.toString());
            JSONObject obj = new JSONObject();
            obj.put("data", getData);

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            RequestBody body = RequestBody.create(JSON,obj.toString());
            Request request = new Request.Builder().url(urlServer).post(body).build();

            OkHttpClient client = new OkHttpClient();
            // execute() blocks; this is valid only because the task runs it in doInBackground.
            Response responses = client.newCall(request).execute();
            // Only status 200 with a body succeeds; otherwise the response is closed and null is
            // returned.
            if(responses.code() == 200 && responses.body() != null) {
                String rsresult = responses.body().string();
                return rsresult;
            }
            responses.close();

        } catch (Exception e) {
            // Every exception is swallowed here and becomes a null result.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(final String result) {
        super.onPostExecute(result);
        // A null result maps to failure code 0 for every cause.
        if(result != null){
            //Success
            mListener.onReceiveSuccess(result);
        }else{
            //Error
            mListener.onReceiveFailed(0);
        }
    }

    public interface setOnCasGetMemberByActtelListener{
        void onReceiveSuccess(String result);
        void onReceiveFailed(int result);
    }

    private setOnCasGetMemberByActtelListener mListener;
    /**
     * onPostExecute dereferences the listener without a check, so register it before execute().
     */
    public void setOnCasGetMemberByActtelListener(setOnCasGetMemberByActtelListener listener){
        mListener = listener;
    }

}

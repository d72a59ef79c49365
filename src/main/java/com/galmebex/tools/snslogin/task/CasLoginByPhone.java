/*
 * Logs a member in by phone on a background thread. The account, password and site id are posted
 * to the phone-login endpoint that MemberApiConnection returns for isOfficial. The values are
 * built into JSON, the JSON text is encrypted with KMSManager, and the ciphertext is sent as
 * {"data": ...} with a JSON content type. A 200 reply with a body reaches the listener as raw text
 * through onReceiveSuccess. A non-200 status or any exception gives null and onReceiveFailed(0).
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
 * 新會員API - 登入帳號 by phone
 ************************************************************************/
public class CasLoginByPhone extends AsyncTask<Void, Void, String> {

    private KMSManager kmsManager;
    private Boolean isOfficial;

    /**
     * The phone account is sent under "account" and site_id under "registerFromSite".
     */
    private String currentAccount, password, site_id;

    public CasLoginByPhone(Context context, boolean isOfficial, String account, String password, String site_id){
        kmsManager = new KMSManager(context);
        this.isOfficial = isOfficial;
        currentAccount = account;
        this.password = password;
        this.site_id = site_id;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public String doInBackground(Void... voids) {
        try {
            String urlServer = MemberApiConnection.UDN_NATIVE_CAS_MEMBER_LOGIN_URL_BY_PHONE(isOfficial);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("account",currentAccount);
            jsonObject.put("password",password);
            jsonObject.put("registerFromSite",site_id);
            jsonObject.toString();

            // Only the encrypted form of the JSON, including the password, leaves the device.
            String getData = kmsManager.encryptString(jsonObject.toString());
            JSONObject obj = new JSONObject();
            obj.put("data", getData);

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            RequestBody body = RequestBody.create(JSON,obj.toString());
            Request request = new Request.Builder().url(urlServer).post(body).build();

            OkHttpClient client = new OkHttpClient();
            // Blocking call, valid here because doInBackground runs off the main thread.
            Response responses = client.newCall(request).execute();
            // A 200 with a body returns the unparsed text, so the listener must read the server's
            // own result fields from it.
            if(responses.code() == 200 && responses.body() != null) {
                String rsresult = responses.body().string();
                return rsresult;
            }
            // For any other status the body is closed and execution falls through to return null.
            if(responses.body() != null) {
                responses.body().close();
            }

        } catch (Exception e) {
            // Every exception is printed and swallowed, ending as a null result.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(final String result) {
        super.onPostExecute(result);
        // Failure is reported with the fixed code 0 for every cause.
        if(result != null){
            //Success
            mListener.onReceiveSuccess(result);
        }else{
            //Error
            mListener.onReceiveFailed(0);
        }
    }

    public interface setOnCasLoginByPhoneListener {
        void onReceiveSuccess(String result);
        void onReceiveFailed(int result);
    }

    private setOnCasLoginByPhoneListener mListener;
    /**
     * onPostExecute calls the listener without a null check, so set it before execute().
     */
    public void setOnCasLoginByPhoneListener(setOnCasLoginByPhoneListener listener){
        mListener = listener;
    }

}

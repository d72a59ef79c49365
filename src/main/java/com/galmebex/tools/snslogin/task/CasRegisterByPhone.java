/*
 * Registers a new member by phone without blocking the UI thread. The account, password and site
 * id from the constructor are placed in JSON and encrypted as one string by KMSManager. The
 * ciphertext is posted as {"data": ...} to the phone-registration endpoint that
 * MemberApiConnection returns for isOfficial. A 200 reply with a body reaches onReceiveSuccess as
 * raw text. Anything else, including exceptions, reaches onReceiveFailed(0).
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
 * 新會員API - 註冊會員 By phone
 ************************************************************************/
public class CasRegisterByPhone extends AsyncTask<Void, Void, String> {

    private KMSManager kmsManager;
    private Boolean isOfficial;

    /**
     * Unlike email registration, the account is used as given and no email is sent.
     */
    private String currentAccount, password, site_id;

    public CasRegisterByPhone(Context context, boolean isOfficial, String account, String password, String site_id){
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
            String urlServer = MemberApiConnection.UDN_NATIVE_CAS_MEMBER_REGISTER_BY_PHONE(isOfficial);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("account",currentAccount);
            jsonObject.put("password",password);
            jsonObject.put("registerFromSite",site_id);
            jsonObject.toString();

            // Only the ciphertext of the JSON, which includes the password, goes into the request
            // body.
            String getData = kmsManager.encryptString(jsonObject.toString());
            JSONObject obj = new JSONObject();
            obj.put("data", getData);

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            RequestBody body = RequestBody.create(JSON,obj.toString());
            Request request = new Request.Builder().url(urlServer).post(body).build();

            OkHttpClient client = new OkHttpClient();
            // execute() blocks; this is allowed only because the call is made in doInBackground.
            Response responses = client.newCall(request).execute();
            // Success needs status 200 and a body; the listener gets the text as is and must parse
            // it.
            if(responses.code() == 200 && responses.body() != null) {
                String rsresult = responses.body().string();
                return rsresult;
            }
            // Any other status closes the response and falls through to return null.
            responses.close();

        } catch (Exception e) {
            // Exceptions of any kind are printed and converted into a null result.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(final String result) {
        super.onPostExecute(result);
        // Every failure is reported as code 0, with no detail about the cause.
        if(result != null){
            //Success
            mListener.onReceiveSuccess(result);
        }else{
            //Error
            mListener.onReceiveFailed(0);
        }
    }

    public interface setOnCasRegisterByPhoneListener {
        void onReceiveSuccess(String result);
        void onReceiveFailed(int result);
    }

    private setOnCasRegisterByPhoneListener mListener;
    /**
     * Register the listener before execute(), since onPostExecute uses it unconditionally.
     */
    public void setOnCasRegisterByPhoneListener(setOnCasRegisterByPhoneListener listener){
        mListener = listener;
    }

}

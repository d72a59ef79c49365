/*
 * Registers a new member by email on a background thread. The constructor derives the account name
 * from the email and stores it with the email, password and site id. doInBackground builds JSON
 * from those four values, encrypts its text with KMSManager, and POSTs {"data": ciphertext} to the
 * email-registration endpoint chosen by isOfficial. A 200 reply with a body is handed to
 * onReceiveSuccess as raw text. Any other status or any exception becomes onReceiveFailed(0).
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
 * 新會員API - 註冊會員 By email
 ************************************************************************/
public class CasRegisterByEmail extends AsyncTask<Void, Void, String> {

    private KMSManager kmsManager;
    private Boolean isOfficial;

    /**
     * currentAccount is derived from email; the other fields are stored as given.
     */
    private String currentAccount, password, site_id, email;

    public CasRegisterByEmail(Context context, boolean isOfficial, String email, String password, String site_id){
        kmsManager = new KMSManager(context);
        this.isOfficial = isOfficial;
        // The account is the part before the first '@', so an email whose local part is abc gives
        // account abc. The email must contain '@', because indexOf then returns -1 and
        // substring(0, -1) throws in the constructor.
        currentAccount = email.substring(0,email.indexOf('@'));
        this.email = email;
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
            String urlServer = MemberApiConnection.UDN_NATIVE_CAS_MEMBER_REGISTER_BY_EMAIL(isOfficial);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("account",currentAccount);
            jsonObject.put("email",email);
            jsonObject.put("password",password);
            jsonObject.put("registerFromSite",site_id);
            jsonObject.toString();

            // Both the derived account and the full email are sent, but only inside the encrypted
            // string.
            String getData = kmsManager.encryptString(jsonObject.toString());
            JSONObject obj = new JSONObject();
            obj.put("data", getData);

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            RequestBody body = RequestBody.create(JSON,obj.toString());
            Request request = new Request.Builder().url(urlServer).post(body).build();

            OkHttpClient client = new OkHttpClient();
            // Synchronous call on the worker thread; network errors throw into the catch.
            Response responses = client.newCall(request).execute();
            // Only status 200 with a body is success; the body text is returned unparsed.
            if(responses.code() == 200 && responses.body() != null) {
                String rsresult = responses.body().string();
                return rsresult;
            }
            // A non-200 reply is closed here, and the method then returns null.
            responses.close();

        } catch (Exception e) {
            // All exceptions end as a null result.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(final String result) {
        super.onPostExecute(result);
        // A null result always gives failure code 0.
        if(result != null){
            //Success
            mListener.onReceiveSuccess(result);
        }else{
            //Error
            mListener.onReceiveFailed(0);
        }
    }

    public interface setOnCasRegisterByEmailListener {
        void onReceiveSuccess(String result);
        void onReceiveFailed(int result);
    }

    private setOnCasRegisterByEmailListener mListener;
    public void setOnCasRegisterByEmailListener(setOnCasRegisterByEmailListener listener){
        mListener = listener;
    }

}

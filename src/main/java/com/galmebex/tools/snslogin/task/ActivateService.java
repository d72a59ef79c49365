/*
 * Asks the server to activate a service for a member, off the main thread, and reports the outcome
 * to a listener. The member id, site id and service id are put into JSON, and the JSON text is
 * encrypted with KMSManager. The ciphertext is wrapped under "data" and POSTed to the URL
 * MemberApiConnection chooses for isOfficial. A 200 reply with a body is passed as raw text to
 * onReceiveSuccess, and anything else ends in onReceiveFailed(0).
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

public class ActivateService extends AsyncTask<Void, Void, String> {

    /**
     * Created from the constructor's context and used only to encrypt the request payload.
     */
    private KMSManager kmsManager;
    private String cas_id, site_id, serviceId;
    private Boolean isOfficial;

    public ActivateService(Context context, boolean isOfficial, String cas_id, String site_id, String serviceId){
        kmsManager = new KMSManager(context);
        this.isOfficial = isOfficial;
        this.cas_id = cas_id;
        this.site_id = site_id;
        this.serviceId = serviceId;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public String doInBackground(Void... voids) {
        try {
            String urlServer = MemberApiConnection.ActivateService(isOfficial);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",cas_id);
            jsonObject.put("registerFromSite", site_id);
            jsonObject.put("serviceId", serviceId);
            jsonObject.toString();

            // The plaintext JSON is never sent; the server receives {"data":"<ciphertext>"}.
            String getData = kmsManager.encryptString(jsonObject.toString());
            JSONObject obj = new JSONObject();
            obj.put("data", getData);

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            RequestBody body = RequestBody.create(JSON,obj.toString());
            Request request = new Request.Builder().url(urlServer).post(body).build();

            OkHttpClient client = new OkHttpClient();
            // Synchronous call, legal only because this runs on the AsyncTask worker thread.
            Response responses = client.newCall(request).execute();
            // Only status 200 with a body is success; for example a 404 skips this block, closes
            // the response and returns null.
            if(responses.code() == 200 && responses.body() != null) {
                String rsresult = responses.body().string();
                return rsresult;
            }
            responses.close();

        } catch (Exception e) {
            // Any exception is printed and converted into a null result, which the listener sees
            // as onReceiveFailed(0).
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(final String result) {
        super.onPostExecute(result);
        // The failure code is always 0, regardless of the cause.
        if(result != null){
            //Success
            mListener.onReceiveSuccess(result);
        }else{
            //Error
            mListener.onReceiveFailed(0);
        }
    }

    public interface setOnActivateServiceListener{
        void onReceiveSuccess(String result);
        void onReceiveFailed(int result);
    }

    private setOnActivateServiceListener mListener;
    /**
     * Must be set before the task finishes, because onPostExecute calls the listener
     * unconditionally.
     */
    public void setOnActivateServiceListener(setOnActivateServiceListener listener){
        mListener = listener;
    }

}

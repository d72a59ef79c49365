/*
 * Verifies a member's login authcode with a GET request and returns the parsed JSON reply.
 * onPreExecute calls onReceiveTaskStart on the main thread before any network work begins.
 * doInBackground URL-encodes id, authcode and registerFromSite into a query string on the endpoint
 * chosen by isOfficial, and calls with a 30-second connect timeout. Whatever body comes back is
 * parsed with JSONObject. onPostExecute passes a parsed object to onReceiveSuccess, or calls
 * onReceiveFailed("error") when the request or parsing failed. Unlike the other tasks, no
 * KMSManager encryption is used.
 */
package com.galmebex.tools.snslogin.task;

import android.content.Context;
import android.os.AsyncTask;

import com.galmebex.tools.snslogin.MemberApiConnection;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/************************************************************************
 *
 * 會員登入認證
 *
 * id = 登入帳號 / member_id
 * authcode = 認證碼
 * true(正式環境) / false(測試環境)
 *
 ************************************************************************/

public class AuthMobileCode extends AsyncTask<Void, Void, JSONObject> {

    private Context mContext;
    private String id, authcode, registerFromSite;
    private boolean isOfficial;

    public AuthMobileCode(Context mContext, String id, String authcode, String registerFromSite, boolean isOfficial){
        this.mContext = mContext;
        this.id = id;
        this.authcode = authcode;
        this.registerFromSite = registerFromSite;
        this.isOfficial = isOfficial;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Called before the listener could be set from inside the task, so
        // setOnDataReceiveListener must run before execute().
        mListener.onReceiveTaskStart();
    }

    @Override
    public JSONObject doInBackground(Void... voids) {

        // Only the connect timeout is raised to 30 seconds; read and write timeouts keep OkHttp's
        // defaults.
        OkHttpClient client =  new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).build();
        new FormBody.Builder()
                .add("id ", id)
                .add("authcode ", authcode)
                .add("registerFromSite ", registerFromSite)
                .build();

        String id_param = "id";
        String authcode_param = "&authcode=";
        String registerFromSite_param = "&registerFromSite=";
        // With id=a, authcode=1 and registerFromSite=s the URL is base +
        // "?id=a&authcode=1&registerFromSite=s". Values are URL-encoded before they are appended.
        String url = MemberApiConnection.AuthMobileCode(isOfficial)
                + "?"
                + id_param
                + "=" + encode(id)
                + authcode_param
                + encode(authcode)
                + registerFromSite_param
                + encode(registerFromSite);

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        String rsresult = null;
        JSONObject object = null;
        try {
            // The status code is not checked: any reply whose body parses as JSON counts as
            // success, even a non-200.
            Response response = client.newCall(request).execute();
            rsresult = response.body().string();
            // A body that is not valid JSON throws JSONException, which leaves object null and
            // leads to onReceiveFailed.
            object = new JSONObject(rsresult);
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the only failure signal is the null return.
            e.printStackTrace();
        }
        return object;

    }

    @Override
    public void onPostExecute(final JSONObject result) {
        super.onPostExecute(result);
        // Failure always reports the fixed text "error", not the server's message.
        if(result != null){
            //Success
            mListener.onReceiveSuccess(result);
        }else{
            //Error
            mListener.onReceiveFailed("error");
        }
    }

    /**
     * onReceiveTaskStart runs in onPreExecute; exactly one of the other two methods runs in
     * onPostExecute.
     */
    public interface OnMemberCheckListener {
        void onReceiveTaskStart();
        void onReceiveSuccess(JSONObject obj);
        void onReceiveFailed(String result);
    }

    private OnMemberCheckListener mListener;
    public void setOnDataReceiveListener(OnMemberCheckListener listener){
        mListener = listener;
    }

    /**
     * Uses form encoding, so a space becomes "+" and "@" becomes "%40". UTF-8 is always supported
     * by the JVM, so the RuntimeException wrap only satisfies the checked exception.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}

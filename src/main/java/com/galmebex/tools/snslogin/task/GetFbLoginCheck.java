/*
 * Sends a Facebook access token with the site id and site name to the login-check endpoint and
 * delivers the server's JSON reply to a listener. AsyncTask runs the blocking POST in
 * doInBackground, then onPostExecute on the UI thread passes a non-null JSONObject to
 * onReceiveSuccess and null to onReceiveFailed("error"). The endpoint follows the shared
 * PublicVariable.isOfficial flag as it stands when the request is built.
 */
package com.galmebex.tools.snslogin.task;

import android.os.AsyncTask;

import com.galmebex.tools.snslogin.MemberApiConnection;
import com.galmebex.tools.snslogin.PublicVariable;
import com.galmebex.tools.snslogin._tmp.Misc;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class GetFbLoginCheck extends AsyncTask<Void, Void, JSONObject> {

    private final String access_token;
    private final String site_id;
    private final String site_name;
    private OnMemberCheckListener mListener;

    public GetFbLoginCheck(String access_token, String site_id, String site_name) {
        this.access_token = access_token;
        this.site_id = site_id;
        this.site_name = site_name;
    }

    public void setOnDataReceiveListener(OnMemberCheckListener listener) {
        mListener = listener;
    }

    @Override
    public JSONObject doInBackground(Void... params) {
        final OkHttpClient httpClient = new OkHttpClient
                .Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();

        // Only three fields go out, with no password, email or cas_id; site_name is sent under the
        // key "site".
        final RequestBody requestBody = new FormBody.Builder()
                .add("access_token", access_token)
                .add("site_id", site_id)
                .add("site", site_name)
                .build();

        final Request request = new Request.Builder()
                .url(MemberApiConnection.FbLoginCheck(PublicVariable.isOfficial))
                .post(requestBody)
                .build();

        // IOException from the call and JSONException from parsing are both logged and turned into
        // null; a non-2xx status with a JSON body still returns an object.
        try {
            Response response = httpClient.newCall(request).execute();
            String jsonData = response.body().string();
            JSONObject obj = new JSONObject(jsonData);
            return obj;
        } catch (Exception e) {
            Misc.logE("GetFbLoginCheck.doInBackground(): e = " + e);
            return null;
        }
    }

    @Override
    public void onPostExecute(JSONObject obj) {
        super.onPostExecute(obj);
        // The listener is optional; when none is set, the outcome is only logged.
        if(mListener != null) {
            if (obj != null) {
                mListener.onReceiveSuccess(obj);
            } else {
                mListener.onReceiveFailed("error");
            }
        } else {
            Misc.logE("GetFbLoginCheck.doInBackground(): "+"mListener == null");
        }
    }

    public interface OnMemberCheckListener {
        void onReceiveSuccess(JSONObject object);

        void onReceiveFailed(String msg);
    }
}

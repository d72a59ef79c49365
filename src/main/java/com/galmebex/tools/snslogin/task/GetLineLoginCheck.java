/*
 * Sends a LINE access token with the site id and site name to the login-check endpoint and hands
 * the parsed JSON reply to a listener. doInBackground builds the form, including client_type
 * "android", picks the URL from MemberApiConnection.lineLoginCheck using the shared
 * PublicVariable.isOfficial flag, and performs a blocking POST on a worker thread. A missing body,
 * network error or non-JSON reply produces null, which onPostExecute on the UI thread turns into
 * onReceiveFailed("error").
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
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class GetLineLoginCheck extends AsyncTask<Void, Void, JSONObject> {

    private final String access_token;
    private final String site_id;
    private final String site_name;
    private OnMemberCheckListener mListener;

    public GetLineLoginCheck(String access_token, String site_id, String site_name) {
        this.access_token = access_token;
        this.site_id = site_id;
        this.site_name = site_name;
    }

    /**
     * May be left unset; then the outcome is only logged in onPostExecute.
     */
    public void setOnDataReceiveListener(OnMemberCheckListener listener) {
        mListener = listener;
    }

    @Override
    public JSONObject doInBackground(Void... params) {
        final OkHttpClient httpClient = new OkHttpClient
                .Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();

        // Carries only the token, client type and site fields; no account credentials are sent in
        // a check.
        final RequestBody requestBody = new FormBody.Builder()
                .add("access_token", access_token)
                .add("client_type", "android")
                .add("site_id", site_id)
                .add("site", site_name)
                .build();
        // The server choice follows PublicVariable.isOfficial at this moment, not at construction.
        String url = MemberApiConnection.lineLoginCheck(PublicVariable.isOfficial);
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        try {
            Response response = httpClient.newCall(request).execute();
            ResponseBody responseBody = response.body();
            // A null body yields null just like an exception, so the listener cannot tell the two
            // apart.
            if (responseBody != null) {
                String jsonData = response.body().string();
                JSONObject obj = new JSONObject(jsonData);
                return obj;
            } else {
                Misc.logE("GetLineLoginCheck.doInBackground(): body == null");
                return null;
            }
        } catch (Exception e) {
            Misc.logE("GetLineLoginCheck.doInBackground(): e = " + e);
            return null;
        }
    }

    @Override
    public void onPostExecute(JSONObject obj) {
        // super.onPostExecute is not called; AsyncTask's default does nothing, so nothing is
        // skipped.
        if(mListener != null) {
            if (obj != null) {
                mListener.onReceiveSuccess(obj);
            } else {
                mListener.onReceiveFailed("error");
            }
        } else {
            Misc.logE("GetLineLoginCheck.onPostExecute(): "+"mListener == null");
        }

    }

    public interface OnMemberCheckListener {
        void onReceiveSuccess(JSONObject object);

        void onReceiveFailed(String msg);
    }
}

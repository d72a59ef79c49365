/*
 * Posts a form that binds a LINE access token to a member account and returns the parsed JSON
 * reply to a listener. In doInBackground on a worker thread the form is built from the constructor
 * values with client_type "android", and Misc.needPasswdBinding on the site name decides whether
 * the real password goes along. The URL comes from MemberApiConnection.lineLoginBinding with the
 * shared PublicVariable.isOfficial flag. A missing body, a network error or unparsable JSON all
 * yield null, which onPostExecute on the UI thread reports as onReceiveFailed("error").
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

public class GetLineLoginBinding extends AsyncTask<Void, Void, JSONObject> {

    private final String access_token;
    private final String site_id;
    private final String password;
    private final String email;
    private final String cas_id;
    private final String site_name;
    private OnMemberCheckListener mListener;

    public GetLineLoginBinding(String access_token, String site_id, String password, String email, String cas_id, String site_name) {
        this.access_token = access_token;
        this.site_id = site_id;
        this.password = password;
        this.email = email;
        this.cas_id = cas_id;
        this.site_name = site_name;
    }

    /**
     * Optional; with no listener onPostExecute logs and drops the result.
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
        RequestBody requestBody;
        Misc.dProcD("================================================");
        Misc.dProcD("GetLineLoginBinding.doInBackground(): site_name = " + site_name);
        // With password binding the given password and show_pd "true" are sent; otherwise the
        // password field carries the text "null" and show_pd is "false". Field order in the form
        // does not change its meaning.
        if(Misc.needPasswdBinding(site_name)) {
            requestBody = new FormBody.Builder()
                    .add("access_token", access_token)
                    .add("client_type", "android")
                    .add("site_id", site_id)
                    .add("password", password)
                    .add("email", email)
                    .add("cas_id", cas_id)
                    .add("site", site_name)
                    .add("show_pd", "true")
                    .build();
        } else {
            requestBody = new FormBody.Builder()
                    .add("access_token", access_token)
                    .add("client_type", "android")
                    .add("site_id", site_id)
                    .add("password", "null")
                    .add("email", email)
                    .add("cas_id", cas_id)
                    .add("site", site_name)
                    .add("show_pd", "false")
                    .build();
        }
        // PublicVariable.isOfficial is read here, on the worker thread, when the request is built.
        String url = MemberApiConnection.lineLoginBinding(PublicVariable.isOfficial);
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        try {
            Response response = httpClient.newCall(request).execute();
            ResponseBody responseBody = response.body();
            // A reply with no body is treated like any other failure and produces null.
            if (responseBody != null) {
                // response.body() returns the same body object checked above, so this reads the
                // whole body once as a string.
                String jsonData = response.body().string();
                JSONObject obj = new JSONObject(jsonData);
                return obj;
            } else {
                Misc.logE("GetLineLoginBinding.doInBackground(): body == null");
                return null;
            }
        } catch (Exception e) {
            // Both the stack trace and a one-line log are written; the result is null either way.
            e.printStackTrace();
            Misc.logE("GetLineLoginBinding.doInBackground(): e = " + e);
            return null;
        }
    }

    @Override
    public void onPostExecute(JSONObject obj) {
        // There is no call to super.onPostExecute; AsyncTask's default implementation does
        // nothing, so behaviour is the same.
        if(mListener != null) {
            if (obj != null) {
                mListener.onReceiveSuccess(obj);
            } else {
                mListener.onReceiveFailed("error");
            }
        } else {
            Misc.logE("GetLineLoginBinding.onPostExecute(): "+"mListener == null");
        }

    }

    /**
     * Both callbacks run on the UI thread, and exactly one is called per completed task when a
     * listener is set.
     */
    public interface OnMemberCheckListener {
        void onReceiveSuccess(JSONObject object);

        void onReceiveFailed(String msg);
    }
}

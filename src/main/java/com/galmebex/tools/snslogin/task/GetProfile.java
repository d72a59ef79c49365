/*
 * Posts one encoded value to the profile endpoint and passes the server's JSON reply to a
 * listener. The caller supplies um2 and the server flag in the constructor and must call
 * setOnDataReceiveListener before execute, since onPreExecute calls onReceiveTaskStart
 * unconditionally. AsyncTask then runs the blocking POST on a worker thread and delivers the
 * result to onPostExecute on the UI thread, where null, covering any failure, becomes
 * onReceiveFailed("error").
 */
package com.galmebex.tools.snslogin.task;

import android.content.Context;
import android.os.AsyncTask;

import com.galmebex.tools.snslogin.MemberApiConnection;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

    public class GetProfile extends AsyncTask<Void, Void, JSONObject> {

        private String um2;
        /**
         * Unlike the login tasks, the server choice comes from this constructor argument, not from
         * PublicVariable.isOfficial.
         */
        private boolean isOfficial = true;
        private Context mContext;
        private OnMemberCheckListener mListener;

        public GetProfile(Context context, String mUm2, boolean mIsOfficial) {
            mContext = context;
            um2 = mUm2;
            isOfficial = mIsOfficial;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Throws if no listener was set, so setOnDataReceiveListener must come first.
            mListener.onReceiveTaskStart();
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

            // um2 is sent unchanged as the single form field "data".
            RequestBody body = new FormBody.Builder()
                    .add("data", um2)
                    .build();

            final Request request = new Request.Builder()
                    .url(MemberApiConnection.Profile(isOfficial))
                    .post(body)
                    .build();

            try {
                // OkHttp does not throw on non-2xx statuses, so a JSON error body is returned as a
                // normal result.
                Response response = httpClient.newCall(request).execute();
                String jsonData = response.body().string();
                JSONObject obj = new JSONObject(jsonData);
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(JSONObject obj) {
            super.onPostExecute(obj);
            // Null covers network failures and unparsable replies alike; both reach the listener
            // as "error".
            if (obj != null) {
                mListener.onReceiveSuccess(obj);
            } else {
                mListener.onReceiveFailed("error");
            }
        }

        public interface OnMemberCheckListener {
            void onReceiveTaskStart();

            void onReceiveSuccess(JSONObject obj);

            void onReceiveFailed(String msg);
        }
    }

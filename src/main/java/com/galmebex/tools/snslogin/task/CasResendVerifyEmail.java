/*
 * Asks the member server to resend a verification email for one account and passes the parsed JSON
 * reply to a listener. The caller builds the task with the account id, site id and server flag,
 * then calls setOnCasResendVerifyEmailListener before execute. AsyncTask runs onPreExecute on the
 * UI thread, then doInBackground on a worker thread for the blocking GET, then onPostExecute back
 * on the UI thread. A null result covers every failure, so an uncancelled run reports
 * onReceiveTaskStart and then either onReceiveSuccess or onReceiveFailed.
 */
package com.galmebex.tools.snslogin.task;

import android.content.Context;
import android.os.AsyncTask;

import com.galmebex.tools.snslogin.MemberApiConnection;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

    public class CasResendVerifyEmail extends AsyncTask<Void, Void, JSONObject> {

        private String cas_id, site_id;
        /**
         * Chooses which server address MemberApiConnection.ResendVerifyEmail returns; the
         * constructor always replaces the default true.
         */
        private boolean isOfficial = true;
        private Context mContext;
        private OnCasResendVerifyEmailListener mListener;

        public CasResendVerifyEmail(Context context, String mCas_id, boolean mIsOfficial, String mSite_id) {
            mContext = context;
            cas_id = mCas_id;
            isOfficial = mIsOfficial;
            site_id = mSite_id;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The listener is called without a null check, so it has to be set before execute.
            mListener.onReceiveTaskStart();
        }

        public void setOnCasResendVerifyEmailListener(OnCasResendVerifyEmailListener listener) {
            mListener = listener;
        }

        @Override
        public JSONObject doInBackground(Void... params) {
            final OkHttpClient httpClient = new OkHttpClient
                    .Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build();
            long timeStamp = 0;
            try {
                // Milliseconds since the epoch go into the query as timeStamp, so repeated calls
                // produce different URLs.
                timeStamp = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The query is joined as plain text, e.g. cas_id "abc" and site_id "7" give
            // base?id=abc&registerFromSite=7&timeStamp=<millis>, so the values go out exactly as
            // passed.
            String url = MemberApiConnection.ResendVerifyEmail(isOfficial)
                    + "?id=" + cas_id + "&registerFromSite=" + site_id + "&timeStamp=" + timeStamp;

            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();

            try {
                // execute blocks this worker thread; an HTTP error status is not an exception in
                // OkHttp, so any reply body that parses as a JSON object counts as success, while
                // I/O errors and non-JSON bodies end in the catch.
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
            // Null means the request or parsing failed; the listener gets only the fixed text
            // "error", not the cause.
            if (obj != null) {
                mListener.onReceiveSuccess(obj);
            } else {
                mListener.onReceiveFailed("error");
            }
        }

        /**
         * Every callback runs on the UI thread: onReceiveTaskStart before the request, then one of
         * the other two with the outcome.
         */
        public interface OnCasResendVerifyEmailListener {
            void onReceiveTaskStart();

            void onReceiveSuccess(JSONObject obj);

            void onReceiveFailed(String msg);
        }
    }

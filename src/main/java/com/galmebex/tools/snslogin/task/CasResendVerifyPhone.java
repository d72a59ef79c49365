/*
 * Asks the member server to resend a verification code to a phone number and passes the parsed
 * JSON reply to a listener. The task is built with the phone value, site id and server flag, and
 * setOnCasResendVerifyPhoneListener must be called before execute. AsyncTask calls onPreExecute on
 * the UI thread, performs the blocking GET in doInBackground on a worker thread, and returns the
 * result to onPostExecute on the UI thread. Every failure turns into a null result, which becomes
 * onReceiveFailed("error").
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

    public class CasResendVerifyPhone extends AsyncTask<Void, Void, JSONObject> {

        private String acttel, site_id;
        /**
         * Selects the server address from MemberApiConnection.ResendVerifyPhone; the default true
         * is always overwritten by the constructor.
         */
        private boolean isOfficial = true;
        private Context mContext;
        private OnCasResendVerifyPhoneListener mListener;

        public CasResendVerifyPhone(Context context, String mActtel, boolean mIsOfficial, String mSite_id) {
            mContext = context;
            acttel = mActtel;
            isOfficial = mIsOfficial;
            site_id = mSite_id;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // No null check here: a task executed without a listener fails at this call.
            mListener.onReceiveTaskStart();
        }

        public void setOnCasResendVerifyPhoneListener(OnCasResendVerifyPhoneListener listener) {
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
                // The current time in milliseconds is appended as timeStamp, so each request URL
                // differs from the last.
                timeStamp = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Values are concatenated as given, e.g. acttel "0912" and site_id "3" yield
            // base?acttel=0912&registerFromSite=3&timeStamp=<millis>.
            String url = MemberApiConnection.ResendVerifyPhone(isOfficial)
                    + "?acttel=" + acttel + "&registerFromSite=" + site_id + "&timeStamp=" + timeStamp;

            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();

            try {
                // A non-2xx reply does not throw; only network failures and bodies that are not a
                // JSON object land in the catch and yield null.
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
            // The caller cannot tell a network error from a parse error, since both arrive as
            // "error".
            if (obj != null) {
                mListener.onReceiveSuccess(obj);
            } else {
                mListener.onReceiveFailed("error");
            }
        }

        public interface OnCasResendVerifyPhoneListener {
            void onReceiveTaskStart();

            void onReceiveSuccess(JSONObject obj);

            void onReceiveFailed(String msg);
        }
    }

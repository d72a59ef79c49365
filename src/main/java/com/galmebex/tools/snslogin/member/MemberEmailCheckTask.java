/*
 * Posts an e-mail and a type as a URL-encoded form to the e-mail check endpoint on a background
 * thread and reads the whole reply body as UTF-8. On the main thread it parses the body as JSON
 * for the listener. Any failure in the request becomes a null result, with the exception kept in a
 * field for onPostExecute to report. setLoginListener must be called before the task finishes, or
 * the outcome goes unheard.
 */
package com.galmebex.tools.snslogin.member;

import android.os.AsyncTask;

import com.galmebex.tools.snslogin.MemberNativeApiConnection;
import com.galmebex.tools.snslogin.PublicVariable;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the udn member server whether an e-mail belongs to a member (MemberChkEmail, form POST of
 * email and type). The listener hears true when the reply's status is "200".
 */
public class MemberEmailCheckTask extends AsyncTask<Void, Void, String> {

    public interface CheckResultListener {
        void onCheckFinish(Boolean isSuccess, String error_message);
    }

    private final String email;
    private final String type;
    private CheckResultListener listener;
    private Exception error;

    public MemberEmailCheckTask(String email, String type) {
        this.email = email;
        this.type = type;
    }

    public void setLoginListener(CheckResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    MemberNativeApiConnection.MEMBER_CHK_EMAIL("app_udnnews", PublicVariable.isOfficial)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                // Only the e-mail is URL-encoded; type is appended as given, so it must already be
                // form-safe.
                out.write(("email=" + URLEncoder.encode(email, "UTF-8") + "&type=" + type).getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            // Kept for onPostExecute, which runs on the main thread after this returns null.
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener == null) {
            return;
        }
        if (result == null) {
            // With no reply text, the message is the exception's toString, or "null" if none was
            // stored.
            listener.onCheckFinish(false, String.valueOf(error));
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // Any status other than "200", a missing one included (optString then gives ""),
            // reports false along with the server's message.
            listener.onCheckFinish("200".equals(json.optString("status")), json.optString("message"));
        } catch (Exception e) {
            // Reply text that is not a JSON object lands here and reports false with the parser's
            // message.
            listener.onCheckFinish(false, String.valueOf(e.getMessage()));
        }
    }
}

package com.galmebex.tools.snslogin.member;

import android.content.Context;
import android.os.AsyncTask;

import com.galmebex.tools.snslogin.sqlite.WebMemberDBHelper;

/**
 * Loads the stored member (WebMemberDBHelper) off the main thread and hands it, or null when
 * nobody is logged in, to the listener on the main thread.
 */
public class GetWebMemberDataTask extends AsyncTask<Void, Void, WebMemberData> {

    public interface OnGetMemberDataListener {
        void onFinished(WebMemberData webMemberData);
    }

    private final Context context;
    private final OnGetMemberDataListener listener;

    public GetWebMemberDataTask(Context context, OnGetMemberDataListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected WebMemberData doInBackground(Void... voids) {
        return new WebMemberDBHelper(context).getMemberData();
    }

    @Override
    protected void onPostExecute(WebMemberData webMemberData) {
        if (listener != null) {
            listener.onFinished(webMemberData);
        }
    }
}

package com.galmebex.econdailyplus;

import android.os.AsyncTask;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * URL 資源異步抓取任務。
 */
public final class UrlFetchTask extends AsyncTask<String, Integer, Object> {

    //---------------------------------------------------------------------------
    public String url;
    public String json;
    public MultiCallback callback;
    //---------------------------------------------------------------------------

    @Override
    public Object doInBackground(String[] strArry) {
        // Only the first argument is read; an empty array throws here.
        String urlStr = strArry[0];
        // Non-HTTPS URLs are rejected before any request is built, and message 101 is sent
        // instead.
        if (!urlStr.startsWith("https://")) {
            new messaging.MessageHandler(5).sendEmptyMessage(101);    //URL error.
            return null;
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        Request request = new Request.Builder()
                .url(urlStr)
                .build();

        // The call is enqueued, not executed, so doInBackground returns null right away. The
        // result arrives in AudioFileCallback on an OkHttp thread.
        Call call = client.newCall(request);
        call.enqueue(new AudioFileCallback(this));
        return null;
    }
}

/*
 * Resolves a text-to-speech audio address on a background thread, then hands the result to an
 * AudioDownloadTask. Callers set url and listener before executing, because doInBackground ignores
 * its params and reads url. On any failure it sends message 101 to
 * TtsPlayerController.messageHandler and passes the unchanged url on, so the download step still
 * runs.
 */
package com.galmebex.econdailyplus;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import tts.TtsRequest;

public final class ResolveAudioUrlTask extends AsyncTask<String, Void, String> {
    public ResolveAudioUrlTask() {
        super();
    }

    public String url;
    /**
     * Supplies categoryId and newsId for the download and is wrapped in a MultiCallback; when it
     * is null, onPostExecute starts nothing.
     */
    public TtsRequest listener;

    @Override
    public final void onPreExecute() {
    }

    // Returns the redirect target for 301/302 responses, otherwise the response body
    @Override
    public final String doInBackground(String... params) {
        String mUrl = this.url;
        String mKey = mUrl;
        try {
            // Redirects are turned off so a 301 or 302 reaches the code below and its Location
            // header becomes the result instead of being fetched.
            OkHttpClient.Builder okb = new OkHttpClient.Builder().followRedirects(false);
            OkHttpClient client = okb.build();
            Request.Builder req = new Request.Builder().url(mUrl);
            Request request = req.build();
            String result = "";
            try (Response response = FirebasePerfOkHttpClient.execute((client).newCall(request))) {
                response.headers().get("Location");
                if (response.code() == 302 || response.code() == 301) {
                    result = response.headers().get("Location");
                } else if (response.isSuccessful()) {
                    result = response.body().string();
                } else {
                    // Any other status, such as 404, ends in the catch below.
                    throw new IOException("MusicReUrlTask Unexpected code " + response);
                }
                return result;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            TtsPlayerController.messageHandler.sendEmptyMessage(101);
            return mKey;
        }
    }

    @Override
    public final void onPostExecute(String s) {
        TtsRequest callback = listener;
        if (callback != null) {
            String categoryId = callback.categoryId;
            String newsId = callback.newsId;
            MultiCallback multiCallback = new MultiCallback(callback);
            AudioDownloadTask downloadTask = new AudioDownloadTask();
            downloadTask.categoryId = categoryId;
            downloadTask.newsId = newsId;
            downloadTask.callback = multiCallback;
            // The shared thread pool is used, so this download does not wait behind tasks on the
            // default serial executor.
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{s});
        }
    }
}

package com.galmebex.econdailyplus;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The old TTS player's mp3 download answer (MultiCallback's okhttp Callback role, moved here):
 * UrlFetchTask enqueues it, it writes the body to the external files dir and posts
 * PlaybackReadyTask.
 */
public final class AudioFileCallback implements Callback
{
    public final Object source;

    public AudioFileCallback(Object object) {
        super();
        this.source = object;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        // OkHttp runs this on a background thread, so the failure is only posted as a message and
        // no view is touched.
        new messaging.MessageHandler(5).sendEmptyMessage(101);
        iOException.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        int cnt;
        StringBuilder sbuilder = new StringBuilder();
        UrlFetchTask task = (UrlFetchTask) this.source;
        sbuilder.append(task.url);
        sbuilder.append("_");
        sbuilder.append(task.unusedText);
        sbuilder.append(".mp3");
        // The name is url + "_" + unusedText + ".mp3", passed through String.format with the
        // current time in milliseconds. A "%d" in those parts receives the timestamp, and a stray
        // "%" makes format throw.
        File _file = new File(MainActivity.instance.getExternalFilesDir(null), String.format(sbuilder.toString(), Long.valueOf(System.currentTimeMillis())));
        if (!response.isSuccessful()) {
            response.close();
            new messaging.MessageHandler(5).sendEmptyMessage(101);
            return;
        }
        InputStream input = response.body().byteStream();
        // The file is opened without append mode, so an existing file with the same name is
        // replaced.
        OutputStream output = null;
        try {
            output = new FileOutputStream(_file, false);
            byte bts[] = new byte[4096];
            while ((cnt = input.read(bts)) != -1) {
                output.write(bts, 0, cnt);
            }
            output.flush();
            output.close();
            input.close();
        } finally {
            if (output != null) {
                output.close();
            }
            input.close();
        }
        // The completion is moved to the UI thread. It is skipped when there is no callback or the
        // activity is gone.
        if (task.callback != null && MainActivity.instance != null) {
            Activity obj = MainActivity.instance;
            obj.runOnUiThread(new PlaybackReadyTask(task.callback));
        }
    }
}

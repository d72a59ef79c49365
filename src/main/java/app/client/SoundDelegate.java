package app.client;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.SoundPool;

import com.galmebex.econdailyplus.R;

import java.io.File;

import app.tts.TtsPlayerController;

/**
 * KindDelegate's kind 13 (the player's host on a Context), moved out of the merged class: it
 * keeps the files path and hands out the shared TTS controller.
 */
public class SoundDelegate {
    /** The app id sent to the TTS server and the prefix of the player's notification channel. */
    public static String prefix = "";
    /**
     * Shared by all instances; empty until the first SoundDelegate(Context) stores the files
     * directory path.
     */
    public static String filesPath = "";
    public Object target;

    public SoundDelegate(Context context) {
        this.target = context;
        // The path is looked up, and the directory created if absent, only on the first call;
        // later instances reuse the cached value.
        if (filesPath.equals("")) {
            File filesDir = context.getFilesDir();
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
            String path = filesDir.getPath();
            filesPath = path;
        }
    }

    public TtsPlayerController initSound() {
        // Every call works on the same shared controller, replacing its context and creating a new
        // SoundPool.
        TtsPlayerController ttsPlayerController = (TtsPlayerController) ((kotlin.Lazy) TtsPlayerController.lock).getValue();
        Context context = (Context)this.target;
        ttsPlayerController.context = context;
        // retryCount holds a raw resource id here. 0 means unset, so the hint sound is filled in.
        if (ttsPlayerController.retryCount == 0) {
            ttsPlayerController.retryCount = R.raw.news_hint_sound;
        }
        if (ttsPlayerController.retryCount != 0) {
            // At most one sound plays at a time. The id of the loaded sound is kept in errorCount.
            if (ttsPlayerController.soundPool != null) {
                ((SoundPool) ttsPlayerController.soundPool).release();
            }
            SoundPool soundPool = new SoundPool(1, 3, 5);
            ttsPlayerController.soundPool = soundPool;
            ttsPlayerController.errorCount = soundPool.load(ttsPlayerController.context, ttsPlayerController.retryCount, 1);
        }
        Context context2 = ttsPlayerController.context;
        String packageName = null;
        PackageManager packageManager = context2 != null ? context2.getPackageManager() : null;
        try {
            context = ttsPlayerController.context;
            if (context != null) {
                packageName = context.getPackageName();
            }
            packageManager.getPackageInfo(String.valueOf(packageName), 0);
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        }
        return ttsPlayerController;
    }
}

/*
 * Handles player messages, branching on the kind fixed at construction.
 */
package messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.helper.Toasts;

import app.tts.TtsPlayerController;

/**
 * The players' handler. Kind 2 takes the media keys (1 play/pause, 2 next, 3 previous) to the
 * shared TTS controller; kind 5 tells of a failed TTS download (message 101).
 */
public final class MessageHandler extends Handler {
    public final int kind;

    public MessageHandler(int kind) {
        // Bound to the main looper, so messages are handled on the UI thread whichever thread
        // sends them.
        super(Looper.getMainLooper());
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every kind other than 2 acts only on message 101, and drops it while
        // MainActivity.instance is null.
        if (kind == 2) {
            TtsPlayerController player = (TtsPlayerController) ((kotlin.Lazy) TtsPlayerController.lock).getValue();
            // A what of 1 toggles between play and pause; what values other than 1, 2 and 3 are
            // ignored.
            if (msg.what == 1) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.play();
                }
            } else if (msg.what == 2) {
                player.playNext();
            } else if (msg.what == 3) {
                player.playPrevious();
            }
        } else if (msg.what == 101 && MainActivity.instance != null) {
            Toasts.show(MainActivity.instance, MainActivity.instance.getString(R.string.tts_fail));
        }
    }
}

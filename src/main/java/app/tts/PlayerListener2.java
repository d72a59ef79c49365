/*
 * Callbacks for MediaPlayer buffering, completion, error and prepared events, declared
 * Serializable.
 */
package app.tts;

import android.media.MediaPlayer;

import java.io.Serializable;

public interface PlayerListener2 extends Serializable {
    void onBufferingUpdate(MediaPlayer mediaPlayer, int i);

    void onCompletion(MediaPlayer mediaPlayer);

    void onError(MediaPlayer mediaPlayer, int i, int i2);

    void onPrepared(MediaPlayer mediaPlayer);
}

/*
 * Implements PlayerListener2 with empty bodies, so buffering, completion, error and prepared
 * events delivered to it are all ignored.
 */
package app.audio.player;

import android.media.MediaPlayer;

import app.tts.PlayerListener2;

public final class NoOpMediaListener implements PlayerListener2 {
    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
    }

    @Override
    public final void onError(MediaPlayer mediaPlayer, int i, int i2) {
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
    }
}

/*
 * Reacts to media player events for the TTS controller: a completed track, unless the controller
 * is already stopped, stops it and starts a NextTrackTimer given zero, and a prepared player
 * becomes the controller's current one before its speed is applied.
 */
package app.tts

import android.media.MediaPlayer
import java.util.Objects

class PlayerListener(val service: TtsPlayerController) : PlayerListener2 {
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        Objects.toString(service.ttsMediaPlayer.state)
        val ttsMediaPlayer = service.ttsMediaPlayer
        if (ttsMediaPlayer.state == PlaybackState.PLAY_BACK_COMPLETED) {
            if (!service.isStopped) {
                service.stop(TtsPlayerController.NO_STOP_CALLBACK_TYPE)
                NextTrackTimer(service, 0L).start()
            }
        }
    }

    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        val player = service.ttsMediaPlayer
        // The cast throws if the prepared player is not a TtsMediaPlayer.
        if (player != mediaPlayer) {
            service.ttsMediaPlayer = mediaPlayer as TtsMediaPlayer
        }
        service.applyPlaybackSpeed(mediaPlayer)
    }

    override fun onBufferingUpdate(mediaPlayer: MediaPlayer?, time: Int) {
    }

    override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int) {
    }
}

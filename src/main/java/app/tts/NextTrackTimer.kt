package app.tts

import android.os.CountDownTimer
import android.media.SoundPool

/**
 * DelayedAction's kind 0, moved out of the merged timer: the hint sound between tracks, then the
 * next track. With a time of 0 this finishes at once and moves straight to the next track.
 */
class NextTrackTimer(val target: TtsPlayerController, time: Long) : CountDownTimer(time, 1000L) {
    override fun onFinish() {
        (target as TtsPlayerController).playNext()
    }

    override fun onTick(time: Long) {
        // Sound plays only when remaining time is strictly between 1000 and 2000 ms. With
        // 1000 ms ticks, at most one tick falls in that window.
        if (time <= 1000L || time >= 2000L) return
        val player = target as TtsPlayerController
        // Without a sound pool the tick is silent.
        val sfx: SoundPool = player.soundPool ?: return
        sfx.play(player.errorCount, 1.0f, 1.0f, 0, 0, 1.0f)
    }
}

/*
 * Lets the user scrub the text-to-speech player with a seek bar whose 0 to 1000 scale maps onto
 * the track duration. Starting a drag stops the controller's progress ticks and pauses the player.
 * Moving records the chosen position. Releasing seeks there and resumes playback only if the
 * player was not already paused when the drag began.
 */
package app.tts;

import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

import app.audio.player.AudioPlayerManager;

public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TtsPlayerController owner;
    /**
     * Set by a user move and cleared after the seek, so a touch without movement does not seek.
     */
    public boolean seekPending;
    public int seekPosition;
    public boolean wasPaused;

    public SeekListener(TtsPlayerController ttsPlayerController) {
        this.owner = ttsPlayerController;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TtsMediaPlayer ttsMediaPlayer = this.owner.ttsMediaPlayer;
        if (ttsMediaPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ttsMediaPlayer");
            throw null;
        }
        if (!fromUser || ttsMediaPlayer.state == PlaybackState.ERROR) {
            return;
        }
        // Progress is on a 0..1000 scale
        long position = (long) ttsMediaPlayer.getDuration() * progress;
        Object companion = TtsPlayerController.Companion;
        this.seekPosition = (int) (position / 1000L);
        this.seekPending = true;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        TtsPlayerController ttsPlayerController = this.owner;
        ttsPlayerController.isPaused = true;
        TtsMediaPlayer ttsMediaPlayer = ttsPlayerController.ttsMediaPlayer;
        if (ttsMediaPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ttsMediaPlayer");
            throw null;
        }
        if (ttsMediaPlayer.state == PlaybackState.PAUSED) {
            this.wasPaused = true;
        } else {
            this.wasPaused = false;
            ttsPlayerController.pause();
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        TtsPlayerController ttsPlayerController = this.owner;
        // The isPaused set at drag start guards the release. Clearing it lets ProgressHandler tick
        // again, and skipProgressEvent keeps the new position from being reported as a milestone.
        if (ttsPlayerController.isPaused) {
            if (this.seekPending) {
                TtsMediaPlayer ttsMediaPlayer = ttsPlayerController.ttsMediaPlayer;
                if (ttsMediaPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ttsMediaPlayer");
                    throw null;
                }
                ttsMediaPlayer.seekTo(this.seekPosition);
                this.seekPending = false;
            }
            if (!this.wasPaused) {
                ttsPlayerController.play();
            }
            ttsPlayerController.isPaused = false;
            AudioPlayerManager audioPlayerManager = ttsPlayerController.host;
            if (audioPlayerManager != null) {
                audioPlayerManager.skipProgressEvent = true;
            }
        }
    }
}

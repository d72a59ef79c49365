/*
 * Runs one of two small updates for a TtsPlayerController: kind 0 sets the seek bar to 0, and any
 * other kind sets the host's skipProgressEvent.
 */
package app.tts;

import android.widget.ProgressBar;

import app.audio.player.AudioPlayerManager;

public final class PlayerRunnable implements Runnable {
    public final int kind;
    public final TtsPlayerController owner;

    public PlayerRunnable(TtsPlayerController ttsPlayerController, int i) {
        this.kind = i;
        this.owner = ttsPlayerController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ProgressBar progressBar = this.owner.seekBar;
                if (progressBar != null) {
                    progressBar.setProgress(0);
                    return;
                }
                return;
            default:
                AudioPlayerManager audioPlayerManager = this.owner.host;
                if (audioPlayerManager != null) {
                    // The flag makes ProgressHandler skip reporting a progress milestone on its
                    // next once-per-second tick; that tick then clears the flag.
                    audioPlayerManager.skipProgressEvent = true;
                    return;
                }
                return;
        }
    }
}

/*
 * Reacts to audio focus changes for the shared player in TTSPlayerService.playerState. A loss that
 * allows ducking lowers the volume to 0.1. A transient loss pauses a playing player and saves its
 * position in the service, and a permanent loss stops playback. A regain either restores full
 * volume or resumes from the saved position. The resumeOnGain flag links the pause to the later
 * resume, so only a pause made here is undone on gain.
 */
package app.tts;

import android.media.AudioManager;

import com.galmebex.tts.ttsplayermodel.TTSPlayerService;

import kotlin.jvm.internal.Intrinsics;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final TTSPlayerService service;
    /**
     * Set only when a transient loss actually pauses a playing player; cleared on gain or on
     * permanent loss.
     */
    private boolean resumeOnGain;

    public AudioFocusListener(TTSPlayerService tTSPlayerService) {
        this.service = tTSPlayerService;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        TTSPlayerService tTSPlayerService = this.service;
        // These are the AudioManager focus codes: -3 is a transient loss where ducking is allowed,
        // -2 a transient loss, -1 a permanent loss and 1 a gain. Any other value is ignored.
        if (i != -3) {
            if (i != -2) {
                if (i != -1) {
                    // On gain, a player that is already playing returns to full volume. Otherwise,
                    // if a transient loss paused it, it seeks to the saved position, starts,
                    // returns to full volume and refreshes the notification.
                    if (i == 1) {
                        try {
                            TtsMediaPlayer ttsMediaPlayer = TTSPlayerService.playerState;
                            if (ttsMediaPlayer != null) {
                                try {
                                    // isPlaying can throw IllegalStateException when the player is
                                    // in an invalid state; that is ignored here and the resume
                                    // check below still runs.
                                    if (ttsMediaPlayer.isPlaying()) {
                                        resumeOnGain = false;
                                        ttsMediaPlayer.setVolume(1.0f, 1.0f);
                                        return;
                                    }
                                } catch (Exception ignored) {
                                }
                                if (!resumeOnGain) {
                                    return;
                                }
                                resumeOnGain = false;
                                TtsMediaPlayer ttsMediaPlayer2 = TTSPlayerService.playerState;
                                if (ttsMediaPlayer2 != null) {
                                    // audioFocusState holds the millisecond position read at the
                                    // transient loss, so playback restarts where it was paused.
                                    ttsMediaPlayer2.seekTo(tTSPlayerService.audioFocusState);
                                }
                                TtsMediaPlayer ttsMediaPlayer3 = TTSPlayerService.playerState;
                                if (ttsMediaPlayer3 != null) {
                                    ttsMediaPlayer3.start();
                                }
                                TtsMediaPlayer ttsMediaPlayer4 = TTSPlayerService.playerState;
                                if (ttsMediaPlayer4 != null) {
                                    ttsMediaPlayer4.setVolume(1.0f, 1.0f);
                                }
                                tTSPlayerService.updateNotification(false);
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                // A permanent loss also drops any pending resume, so a later gain does not restart
                // playback.
                resumeOnGain = false;
                TTSPlayerService.stopPlayback();
                return;
            }
            try {
                TtsMediaPlayer ttsMediaPlayer5 = TTSPlayerService.playerState;
                if (ttsMediaPlayer5 == null) {
                    return;
                }
                try {
                    // A player that is not playing, or whose state makes isPlaying throw, is left
                    // untouched and no resume is armed.
                    if (!ttsMediaPlayer5.isPlaying()) {
                        return;
                    }
                } catch (Exception ignored) {
                    return;
                }
                TtsMediaPlayer ttsMediaPlayer6 = TTSPlayerService.playerState;
                if (ttsMediaPlayer6 != null) {
                    ttsMediaPlayer6.pause();
                    resumeOnGain = true;
                }
                TtsMediaPlayer ttsMediaPlayer7 = TTSPlayerService.playerState;
                if (ttsMediaPlayer7 != null) {
                    ttsMediaPlayer7.state = PlaybackState.PAUSED;
                }
                TtsMediaPlayer ttsMediaPlayer8 = TTSPlayerService.playerState;
                Intrinsics.checkNotNull(ttsMediaPlayer8);
                // The position is read after the pause, so the resume on gain seeks back to this
                // point. If the player was cleared meanwhile, checkNotNull throws and the catch
                // below prints it.
                tTSPlayerService.audioFocusState = ttsMediaPlayer8.getCurrentPosition();
                tTSPlayerService.updateNotification(true);
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        try {
            TtsMediaPlayer ttsMediaPlayer9 = TTSPlayerService.playerState;
            if (ttsMediaPlayer9 == null) {
                return;
            }
            try {
                if (!ttsMediaPlayer9.isPlaying()) {
                    return;
                }
            } catch (Exception ignored) {
                return;
            }
            // Duck the volume while another app briefly holds focus
            TtsMediaPlayer ttsMediaPlayer10 = TTSPlayerService.playerState;
            if (ttsMediaPlayer10 != null) {
                ttsMediaPlayer10.setVolume(0.1f, 0.1f);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}

/*
 * Drives the once-per-second progress loop of the text-to-speech player for a TtsPlayerController.
 * MSG_PROGRESS polls every second until the player reaches STARTED, then starts the MSG_RETRY
 * loop. Each MSG_RETRY tick reads position and duration and moves the seek bar. When the whole
 * second changes, the tick also updates the host AudioPlayerManager's time views and animations,
 * starts its play timer, and reports play and 10 % milestone events. The tick reschedules itself
 * only while the controller is not paused and the player is playing.
 */
package app.tts;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;



import java.util.Objects;
import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;

import app.audio.player.AudioPlayerManager;
import app.audio.player.LifecycleActions;
import app.audio.player.PlayTimeTask;


public final class ProgressHandler extends Handler {
    /**
     * Player position in milliseconds at the last MSG_RETRY tick, or 0 when that tick ran while
     * paused; it sets the delay of the next tick.
     */
    public int lastPosition;
    public final TtsPlayerController owner;

    public ProgressHandler(TtsPlayerController ttsPlayerController) {
        this.owner = ttsPlayerController;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        int i = msg.what;
        int i2 = TtsPlayerController.MSG_PROGRESS;
        TtsPlayerController ttsPlayerController = this.owner;
        // Messages other than MSG_PROGRESS and MSG_RETRY are ignored.
        if (i != i2) {
            if (i == TtsPlayerController.MSG_RETRY) {
                TtsMediaPlayer ttsMediaPlayer = ttsPlayerController.ttsMediaPlayer;
                int i3 = 0;
                // ttsMediaPlayer is a late-initialised property, so reading it before it is set
                // throws UninitializedPropertyAccessException instead of continuing with null.
                if (ttsMediaPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ttsMediaPlayer");
                    throw null;
                }
                // SeekListener sets isPaused while the user drags the seek bar, so during a drag
                // the tick reads nothing from the player and leaves the UI alone.
                if (!ttsPlayerController.isPaused) {
                    try {
                        // If the position read throws IllegalStateException, a playing player is
                        // stopped, then reset, then read again. If that also fails, the error is
                        // printed and the position stays 0.
                        i3 = ttsMediaPlayer.getCurrentPosition();
                    } catch (IllegalStateException e2) {
                        try {
                            e2.printStackTrace();
                            TtsMediaPlayer ttsMediaPlayer2 = ttsPlayerController.ttsMediaPlayer;
                            if (ttsMediaPlayer2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ttsMediaPlayer");
                                throw null;
                            }
                            if (ttsMediaPlayer2.isPlaying()) {
                                TtsMediaPlayer ttsMediaPlayer3 = ttsPlayerController.ttsMediaPlayer;
                                if (ttsMediaPlayer3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("ttsMediaPlayer");
                                    throw null;
                                }
                                ttsMediaPlayer3.stop();
                            }
                            TtsMediaPlayer ttsMediaPlayer4 = ttsPlayerController.ttsMediaPlayer;
                            if (ttsMediaPlayer4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ttsMediaPlayer");
                                throw null;
                            }
                            ttsMediaPlayer4.reset();
                            TtsMediaPlayer ttsMediaPlayer5 = ttsPlayerController.ttsMediaPlayer;
                            if (ttsMediaPlayer5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ttsMediaPlayer");
                                throw null;
                            }
                            i3 = ttsMediaPlayer5.getCurrentPosition();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                    int i4 = 0;
                    try {
                        TtsMediaPlayer ttsMediaPlayer6 = ttsPlayerController.ttsMediaPlayer;
                        if (ttsMediaPlayer6 != null) {
                            // Duration is read with the same stop-and-reset recovery, and it stays
                            // 0 if both reads fail.
                            i4 = ttsMediaPlayer6.getDuration();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ttsMediaPlayer");
                            throw null;
                        }
                    } catch (IllegalStateException e2) {
                        try {
                            e2.printStackTrace();
                            TtsMediaPlayer ttsMediaPlayer7 = ttsPlayerController.ttsMediaPlayer;
                            if (ttsMediaPlayer7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ttsMediaPlayer");
                                throw null;
                            }
                            if (ttsMediaPlayer7.isPlaying()) {
                                TtsMediaPlayer ttsMediaPlayer8 = ttsPlayerController.ttsMediaPlayer;
                                if (ttsMediaPlayer8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("ttsMediaPlayer");
                                    throw null;
                                }
                                ttsMediaPlayer8.stop();
                            }
                            TtsMediaPlayer ttsMediaPlayer9 = ttsPlayerController.ttsMediaPlayer;
                            if (ttsMediaPlayer9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ttsMediaPlayer");
                                throw null;
                            }
                            ttsMediaPlayer9.reset();
                            TtsMediaPlayer ttsMediaPlayer10 = ttsPlayerController.ttsMediaPlayer;
                            if (ttsMediaPlayer10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ttsMediaPlayer");
                                throw null;
                            }
                            i4 = ttsMediaPlayer10.getDuration();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                    ProgressBar progressBar = ttsPlayerController.seekBar;
                    // The bar runs from 0 to 1000, so 45000 ms of 180000 ms gives 250. A duration
                    // of 0 or less leaves the bar as it is.
                    if (progressBar != null && i4 > 0) {
                        progressBar.setProgress((int) ((double) i3 / i4 * 1000));
                    }
                    // pendingSeek holds the whole second shown at the previous unpaused tick; it
                    // is overwritten at the end of every unpaused tick.
                    int i5 = ttsPlayerController.pendingSeek;
                    int i6 = i3 / 1000;
                    // Refresh the player UI once per elapsed second
                    if (i5 != i6) {
                        AudioPlayerManager audioPlayerManager = ttsPlayerController.host;
                        if (audioPlayerManager != null) {
                            audioPlayerManager.currentTimeView.setText(AudioPlayerManager.formatTime(i6));
                            audioPlayerManager.durationView.setText(AudioPlayerManager.formatTime(i4 / 1000));
                            audioPlayerManager.playAnimation.setProgress((float) i3 / i4);
                            audioPlayerManager.miniPlayAnimation.setProgress((float) i3 / i4);
                            // selectedIndex gets the total duration in whole seconds, and every
                            // tracking call below passes that value.
                            audioPlayerManager.selectedIndex = i4 / 1000;
                            // This play report fires once: it needs playRequested set, isStopped
                            // false and the static paused flag set. It then sets isStopped and
                            // clears paused.
                            if (audioPlayerManager.playRequested && !audioPlayerManager.isStopped && AudioPlayerManager.paused) {
                                audioPlayerManager.trackHomeAudioListen(audioPlayerManager.selectedIndex, "play - " + audioPlayerManager.trackLabel, "播放");
                                audioPlayerManager.trackAudioClick(audioPlayerManager.selectedIndex, "play - " + audioPlayerManager.trackLabel, "播放");
                                audioPlayerManager.trackCourseClick(audioPlayerManager.selectedIndex, "play - " + audioPlayerManager.trackLabel, "播放");
                                audioPlayerManager.trackMorningAudioTap(audioPlayerManager.selectedIndex, "play - " + audioPlayerManager.trackLabel, "播放");
                                audioPlayerManager.isStopped = true;
                                AudioPlayerManager.paused = false;
                            }
                            LifecycleActions lifecycleActions = audioPlayerManager.eventListener;
                            if (lifecycleActions != null) {
                                lifecycleActions.onStepP();
                            }
                            // The play-time task is scheduled only when the user has not paused
                            // and a timer exists. It runs at once and then every 1000 ms, and
                            // isTimerRunning keeps it from being scheduled twice.
                            if (!audioPlayerManager.isUserPaused && audioPlayerManager.progressTimer != null && !audioPlayerManager.isTimerRunning) {
                                audioPlayerManager.isTimerRunning = true;
                                PlayTimeTask timerCallbackTask = new PlayTimeTask(audioPlayerManager);
                                audioPlayerManager.progressTask = timerCallbackTask;
                                Timer timer = audioPlayerManager.progressTimer;
                                if (timer != null) {
                                    timer.scheduleAtFixedRate(timerCallbackTask, 0L, 1000L);
                                }
                            }
                            // While isPlaying is false, the tick sends the start event with a "0
                            // %" label, then sets isPlaying so the event is not sent again.
                            if (!audioPlayerManager.isPlaying) {
                                audioPlayerManager.trackHomeAudioClick("play - 0", "播放", audioPlayerManager.selectedIndex, "0 %", true);
                                audioPlayerManager.trackContentAudioClick("play - 0", "播放", audioPlayerManager.selectedIndex, "0 %", true);
                                audioPlayerManager.trackCourseAudioClick("play - 0", "播放", audioPlayerManager.selectedIndex, "0 %", true);
                                audioPlayerManager.trackMorningAudioClick("play - 0", "播放", audioPlayerManager.selectedIndex, "0 %", true);
                                audioPlayerManager.isPlaying = true;
                            }
                            // d is the played fraction in whole seconds. i7 is its tenth rounded
                            // down, i8 that tenth written as a percent label, and d2 the exact
                            // whole percent. For 90 s of 180 s, d is 0.5, i7 is 5, and d2 and i8
                            // both read "50 %". At 91 s d2 still reads "50 %", but that label is
                            // already recorded. At 95 s d2 reads "52 %" and does not match.
                            double d = (double) i6 / (i4 / 1000);
                            int i7 = (int) (10 * d);
                            String d2 = new StringBuilder().append((int) (d * 100.0)).append(" %").toString();
                            String i8 = i7 + "0 %";
                            Objects.toString(audioPlayerManager.playedIds);
                            // Report each 10 % milestone once
                            if (!audioPlayerManager.playedIds.contains(i8) && !i8.equals("00 %") && !audioPlayerManager.skipProgressEvent && d2.equals(i8)) {
                                // At the end both labels read "100 %". The label is recorded
                                // before d2 becomes the finish text, because after that d2 no
                                // longer matches i8 and the add below would be skipped.
                                if (d2.equals("100 %")) {
                                    audioPlayerManager.playedIds.add(i8);
                                    d2 = "播放完畢";
                                }
                                audioPlayerManager.trackHomeAudioClick(null, null, audioPlayerManager.selectedIndex, d2, false);
                                audioPlayerManager.trackContentAudioClick(null, null, audioPlayerManager.selectedIndex, d2, false);
                                audioPlayerManager.trackCourseAudioClick(null, null, audioPlayerManager.selectedIndex, d2, false);
                                audioPlayerManager.trackMorningAudioClick(null, null, audioPlayerManager.selectedIndex, d2, false);
                            }
                            // A matching label is recorded even when skipProgressEvent blocked the
                            // report, so a milestone reached by seeking is not reported later
                            // within the same tenth.
                            if (d2.equals(i8)) {
                                audioPlayerManager.playedIds.add(i8);
                            }
                            // A skip set by a seek or by PlayerRunnable therefore lasts for this
                            // one tick only.
                            audioPlayerManager.skipProgressEvent = false;
                        }
                    }
                    ttsPlayerController.pendingSeek = i6;
                }
                this.lastPosition = i3;
                Object companion = TtsPlayerController.Companion;
                try {
                    if (!ttsPlayerController.isPaused) {
                        TtsMediaPlayer ttsMediaPlayer11 = ttsPlayerController.ttsMediaPlayer;
                        if (ttsMediaPlayer11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ttsMediaPlayer");
                            throw null;
                        }
                        if (ttsMediaPlayer11.isPlaying()) {
                            Message obtainMessage = obtainMessage(TtsPlayerController.MSG_RETRY);
                            Intrinsics.checkNotNullExpressionValue(obtainMessage, "obtainMessage(...)");
                            // The delay puts the next tick near the next whole second of playback;
                            // at 45300 ms the wait is 700 ms. When the controller is paused or the
                            // player is not playing, no tick is posted and the loop stops until
                            // another message arrives. An exception here also stops it, with only
                            // its message read.
                            sendMessageDelayed(obtainMessage, 1000 - (this.lastPosition % 1000));
                            ttsPlayerController.applyPlaybackSpeed(null);
                        }
                    }
                    return;
                } catch (Exception e4) {
                    Object companion2 = TtsPlayerController.Companion;
                    e4.getMessage();
                    return;
                }
            }
            return;
        }
        TtsMediaPlayer ttsMediaPlayer12 = ttsPlayerController.ttsMediaPlayer;
        if (ttsMediaPlayer12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ttsMediaPlayer");
            throw null;
        }
        // Until the player reports STARTED, MSG_PROGRESS is resent every 1000 ms. Once started,
        // the seek bar gets its 0 to 1000 scale and the first MSG_RETRY is posted through the
        // controller's handler one second later.
        if (ttsMediaPlayer12.state == PlaybackState.STARTED) {
            ProgressBar progressBar2 = ttsPlayerController.seekBar;
            if (progressBar2 != null && progressBar2 != null) {
                progressBar2.setMax((int) 1000L);
            }
            ttsPlayerController.handler.sendEmptyMessageDelayed(TtsPlayerController.MSG_RETRY, 1000L);
            ttsPlayerController.applyPlaybackSpeed(null);
            return;
        }
        sendEmptyMessageDelayed(i2, 1000L);
    }
}

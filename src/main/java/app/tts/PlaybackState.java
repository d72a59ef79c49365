package app.tts;

/** The states of TtsMediaPlayer, which MediaPlayer itself does not report. */
public enum PlaybackState {
    IDEL, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, PLAY_BACK_COMPLETED, ERROR, END
}

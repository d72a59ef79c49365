/*
 * Holds process-wide player state. obtainPlayer returns the shared TtsMediaPlayer, replacing it
 * when it is missing or unusable. pendingCallback holds the DownloadDispatch built for a
 * redirected download.
 */
package app.tts;

import kotlin.jvm.internal.Intrinsics;


public abstract class PlayerHolder {
    public static DownloadDispatch pendingCallback = null;
    public static boolean ready = false;

    // Reuses the shared player unless it is in an error or end state
    public static TtsMediaPlayer obtainPlayer() {
        if (TtsMediaPlayer.instance != null) {
            TtsMediaPlayer ttsMediaPlayer = TtsMediaPlayer.instance;
            Intrinsics.checkNotNull(ttsMediaPlayer);
            // A player in ERROR or END state is released, and a fresh one marked IDEL replaces it
            // in TtsMediaPlayer.instance. A reference obtained before that points at the released
            // player.
            if (!(ttsMediaPlayer.state == PlaybackState.ERROR) && !(ttsMediaPlayer.state == PlaybackState.END)) {
                TtsMediaPlayer ttsMediaPlayer2 = TtsMediaPlayer.instance;
                Intrinsics.checkNotNull(ttsMediaPlayer2);
                return ttsMediaPlayer2;
            }
        }
        TtsMediaPlayer ttsMediaPlayer3 = TtsMediaPlayer.instance;
        if (ttsMediaPlayer3 != null) {
            ttsMediaPlayer3.release();
        }
        TtsMediaPlayer ttsMediaPlayer4 = new TtsMediaPlayer();
        ttsMediaPlayer4.state = PlaybackState.IDEL;
        TtsMediaPlayer.instance = ttsMediaPlayer4;
        TtsMediaPlayer ttsMediaPlayer5 = TtsMediaPlayer.instance;
        Intrinsics.checkNotNull(ttsMediaPlayer5);
        return ttsMediaPlayer5;
    }
}

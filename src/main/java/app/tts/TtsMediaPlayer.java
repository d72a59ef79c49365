/*
 * MediaPlayer with a tracked PlaybackState and one shared static instance.
 */
package app.tts;

import android.media.MediaPlayer;

public final class TtsMediaPlayer extends MediaPlayer {
    public static volatile TtsMediaPlayer instance;
    public PlaybackState state;
}

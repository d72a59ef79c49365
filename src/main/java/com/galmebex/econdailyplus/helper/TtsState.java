package com.galmebex.econdailyplus.helper;

/**
 * State shared by the text-to-speech player and its download.
 */
public final class TtsState {

    /**
     * True while the audio of the current article is ready as a local file, so the player plays
     * that file instead of streaming.
     */
    public static boolean audioFileReady;

    private TtsState() {
    }
}

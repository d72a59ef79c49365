package com.google.android.gms.internal.mlkit_vision_internal_vkp;

/**
 * State shared by the text-to-speech player and its download.
 */
public final class ub_2 {

    /**
     * True while the audio of the current article is ready as a local file, so the player plays
     * that file instead of streaming.
     */
    public static boolean a;

    private ub_2() {
    }
}

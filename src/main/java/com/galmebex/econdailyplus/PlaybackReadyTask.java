package com.galmebex.econdailyplus;

import tts.TtsRequest;

/**
 * The old TTS player's download end (UiActionRunnable's kind 14, moved here), posted to the UI
 * thread by MultiCallback once the mp3 is written.
 */
public final class PlaybackReadyTask implements Runnable {
    public final Object payload;

    public PlaybackReadyTask(Object payload) {
        this.payload = payload;
    }

    @Override
    public final void run() {
                // source must be a TtsRequest. Its ids go to updateCurrentPlayback.
                MultiCallback multiCallback = (MultiCallback) payload;
                TtsRequest request = (TtsRequest) multiCallback.source;
                TtsPlayerController.updateCurrentPlayback(request.categoryId, request.newsId);
    }
}

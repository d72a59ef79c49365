/*
 * Receives the artwork Picasso loads for the text-to-speech player service and refreshes the
 * service's notifications with it. A loaded bitmap is stored in largeIcon, and then both the
 * normal and the foreground notification calls run. A failed load makes the same two calls without
 * touching largeIcon, so whatever bitmap it already held stays in place.
 */
package app.tts;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.galmebex.tts.ttsplayermodel.TTSPlayerService;

public final class ArtworkTarget implements Target {
    public final TTSPlayerService service;

    public ArtworkTarget(TTSPlayerService tTSPlayerService) {
        this.service = tTSPlayerService;
    }

    @Override // com.squareup.picasso.Target
    public final void onBitmapFailed(Exception exc, Drawable drawable) {
        PlayerListener2 playerListener2 = TTSPlayerService.playbackListener;
        TTSPlayerService tTSPlayerService = this.service;
        tTSPlayerService.showNotification();
        tTSPlayerService.showForegroundNotification();
    }

    @Override // com.squareup.picasso.Target
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        PlayerListener2 playerListener2 = TTSPlayerService.playbackListener;
        TTSPlayerService tTSPlayerService = this.service;
        tTSPlayerService.largeIcon = bitmap;
        tTSPlayerService.showNotification();
        tTSPlayerService.showForegroundNotification();
    }

    @Override // com.squareup.picasso.Target
    public final void onPrepareLoad(Drawable drawable) {
        PlayerListener2 playerListener2 = TTSPlayerService.playbackListener;
    }
}

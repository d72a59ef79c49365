/*
 * Base for players that share a playlist queue, utilities and the application context, plus a
 * handler that refers back to the player.
 */
package app.news.feed;

import android.content.Context;

import app.misc.AppUtilities;

import java.lang.ref.WeakReference;

public abstract class PlayerBase {
    public final PlaylistQueue queue = new PlaylistQueue();
    public final AppUtilities utilities;
    public final FeedWorkerHandler selfRefb;
    public final Context context;

    public PlayerBase(Context context, AppUtilities miscPlayer) {
        this.context = context.getApplicationContext();
        this.utilities = miscPlayer;
        FeedWorkerHandler ref = new FeedWorkerHandler(1);
        // A weak reference, so the handler does not keep the player reachable.
        ref.owner = new WeakReference<>(this);
        selfRefb = ref;
    }
}

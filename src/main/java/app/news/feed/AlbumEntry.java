/*
 * Pairs an album source with an initially empty track list that PlaylistQueue refills.
 */
package app.news.feed;

import app.handlers.DelayedRunnable;

// 播放清單中的單一條目
public class AlbumEntry {
    public final DelayedRunnable source;
    public final ArticleList tracks = new ArticleList(1);

    public AlbumEntry(DelayedRunnable album) {
        source = album;
    }
}

/*
 * Records the selected album id, the track's category and article ids, and its index. active
 * starts false until updateAlbumTracks refreshes that album.
 */
package app.news.feed;

// 正在播放的單曲
public final  class TrackInfo {
    public final String key;
    public final String url;
    public final String title;
    public boolean active;
    public int position;

    public TrackInfo(String id, String albumId, int pos, String title) {
        active = false;
        key = id;
        this.url = albumId;
        this.title = title;
        position = pos;
    }
}

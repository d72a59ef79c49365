/*
 * Serves two roles depending on what payload holds. As a sync queue, payload is the
 * NewsSyncManager and elements are SyncTask items handed to OfflineFeedThread, with pending items
 * of the same key merged. As a playlist, elements are AlbumEntry items and payload is the
 * TrackInfo of the selected track; selectTrack replaces it and updateAlbumTracks marks it active.
 * enqueue, processQueue and updateAlbumTracks lock on the queue itself.
 */
package app.news.feed;

import com.galmebex.econdailyplus.OfflineFeedThread;

import java.util.ArrayList;

public final class PlaylistQueue extends ArrayList {
    public static final int INITIAL_STATE = 0;

    public Object payload;

    public PlaylistQueue(NewsSyncManager miscPlayer) {


        this.payload=miscPlayer;

        }

    /**
     * Processing starts here only when the queue was empty before this call. A pending task with
     * the same key just takes the new value, e.g. two enqueues of key k before it starts leave one
     * task holding the later value.
     */
    public static void enqueue(PlaylistQueue playlist, String key, String value, boolean sync) {
        synchronized (playlist) {
            boolean needProcess = playlist.size() == 0;
            SyncTask found = null;
            // 尋找尚未處理的項目
            for (Object o : playlist) {
                SyncTask item = (SyncTask) o;
                if (item.state == 0 && item.key.equals(key)) {
                    found = item;
                    break;
                }
            }
            if (found != null) {
                found.value = value;
            } else {
                playlist.add(new SyncTask(key, value, sync));
            }
            if (needProcess) {
                playlist.processQueue();
            }
        }
    }


    /**
     * Marks the first pending task (state 0) as started (state 1) and runs it on a new thread with
     * the sync manager. With nothing pending, it clears the whole list, finished tasks included.
     */
    public void processQueue() {
        synchronized (this) {
            SyncTask task = null;
            for (Object o : this) {
                SyncTask t = (SyncTask) o;
                if (t.state == 0) {
                    task = t;
                    break;
                }
            }
            if (task != null) {
                task.state = 1;
                OfflineFeedThread thread =
                        new OfflineFeedThread((NewsSyncManager)this.payload, task);
                thread.start();
            } else {
                clear();
            }
        }
    }

    // 傳回 null 表示到播放清單結尾
    public Article selectTrack(int albumIndex, int trackIndex, boolean byIndex) {
        // albumIndex must be in range, since only the track index is checked. Passing byIndex
        // false also records the choice as the new TrackInfo payload.
        AlbumEntry album = (AlbumEntry) get(albumIndex);
        if (trackIndex < album.tracks.size()) {
            Article track = (Article) album.tracks.get(trackIndex);
            if (!byIndex)
                payload = new TrackInfo(album.source.id, track.getCategoryId(), trackIndex, track.getArticleId());
            return track;
        }
        return null;
    }

    public int indexOfAlbum(String key) {
        for (int i = 0; i < size(); i++)
            if (((AlbumEntry) get(i)).source.id.equals(key))
                return i;
        return -1;
    }

    /**
     * Tracks are replaced inside the existing list object, and an unknown key is ignored. payload
     * must be a TrackInfo or null; if it belongs to this album, it is flagged active.
     */
    public void updateAlbumTracks(String key, ArticleList tracks) {
        synchronized (this) {
            int idx = indexOfAlbum(key);
            if (idx >= 0) {
                AlbumEntry ent = (AlbumEntry) get(idx);
                ent.tracks.clear();
                ent.tracks.addAll(tracks);
                TrackInfo t = (TrackInfo) payload;
                if (t != null && t.key.equals(key))
                    t.active = true;
            }
        }
    }

    /**
     * Leaves payload null until a track is selected.
     */
    public PlaylistQueue() {}
}

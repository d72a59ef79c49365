package app.news.feed;

/**
 * One downloaded category feed waiting in the sync queue (PlaylistQueue): its key and JSON, and
 * whether it is the last category of the run. state 0 waits, 1 is being stored, 2 is done.
 */
public final class SyncTask {
    public final String key;
    public String value;
    public final boolean sync;
    public int state;

    public SyncTask(String key, String value, boolean sync) {
        this.key = key;
        this.value = value;
        this.sync = sync;
    }
}

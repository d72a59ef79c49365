package app.handlers;

/**
 * The source of a playlist or sync album (AlbumEntry.source): the category or tag id it stands
 * for (id), and whether its stored feed is out of date (expired).
 */
public class DelayedRunnable {
    public final String id;
    public final boolean expired;

    public DelayedRunnable(String id, boolean expired) {
        this.id = id;
        this.expired = expired;
    }
}

/*
 * AlbumEntry subtype that only forwards its source to the parent.
 */
package app.news.feed;

import app.handlers.DelayedRunnable;

public final class CategoryEntry extends AlbumEntry {
    public CategoryEntry(DelayedRunnable source) {
        super(source);
    }
}

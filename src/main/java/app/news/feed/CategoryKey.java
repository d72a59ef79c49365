/*
 * DelayedRunnable subtype that passes its id and flag to the parent.
 */
package app.news.feed;

import app.handlers.DelayedRunnable;

public final class CategoryKey extends DelayedRunnable {
    public CategoryKey(String id, boolean expired) {
        super(id, expired);
    }

}

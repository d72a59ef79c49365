/*
 * Plain HashMap subtype that adds only a no-argument constructor.
 */
package app.news.feed;

import java.util.HashMap;

public final class ArticleMap extends HashMap {
	public ArticleMap() {
		super();
	}
}

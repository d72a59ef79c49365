/*
 * Holder for a tag id and name, filled by Article.parseTags.
 */
package app.news.feed;

public final class Tag {
    public String tagId;
    public String tagName;

    public Tag() {
        super();
    }
}

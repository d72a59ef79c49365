package analytics2;

/**
 * Screen view of an author's hottest articles, identified only by the author name.
 */
public final class AuthorHottest extends ScreenView {
    public final String authorName;

    public AuthorHottest(String authorName) {
        this.authorName = authorName;
    }
}

package analytics2;

/**
 * Screen view of an author's newest articles, identified only by the author name.
 */
public final class AuthorNewest extends ScreenView {
    public final String authorName;

    public AuthorNewest(String authorName) {
        this.authorName = authorName;
    }
}

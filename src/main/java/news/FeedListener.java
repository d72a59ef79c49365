package news;

/**
 * The chatbot page's host on the main screen (CCBOTFragment.listener): each message the page posts.
 */
public interface FeedListener {
    void handleWebMessage(String message);
}

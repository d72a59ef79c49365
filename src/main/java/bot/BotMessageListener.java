package bot;

/**
 * The chatbot page's host in CCBOTActivity (CCBOTFragment.callback): each message the page posts.
 */
public interface BotMessageListener {
    void onMessage(String message);
}

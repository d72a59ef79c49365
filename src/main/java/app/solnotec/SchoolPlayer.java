package app.solnotec;

/*
 * Actions the content page hands over to its host
 */
public interface SchoolPlayer {

    /**
     * Called after the buy click is tracked and the previous page is recorded.
     */
    void stop();

    /**
     * Called by click action 3 only.
     */
    void release();

}

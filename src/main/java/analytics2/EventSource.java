package analytics2;

/**
 * The app section an event comes from; value is the section's text in tracking paths and cat_1.
 */
public enum EventSource {
    app_other("app_other"), app_mine("app_myedn"), app_index("app_index"), app_news("app_news"),
    app_vip("app_vip"), app_tool("app_tool"), app_newspaper("app_newspaper"), app_bot("app_bot"),
    app_player("app_player"), app_push("app_push");

    public final String value;

    EventSource(String value) {
        this.value = value;
    }
}

package analytics2;

/**
 * The event_category sent with every event and screen view; value is the text sent.
 */
public enum EventCategory {
    home_event, member_event, story_event, story_event_paper, other_event, order_event, course_event,
    tag_event, search_event, drawer_event, vipbloomberg_event, profile_event, menu_event;

    public final String value = name();
}

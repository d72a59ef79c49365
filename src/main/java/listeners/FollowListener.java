package listeners;

/**
 * The follow-tag callback of a tag list: owner holds the page (a FragmentHolder) whose tag view
 * model follows the tag.
 */
public final class FollowListener {
    public final Object owner;

    public FollowListener(Object owner) {
        this.owner = owner;
    }
}

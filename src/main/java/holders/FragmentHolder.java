package holders;

/**
 * Holds the page that a background task reports to.
 */
public final class FragmentHolder {
    public final Object fragment;

    public FragmentHolder(Object fragment) {
        this.fragment = fragment;
    }
}

package analytics2;

/**
 * Abstract root of the screens that AppAnalytics.getScreenName names. It declares no members, so
 * each subclass defines its own state.
 */
public abstract class ScreenView {
}

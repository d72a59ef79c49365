/*
 * Shared ScreenView value exposed as INSTANCE; declares no fields.
 */
package analytics2;

public final class PageViewEvent extends ScreenView {
    public static final PageViewEvent INSTANCE = new PageViewEvent();
}

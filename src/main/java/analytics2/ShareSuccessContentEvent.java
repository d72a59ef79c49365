/*
 * ScreenView value reachable through INSTANCE; declares no fields of its own.
 */
package analytics2;

public final class ShareSuccessContentEvent extends ScreenView {
    public static final ShareSuccessContentEvent INSTANCE = new ShareSuccessContentEvent();
}

/*
 * Shared ScreenView value exposed as INSTANCE; the class declares no fields.
 */
package analytics2;

public final class ShareContentEvent extends ScreenView {
    public static final ShareContentEvent INSTANCE = new ShareContentEvent();
}

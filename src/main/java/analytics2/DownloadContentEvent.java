/*
 * Shared ScreenView value reachable through INSTANCE; holds no fields of its own.
 */
package analytics2;

public final class DownloadContentEvent extends ScreenView {
    public static final DownloadContentEvent INSTANCE = new DownloadContentEvent();
}

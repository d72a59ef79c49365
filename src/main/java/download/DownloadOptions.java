package download;

/** Marks a download of a redirect location (ResponseCallback kind 0). */
public final class DownloadOptions {
}

package viewholder;

import android.view.View;

/**
 * The views of one photo viewer page (photonews_content_adapter).
 */
public final class ImageViewHolder {
    public View offlineWarnLayout;
    public View reloadButton;
    public View photoView;
    public View progressBar;
    public View loadingLayout;
}

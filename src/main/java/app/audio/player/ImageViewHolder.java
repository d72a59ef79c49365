/*
 * Holds two GlideTargetWrapper references: primaryImage, read on the image listener's success
 * path, and fallbackImage, read on its error path.
 */
package app.audio.player;

import com.galmebex.econdailyplus.GlideTargetWrapper;

public final class ImageViewHolder {
    public GlideTargetWrapper primaryImage;
    public GlideTargetWrapper fallbackImage;
}

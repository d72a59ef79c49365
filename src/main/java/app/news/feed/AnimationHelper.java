package app.news.feed;

import android.content.Context;

/** Small view helpers of the feed screens. */
public final class AnimationHelper {

    /** dp to whole pixels for the context's display. */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

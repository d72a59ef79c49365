package app.news.feed;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zf_2;

/** Small view helpers of the feed screens. */
public final class AnimationHelper {

    /** dp to whole pixels for the context's display. */
    public static int dpToPx(int dp, Context context) {
        return Math.round(zf_2.i(dp, context));
    }

    /** The animation resource anim for context; the third argument (null at every caller) is unused. */
    public static Animation loadAnimation(Context context, int anim, Object unused) {
        return AnimationUtils.loadAnimation(context, anim);
    }
}

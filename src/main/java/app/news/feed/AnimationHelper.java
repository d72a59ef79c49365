package app.news.feed;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zf_2;

/** Small view helpers of the feed screens. */
public final class AnimationHelper {
    public static final Logger logger = new Logger();
    /** The tags' start and review dates (TagItem, the article's tag links). */
    public static final DateFormatHolder dateFormatHolder = new DateFormatHolder("yyyy-MM-dd");
    /** A tag's review date read back (NewsDao), and the sortable form newsTag's publishTime is compared in. */
    public static final DateFormatHolder parseFormat = new DateFormatHolder("yyyy-MM-dd");
    public static final DateFormatHolder printFormat = new DateFormatHolder("yyyy-MM-dd HH:mm:ss");

    public static final class DateFormatHolder {
        public final Object value;

        public DateFormatHolder(String pattern) {
            value = new SimpleDateFormat(pattern, Locale.US);
        }
    }

    /** date moved by days (negative: earlier). */
    public static Date addDays(int days, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /** dp to whole pixels for the context's display. */
    public static int dpToPx(int dp, Context context) {
        return Math.round(zf_2.i(dp, context));
    }

    /** The animation resource anim for context; a Runnable third argument runs when it ends. */
    public static Animation loadAnimation(Context context, int anim, Object onEnd) {
        Animation animation = AnimationUtils.loadAnimation(context, anim);
        if (onEnd instanceof Runnable) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation a) {}
                public void onAnimationRepeat(Animation a) {}
                public void onAnimationEnd(Animation a) {
                    ((Runnable) onEnd).run();
                }
            });
        }
        return animation;
    }

    public static Animation createAnimation(Context context, int anim, Runnable onEnd) {
        return loadAnimation(context, anim, onEnd);
    }
}

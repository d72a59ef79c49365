package app.news.feed;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.galmebex.econdailyplus.helper.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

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
        return Math.round(AppUtils.dpToPx(dp, context));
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

    /** The body of a GET of url as UTF-8 text; null when the request fails or answers other than 200. */
    public static String fetchText(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                if (connection.getResponseCode() != 200) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The category list (cates.json: an array of {code, fileName}) as a type 0 ArticleList of
     * KeyValue(code, feed url); null when it does not parse or holds none.
     */
    public static ArticleList parseCategories(String json) {
        try {
            JSONArray array = new JSONArray(json);
            ArticleList list = new ArticleList(0);
            for (int i = 0; i < array.length(); i++) {
                JSONObject category = array.getJSONObject(i);
                list.add(new KeyValue(category.getString("code"), category.getString("fileName")));
            }
            return list.isEmpty() ? null : list;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The article objects of a feed ({category: {item: [...]}}), the articles of each item's
     * subCategoryItem or the item itself; null when the text does not parse.
     */
    public static ArrayList parseJsonList(String json) {
        try {
            JSONArray items = new JSONObject(json).getJSONObject("category").getJSONArray("item");
            ArrayList articles = new ArrayList();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONArray group = item.optJSONArray("subCategoryItem");
                if (group == null) {
                    articles.add(item);
                } else {
                    for (int j = 0; j < group.length(); j++) {
                        articles.add(group.getJSONObject(j));
                    }
                }
            }
            return articles;
        } catch (Exception e) {
            return null;
        }
    }
}

package com.galmebex.econdailyplus.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmebex.econdailyplus.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's own helpers: network and screen checks, unit conversions,
 * JSON conversions between the article maps and their JSON form, article HTML fixes, dates and
 * prices.
 */
public final class AppUtils {

    // Dates come from the APIs in this form, for example "2024-05-01 08:30:00".
    private static final String API_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static OkHttpClient httpClient;

    private AppUtils() {
    }

    /**
     * True when the device has a connected network. A null context counts as offline.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!(systemService instanceof ConnectivityManager)) {
            return false;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * True when the native ad of the channel with this code is switched on by the ad settings.
     * Codes without a native slot of their own use the main native slot, as NativeAdViewHolder
     * does.
     */
    public static boolean isNativeAdOn(String channelCode) {
        if (channelCode == null) {
            return false;
        }
        switch (channelCode) {
            case "5641":
                return MainActivity.nativeBreaknewsShown;
            case "5587":
                return MainActivity.nativeHotShown;
            case "5588":
                return MainActivity.nativeWorldShown;
            case "5589":
                return MainActivity.nativeChinaShown;
            case "5590":
                return MainActivity.nativeStockShown;
            case "5591":
                return MainActivity.nativeIndustryShown;
            case "10160":
                return MainActivity.nativeBiotechShown;
            case "5592":
                return MainActivity.nativeFinanceShown;
            case "5593":
                return MainActivity.nativeHouseShown;
            case "5595":
                return MainActivity.nativeColumnShown;
            case "5596":
                return MainActivity.nativeLifeShown;
            case "5597":
                return MainActivity.nativeBizShown;
            case "10630":
                return MainActivity.native1Shown;
            default:
                return MainActivity.nativeShown;
        }
    }

    /**
     * Turns article JSON objects into the flat map form the lists and the content page read: the
     * fields of info, entity and country stand at the top with the article's own keys, each as its
     * text ("articleId" -> "55910"); arrays (tagList, photoList) stay JSON text. JSON null becomes
     * null.
     */
    public static List<Map<String, Object>> toArticleMaps(ArrayList<JSONObject> jsonList) {
        List<Map<String, Object>> mapList = new ArrayList<>();
        for (JSONObject jsonObject : jsonList) {
            if (jsonObject == null) {
                mapList.add(null);
                continue;
            }
            HashMap<String, Object> map = new HashMap<>();
            putFlat(jsonObject, map);
            mapList.add(map);
        }
        return mapList;
    }

    private static void putFlat(JSONObject jsonObject, Map<String, Object> map) {
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.opt(key);
            if (value instanceof JSONObject) {
                // The part stays under its own key too (entity, info...): a page rendered from the list entry reads them.
                HashMap<String, Object> part = new HashMap<>();
                putFlat((JSONObject) value, part);
                map.putAll(part);
                map.put(key, part);
            } else {
                map.put(key, value == null || value == JSONObject.NULL ? null : value.toString());
            }
        }
    }

    /**
     * The text of an article body without its HTML tags and entities, for looking up the stock
     * codes it names.
     */
    public static String stripHtml(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?s)<[^>]*>", " ")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&");
    }

    /**
     * Requests the stock page at url in the background and hands the answer to callback.
     */
    public static void requestStockPage(String url, Callback callback) {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        Request request = new Request.Builder().url(url).get().build();
        httpClient.newCall(request).enqueue(callback);
    }

    /**
     * True when first is later than second.
     */
    public static boolean isLater(Date first, Date second) {
        return first.after(second);
    }

    /**
     * Converts dp to pixels for the context's screen; 10 dp at density 2.0 gives 20.0.
     */
    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * A Play Billing price in micros as a decimal string; 150000000 gives "150".
     */
    public static String microsToPrice(long priceAmountMicros) {
        return BigDecimal.valueOf(priceAmountMicros).divide(BigDecimal.valueOf(1000000L)).toPlainString();
    }

    /**
     * The height of the app's screen area in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The status bar height in pixels, or 0 when the system does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    /**
     * A date string from the APIs ("yyyy-MM-dd HH:mm:ss") shown in the given pattern; a string in
     * another form is returned as it is.
     */
    public static String formatDate(String date, String pattern) {
        if (date == null) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat(API_DATE_FORMAT).parse(date);
            return new SimpleDateFormat(pattern).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * The navigation bar height in pixels, or 0 when the system does not define it.
     */
    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    private static int systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        return resourceId != 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The screen density, pixels per dp.
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * True on tablets: screens of the large size class (7 inches) and up.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The JSON form of an article map; nested maps and lists become objects and arrays.
     */
    public static JSONObject toJson(HashMap<String, Object> map) {
        return new JSONObject(map);
    }

    /**
     * Shows a subscriber-only (VIP) headline: a bold "VIP" mark before the headline text.
     */
    public static void showVipHeadline(String headline, TextView textView, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder("VIP");
        builder.setSpan(new ForegroundColorSpan(0xFFB8860B), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(' ');
        builder.append(headline);
        textView.setText(builder);
    }

    private static final Pattern IFRAME_SIZE = Pattern.compile(
            "<iframe([^>]*?)\\swidth=\"(\\d+)\"([^>]*?)\\sheight=\"(\\d+)\"");

    /**
     * Fits the embedded frames (videos) of the entity's summary or body to the screen: each
     * frame takes the full width and keeps its aspect ratio.
     */
    public static void fitFrames(Context context, String field, JSONObject article) throws JSONException {
        try {
            JSONObject entity = article.getJSONObject("entity");
            if (!entity.has(field)) {
                return;
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int screenWidth = Math.round(metrics.widthPixels / metrics.density);
            Matcher matcher = IFRAME_SIZE.matcher(entity.getString(field));
            StringBuffer html = new StringBuffer();
            while (matcher.find()) {
                int width = Integer.parseInt(matcher.group(2));
                int height = Integer.parseInt(matcher.group(4));
                int fittedHeight = width == 0 ? height : screenWidth * height / width;
                matcher.appendReplacement(html, Matcher.quoteReplacement("<iframe" + matcher.group(1)
                        + " width=\"100%\"" + matcher.group(3) + " height=\"" + fittedHeight + "\""));
            }
            matcher.appendTail(html);
            entity.put(field, html.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the body of an article that the reader may not see, so only its summary is shown.
     */
    public static void dropBody(JSONObject article) {
        try {
            article.getJSONObject("entity").put("body", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Article HTML for the page: protocol-relative sources get https, so they load in the
     * WebView whatever the page's own scheme.
     */
    public static String fixSources(String html) {
        return html.replace("src=\"//", "src=\"https://").replace("src='//", "src='https://");
    }

    /**
     * A round copy of the bitmap, cut to the circle inside its shorter side.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(centered(bitmap, size));
        paint.setShader(shader);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return output;
    }

    private static android.graphics.Matrix centered(Bitmap bitmap, int size) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        return matrix;
    }

    /**
     * Spaces the tabs of a tab layout: edgeMargin before the first and after the last tab, gap
     * pixels between neighbours.
     */
    public static void spaceTabs(TabLayout tabLayout, int edgeMargin, int gap) {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        int count = tabStrip.getChildCount();
        for (int index = 0; index < count; index++) {
            View tabView = tabStrip.getChildAt(index);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
            params.setMargins(index == 0 ? edgeMargin : 0, 0, index == count - 1 ? edgeMargin : gap, 0);
            tabView.setLayoutParams(params);
        }
        tabLayout.requestLayout();
    }

    /**
     * After a login: the analytics user properties follow the member now logged in (the account,
     * and whether a member session is held).
     */
    public static void updateUserProperties(Context context) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        String account = MemberSession.getUserId(context);
        analytics.setUserProperty("custom_user_id", account.isEmpty() ? null : account);
        analytics.setUserProperty("auth_type", MemberSession.getMemberId(context).isEmpty() ? "guest" : "member");
    }

    /** True when list ads show for this member type: for anyone but a paying member. */
    public static boolean showsAds(Object memberType) {
        return !isPayingMember(memberType);
    }

    /** True for a paying member (MainActivity.isMember), whose lists carry no ads. */
    public static boolean isPayingMember(Object memberType) {
        return Boolean.TRUE.equals(com.galmebex.econdailyplus.MainActivity.isMember);
    }

    /** Applies the ad settings to a channel's list slots: each slot is active when switched on. */
    public static void applyAdSettings(String channelType) {
        com.galmebex.econdailyplus.MainActivity.topAdActive = com.galmebex.econdailyplus.MainActivity.topAdEnabled;
        com.galmebex.econdailyplus.MainActivity.bannerAdActive = com.galmebex.econdailyplus.MainActivity.bannerAdEnabled;
        com.galmebex.econdailyplus.MainActivity.middleAdActive = com.galmebex.econdailyplus.MainActivity.middleAdEnabled;
        com.galmebex.econdailyplus.MainActivity.lowerAdActive = com.galmebex.econdailyplus.MainActivity.lowerAdEnabled;
        com.galmebex.econdailyplus.MainActivity.extraAdActive = com.galmebex.econdailyplus.MainActivity.extraAdEnabled;
        com.galmebex.econdailyplus.MainActivity.partnerAdActive = com.galmebex.econdailyplus.MainActivity.partnerAdEnabled;
        com.galmebex.econdailyplus.MainActivity.sponsorAdActive = com.galmebex.econdailyplus.MainActivity.sponsorAdEnabled;
        com.galmebex.econdailyplus.MainActivity.tasteAdActive = com.galmebex.econdailyplus.MainActivity.tasteAdEnabled;
        com.galmebex.econdailyplus.MainActivity.memberAdActive = com.galmebex.econdailyplus.MainActivity.memberAdEnabled;
    }
}

package badge;

import android.content.Context;

/**
 * The red dots of new articles in the followed tags, kept in the tag page's preferences
 * ("velneZoData"): the tracking tab's ("velneZoShowRedTab", which the "mine" button's dot reads)
 * and the floating menu's ("velneZoRedHintIsOpen", which the article pages' menu icon reads).
 */
public final class BadgeUtils {
    public static void setTrackBadge(Context context, boolean shown) {
        context.getSharedPreferences("velneZoData", Context.MODE_PRIVATE).edit().putBoolean("velneZoShowRedTab", shown).apply();
    }

    public static void setMenuBadge(Context context, boolean shown) {
        context.getSharedPreferences("velneZoData", Context.MODE_PRIVATE).edit().putBoolean("velneZoRedHintIsOpen", shown).apply();
    }
}

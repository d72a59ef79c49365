package tags;

import android.content.Context;

/** The count of new articles in the followed tags, kept in the tag page's preferences ("velneZoData"). */
public final class TagUpdateStore {
    public static int getUpdateCount(Context context) {
        return context.getSharedPreferences("velneZoData", Context.MODE_PRIVATE).getInt("velneZoUpdateCount", 0);
    }
}

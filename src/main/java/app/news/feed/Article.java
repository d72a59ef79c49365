/*
 * Stores one article as a key-value map with string getters for its id, category id and publish
 * time, and keeps a list of Tag objects filled from a JSON array by parseTags.
 */
package app.news.feed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Article extends HashMap {
    public final ArrayList tags = new ArrayList();

    public Article() {
        super();
    }

    /**
     * These getters call toString on the stored value, so a missing key throws
     * NullPointerException, unlike getUpperCategoryName, which returns an empty string.
     */
    public final String getArticleId() {
        return get("articleId").toString();
    }

    public final String getCategoryId() {
        return get("categoryId").toString();
    }

    public final String getPublishTime() {
        return get("publishTime").toString();
    }

    public final String getUpperCategoryName() {
        String empty = "";
        if (!this.containsKey("upperCategoryName")) {
            return empty;
        } else {
            Object value = this.get("upperCategoryName");
            if (value == null) {
                return empty;
            } else {
                return value.toString();
            }
        }
    }

    /**
     * Appends to tags without clearing it, so a second call adds duplicates, and a missing tagId
     * or tagName stops the loop with earlier tags kept.
     */
    public final void parseTags(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonobject = jsonArray.getJSONObject(i);
            Tag tag = new Tag();
            tag.tagId = jsonobject.getString("tagId");
            tag.tagName = jsonobject.getString("tagName");
            this.tags.add(tag);
        }
    }
}

/*
 * Builds lists of Article records from two sources, a parsed JSON feed and a list of maps, and
 * searches them by ids. Both builders copy fields into an Article under fixed keys. They derive an
 * SN key from the article and category ids, parse tags when present, and return null instead of an
 * empty list. The same list class also holds KeyValue pairs when its type is 0, which changes only
 * how toString renders it.
 */
package app.news.feed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public final class ArticleList extends ArrayList {
    /**
     * Selects the toString rendering: 0 for KeyValue entries, any other value for Articles. Both
     * builders here use 1.
     */
    public final int type;

    public ArticleList(int a1) {
        type = a1;
    }

    /**
     * Each element must be a JSONObject with info, entity and country objects. An entry missing
     * any required field is printed and skipped rather than failing the whole list. categoryCode
     * is stored on every article as belongCategoryCode.
     */
    public static ArticleList fromJsonArray(ArrayList jsonList, String categoryCode) {
        ArticleList result = new ArticleList(1);

        for (Object obj : jsonList) {
            JSONObject json = (JSONObject) obj;
            Article article = new Article();

            try {
                JSONObject info = json.getJSONObject("info");
                article.put("articleId", info.getString("articleId"));
                article.put("categoryId", info.getString("categoryId"));
                article.put("categoryName", info.getString("categoryName"));

                // contentImage is the only optional info field; every other info read throws when
                // the field is absent.
                if (info.has("contentImage")) {
                    article.put("contentImage", info.getString("contentImage"));
                }

                // A failure in this inner block skips the entry through continue, so that article
                // is never added.
                try {
                    article.put("belongCategoryCode", categoryCode);
                    article.put("publishTime", info.getString("publishTime"));
                    article.put("offlineTime", info.getString("offlineTime"));
                    article.put("postDate", info.getString("postDate"));
                    article.put("reporter", info.getString("reporter"));
                    article.put("docType", info.getString("docType"));
                    article.put("memberOnly", info.getString("memberOnly"));
                    article.put("upperCategoryName", info.getString("upperCategoryName"));
                    JSONObject entity = json.getJSONObject("entity");
                    article.put("headline", entity.getString("headline"));
                    JSONObject country = json.getJSONObject("country");
                    // Missing country or place names default to an empty string, but the country
                    // object itself is required.
                    article.put("countryName", country.optString("countryName", ""));
                    article.put("placeName", country.optString("placeName", ""));

                    String articleId = article.getArticleId();
                    String catId = article.getCategoryId();
                    Logger config = AnimationHelper.logger;
                    // SN joins the two ids with a dash, e.g. article 123 in category 45 gives
                    // 123-45.
                    String sn = articleId + "-" + catId;
                    article.put("SN", sn);

                    // Tags are both parsed into the article and kept as their raw JSON text.
                    if (json.has("tagList")) {
                        JSONArray tagArray = json.getJSONArray("tagList");
                        article.parseTags(tagArray);
                        article.put("tagList", tagArray.toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    e.toString();
                    Logger config = AnimationHelper.logger;
                    continue;
                }
                result.add(article);
            } catch (JSONException e) {
                e.printStackTrace();
                e.toString();
                Logger config = AnimationHelper.logger;
            }
        }

        // Callers get null, not an empty list, when no entry was kept.
        return result.size() > 0 ? result : null;
    }

    /**
     * Each element must be a Map, and the required keys need non-null values because toString is
     * called on them. docType, memberOnly and upperCategoryName fall back to "0", "0" and an empty
     * string.
     */
    public static ArticleList fromMapList(List mapList) {
        ArticleList result = new ArticleList(1);

        for (Object obj : mapList) {
            Map map = (Map) obj;
            Article article = new Article();

            try {
                article.put("articleId", map.get("articleId").toString());
                article.put("categoryId", map.get("categoryId").toString());
                article.put("categoryName", map.get("categoryName").toString());

                if (map.containsKey("contentImage")) {
                    article.put("contentImage", map.get("contentImage").toString());
                }

                article.put("belongCategoryCode", map.get("belongCategoryCode").toString());
                article.put("publishTime", map.get("publishTime").toString());
                article.put("offlineTime", map.get("offlineTime").toString());
                article.put("headline", map.get("headline").toString());
                article.put("countryName", map.get("countryName").toString());
                article.put("placeName", map.get("placeName").toString());

                String articleId = article.getArticleId();
                String catId = article.getCategoryId();
                Logger config = AnimationHelper.logger;
                String sn = articleId + "-" + catId;
                article.put("SN", sn);

                article.put("postDate", map.get("postDate").toString());
                article.put("reporter", map.get("reporter").toString());

                if (map.containsKey("docType") && map.get("docType") != null) {
                    article.put("docType", map.get("docType").toString());
                } else {
                    article.put("docType", "0");
                }

                if (map.containsKey("memberOnly") && map.get("memberOnly") != null) {
                    article.put("memberOnly", map.get("memberOnly").toString());
                } else {
                    article.put("memberOnly", "0");
                }

                if (map.containsKey("upperCategoryName") && map.get("upperCategoryName") != null) {
                    article.put("upperCategoryName", map.get("upperCategoryName").toString());
                } else {
                    article.put("upperCategoryName", "");
                }

                // The tag value is reparsed from its string form, so it must be JSON array text; a
                // JSONException drops the whole entry.
                Object tagList = map.get("tagList");
                if (tagList != null) {
                    JSONArray tagArray = new JSONArray(tagList.toString());
                    article.parseTags(tagArray);
                }

                // Missing tags are stored as an empty string, unlike fromJsonArray, which leaves
                // the key unset.
                if (map.containsKey("tagList") && map.get("tagList") != null) {
                    article.put("tagList", map.get("tagList").toString());
                } else {
                    article.put("tagList", "");
                }

                result.add(article);
            } catch (JSONException e) {
                e.printStackTrace();
                e.toString();
                Logger config = AnimationHelper.logger;
            }
        }

        return result.size() > 0 ? result : null;
    }

    /**
     * Returns the first position where both the category id and the article id match, or -1. Every
     * element must be an Article.
     */
    public int indexOfArticle(String categoryId, String articleId) {
        for (int i = 0; i < size(); i++) {
            Article article = (Article) get(i);
            if (article.getCategoryId().equals(categoryId) && article.getArticleId().equals(articleId)) {
                return i;
            }
        }
        return -1; // 未找到
    }

    /**
     * Matches on article id alone, so an article listed under two categories returns the earlier
     * position.
     */
    public int indexOfId(String articleId) {
        for (int i = 0; i < size(); i++) {
            Article article = (Article) get(i);
            if (article.getArticleId().equals(articleId)) {
                return i;
            }
        }
        return -1; // 未找到
    }


    @Override
    public String toString() {
        switch (type) {
            case 0:
                // KeyValue list to comma separated string
                String result = "";
                // Values are ignored and empty keys are skipped, e.g. keys a, empty and b give
                // a,b.
                for (Object o : this) {
                    KeyValue entry = (KeyValue) o;
                    String key = entry.key;
                    if (!key.isEmpty()) {
                        result = result.isEmpty() ? key : result + "," + key;
                    }
                }
                return result;
            default:
                // Article list toString
                return super.toString();
        }
    }
}

/*
 * Builds one path string per article in the layout root/upper category/category/articleId -
 * headline - reporter. The input can come from a JSON object, a map, a search result item, a list
 * item or a favourite response. In the JSON and map builders an integer type picks the root: 0
 * picks home, live or category index from indexName; 1 search results; 2 a tracked category; 3
 * recommendations; 4 favourites; 5 push; 6 flash news. Unknown types give an empty string.
 */
package analytics2;

import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;
import com.galmebex.econdailyplus.favorite.retrofit.ArticleFavoriteNewResponse;
import com.galmebex.econdailyplus.result.SearchDataResult;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ArticlePathBuilder {

    /**
     * Reads from the "info" and "entity" objects. A missing object makes getJSONObject throw
     * JSONException, which the catch turns into an empty string, while a missing key inside them
     * reads as "" through optString. Every type except 0 puts pathPrefix in front of the path.
     */
    public static String buildJsonPath(int type, JSONObject article, String indexName, String searchCategoryName, String pathPrefix) {
        // Stays equal to indexName unless info carries its own upperCategoryName.
        String upperCategoryName = indexName;
        try {
            String categoryName = article.getJSONObject("info").optString("categoryName");
            String headline = article.getJSONObject("entity").optString("headline");
            String reporter = article.getJSONObject("info").optString("reporter");
            String articleId = article.getJSONObject("info").optString("articleId");
            if (article.getJSONObject("info").has("upperCategoryName")) {
                upperCategoryName = article.getJSONObject("info").optString("upperCategoryName");
            }
            // Falls back to categoryName. Only type 1 uses it.
            String subCategoryName = article.getJSONObject("info").has("subCategoryName")
                    ? article.getJSONObject("info").optString("subCategoryName") : categoryName;
            // "首頁" and "即時" keep their own root, and any other indexName falls to the category
            // index root. Example: indexName "X", upper "A", category "B" and id 7 give
            // "/類別索引/A/B/7 - headline - reporter".
            if (type == 0) {
                return (indexName.equals("首頁") ? "/首頁"
                        : indexName.equals("即時") ? "/即時" : "/類別索引") + "/" + upperCategoryName + "/"
                        + categoryName + "/" + articleId + " - " + headline + " - " + reporter;
            }
            // With an empty searchCategoryName this branch returns nothing and skips the else
            // block, so control reaches the final return of "".
            if (type == 2) {
                if (!searchCategoryName.equals("")) {
                    return pathPrefix + "/追蹤/" + searchCategoryName + "/" + upperCategoryName + "/" + categoryName + "/"
                            + articleId + " - " + headline + " - " + reporter;
                }
            } else {
                if (type == 3) {
                    return pathPrefix + "/你可能喜歡/" + upperCategoryName + "/" + categoryName + "/" + articleId + " - "
                            + headline + " - " + reporter;
                }
                if (type == 4) {
                    return pathPrefix + "/新聞收藏/" + upperCategoryName + "/" + categoryName + "/" + articleId + " - "
                            + headline + " - " + reporter;
                }
                // Uses upperCategoryName unless it is empty, then categoryName. Example: when info
                // lacks upperCategoryName and indexName is "", the path reads
                // prefix/搜尋結果/category/subCategory/id - headline - reporter.
                if (type == 1) {
                    return pathPrefix + "/搜尋結果/" + (!upperCategoryName.equals("") ? upperCategoryName : categoryName)
                            + "/" + subCategoryName + "/" + articleId + " - " + headline + " - " + reporter;
                }
                if (type == 5) {
                    return pathPrefix + "/push/" + upperCategoryName + "/" + categoryName + "/" + articleId + " - "
                            + headline + " - " + reporter;
                }
                if (type == 6) {
                    return pathPrefix + "/快訊/" + upperCategoryName + "/" + categoryName + "/" + articleId + " - "
                            + headline + " - " + reporter;
                }
            }
            return "";
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the same layout as buildJsonPath from a map, with no prefix argument, and a null map
     * gives "". Values are cast to String, so a non-string value throws ClassCastException.
     * articleId goes through String.valueOf, so a numeric id is accepted and a missing one prints
     * as null.
     */
    public static String buildMapPath(int type, Map<?, ?> map, String indexName, String searchCategoryName) {
        String upperCategoryName;
        if (map == null) {
            return "";
        }
        String categoryName = (String) map.get("categoryName");
        String headline = (String) map.get("headline");
        String reporter = (String) map.get("reporter");
        String articleId = String.valueOf(map.get("articleId"));
        // The test is containsKey, so a key that is present with a null value yields a null upper
        // category rather than indexName.
        if (map.containsKey("upperCategoryName")) {
            upperCategoryName = (String) map.get("upperCategoryName");
        } else {
            upperCategoryName = indexName;
        }
        String subCategoryName = map.containsKey("subCategoryName") ? (String) map.get("subCategoryName") : categoryName;
        if (type == 0) {
            String prefix;
            if (indexName.equals("首頁")) {
                prefix = "/首頁";
            } else {
                prefix = indexName.equals("即時") ? "/即時" : "/類別索引";
            }
            StringBuilder sb = new StringBuilder();
            sb.append(prefix);
            sb.append("/");
            sb.append(upperCategoryName);
            sb.append("/");
            sb.append(categoryName);
            sb.append("/");
            sb.append(articleId);
            sb.append(" - ");
            sb.append(headline);
            sb.append(" - ");
            sb.append(reporter);
            return sb.toString();
        }
        if (type == 2) {
            if (searchCategoryName.equals("")) {
                return "";
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("/追蹤/");
            sb2.append(searchCategoryName);
            sb2.append("/");
            sb2.append(upperCategoryName);
            sb2.append("/");
            sb2.append(categoryName);
            sb2.append("/");
            sb2.append(articleId);
            sb2.append(" - ");
            sb2.append(headline);
            sb2.append(" - ");
            sb2.append(reporter);
            return sb2.toString();
        }
        if (type == 3) {
            return "/你可能喜歡/" + upperCategoryName + "/" + categoryName + "/" + articleId + " - " + headline + " - " + reporter;
        }
        if (type == 4) {
            return "/新聞收藏/" + upperCategoryName + "/" + categoryName + "/" + articleId + " - " + headline + " - " + reporter;
        }
        // Example: indexName "I", category "C", sub "S" and id 9 give "/搜尋結果/I/C/9 - h - r", while
        // indexName "" gives "/搜尋結果/C/S/9 - h - r". This differs from the JSON builder, which
        // never places indexName there directly.
        if (type == 1) {
            // Without an index name the path uses the category and sub-category instead.
            if (indexName.equals("")) {
                indexName = categoryName;
            } else {
                subCategoryName = categoryName;
            }
            return "/搜尋結果/" + indexName + "/" + subCategoryName + "/" + articleId + " - " + headline + " - " + reporter;
        }
        if (type == 5) {
            return "/push/" + upperCategoryName + "/" + categoryName + "/" + articleId + " - " + headline + " - " + reporter;
        }
        if (type == 6) {
            return "/快訊/" + upperCategoryName + "/" + categoryName + "/" + articleId + " - " + headline + " - " + reporter;
        }
        return "";
    }

    /**
     * Only types 5, 6 and 4 name a root segment. Any other type leaves sourceName empty, so the
     * path starts with "//". A null searchEntity gives "".
     */
    public static String buildSearchPath(int type, SearchDataResult.CategoryBean.ItemBean searchEntity, String lastArticleIndexName) {
        String sourceName = "";
        if (searchEntity == null) {
            return "";
        }
        String articleId = String.valueOf(searchEntity.getInfo().getArticleId());
        String categoryName = searchEntity.getInfo().getCategoryName();
        String subCategoryName = searchEntity.getInfo().getSubCategoryName();
        String headline = searchEntity.getEntity().getHeadline();
        String reporter = searchEntity.getInfo().getReporter();
        if (type == 5) {
            sourceName = "push";
        } else if (type == 6) {
            sourceName = "快訊";
        } else if (type == 4) {
            sourceName = "新聞收藏";
        }
        // A sub-category that is null, empty or the literal text "null" counts as absent, and the
        // path then uses lastArticleIndexName followed by categoryName. Example with type 5 and
        // sub "S": "/push/C/S/id - h - r".
        if (subCategoryName == null || subCategoryName.equals("") || subCategoryName.equals("null")) {
            StringBuilder sb = new StringBuilder();
            sb.append("/");
            sb.append(sourceName);
            sb.append("/");
            sb.append(lastArticleIndexName);
            sb.append("/");
            sb.append(categoryName);
            sb.append("/");
            sb.append(articleId);
            sb.append(" - ");
            sb.append(headline);
            sb.append(" - ");
            sb.append(reporter);
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("/");
        sb2.append(sourceName);
        sb2.append("/");
        sb2.append(categoryName);
        sb2.append("/");
        sb2.append(subCategoryName);
        sb2.append("/");
        sb2.append(articleId);
        sb2.append(" - ");
        sb2.append(headline);
        sb2.append(" - ");
        sb2.append(reporter);
        return sb2.toString();
    }

    /**
     * A null item also fails the instanceof test, so it yields "" like any other non-NewsItem.
     */
    public static String buildItemPath(SubChannelItem item, String categoryIndex) {
        if (!(item instanceof NewsItem)) {
            return "";
        }
        NewsItem newsItem = (NewsItem) item;
        String categoryName = newsItem.getInfo().getCategoryName();
        String headline = newsItem.getEntity().getHeadline();
        String reporter = newsItem.getInfo().getReporter();
        String articleId = String.valueOf(newsItem.getInfo().getArticleId());
        // Must run before categoryIndex is reassigned below, because an absent upper category
        // falls back to the caller's original index name and not to the root segment.
        String upperCategoryName = (newsItem.getInfo().getUpperCategoryName() == null || newsItem.getInfo().getUpperCategoryName().equals("")) ? categoryIndex : newsItem.getInfo().getUpperCategoryName();
        // Uses the same three-way root choice as type 0 in the other builders.
        if (categoryIndex.equals("首頁")) {
            categoryIndex = "/首頁";
        } else {
            categoryIndex = categoryIndex.equals("即時") ? "/即時" : "/類別索引";
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(categoryIndex);
        sb2.append("/");
        sb2.append(upperCategoryName);
        sb2.append("/");
        sb2.append(categoryName);
        sb2.append("/");
        sb2.append(articleId);
        sb2.append(" - ");
        sb2.append(headline);
        sb2.append(" - ");
        sb2.append(reporter);
        return sb2.toString();
    }

    /**
     * Always uses the favourites root and has no null checks. A null article or info throws
     * NullPointerException, and a null upper category prints as null.
     */
    public static String buildFavoritePath(ArticleFavoriteNewResponse article) {
        String articleId = String.valueOf(article.getInfo().getArticleId());
        String categoryName = article.getInfo().getCategoryName();
        String headline = article.getEntity().getHeadline();
        String reporter = article.getInfo().getReporter();
        StringBuilder sb = new StringBuilder();
        sb.append("/新聞收藏/");
        sb.append(article.getInfo().getUpperCategoryName());
        sb.append("/");
        sb.append(categoryName);
        sb.append("/");
        sb.append(articleId);
        sb.append(" - ");
        sb.append(headline);
        sb.append(" - ");
        sb.append(reporter);
        return sb.toString();
    }
}

package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

/**
 * The tracked tags of news.example (/api/v1/collect/keyword/app/), per member of the Cookie's um2
 * session: tag-list answers the member's tags; tags follows one ({tagId, action: 1}: status 200,
 * 4003 when already tracked, 4006 at the limit of MAX tags) or stops following several
 * ({tagId: [..], action: 0}). Tag names come from the hot keywords the server holds.
 */
final class TagRoutes {
    static final int MAX = 10;
    /** The tracked tag ids and names by cas_id, in the order they were followed. */
    static final Map<String, Map<Integer, String>> tracked = new HashMap<>();

    static void register() {
        StubServer.route("news.example", "/api/v1/collect/keyword/app/tag-list", MemberRoutes.wrap(r -> answer(r, 200)));
        StubServer.route("news.example", "/api/v1/collect/keyword/app/tags", MemberRoutes.wrap(TagRoutes::tags));
    }

    static Response tags(Request r) throws Exception {
        java.util.regex.Matcher articles = java.util.regex.Pattern.compile("/api/v1/collect/keyword/app/tags/(\\d+)/articles/?").matcher(r.path);
        if (articles.matches()) return articles(name(Integer.parseInt(articles.group(1))));
        if (!r.path.matches("/api/v1/collect/keyword/app/tags/?")) return null;
        String casId = NotificationRoutes.member(r);
        if (casId == null) return Response.json("{\"status\":401}");
        Map<Integer, String> tags = tracked.computeIfAbsent(casId, k -> new LinkedHashMap<>());
        JSONObject body = new JSONObject(r.body);
        if (body.getInt("action") == 0) {
            JSONArray ids = body.getJSONArray("tagId");
            for (int i = 0; i < ids.length(); i++) tags.remove(ids.getInt(i));
            return answer(r, 200);
        }
        int id = body.getInt("tagId");
        if (tags.containsKey(id)) return answer(r, 4003);
        if (tags.size() >= MAX) return answer(r, 4006);
        tags.put(id, name(id));
        return answer(r, 200);
    }

    /** A tag's news: the articles news-portal.example holds that carry the tag, as one subcategory. */
    static Response articles(String tagName) throws Exception {
        JSONArray all = new JSONArray(StubServer.read("news-portal.example", "service/articles.json")), hits = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONArray tags = all.getJSONObject(i).optJSONArray("tagList");
            for (int j = 0; tags != null && j < tags.length(); j++) {
                if (tagName.equals(tags.getJSONObject(j).optString("tagName"))) { hits.put(all.getJSONObject(i)); break; }
            }
        }
        JSONObject item = new JSONObject().put("subCategoryItem", hits);
        return Response.json(new JSONObject().put("category", new JSONObject().put("item", new JSONArray().put(item))).toString());
    }

    static String name(int id) throws Exception {
        JSONArray hot = new JSONObject(StubServer.read("api.example", "api/v1/datafeed/keyword/hot")).getJSONArray("item");
        for (int i = 0; i < hot.length(); i++) {
            if (hot.getJSONObject(i).getInt("tagId") == id) return hot.getJSONObject(i).getString("tagName");
        }
        return String.valueOf(id);
    }

    static Response answer(Request r, int status) throws Exception {
        String casId = NotificationRoutes.member(r);
        if (casId == null) return Response.json("{\"status\":401}");
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, String> e : tracked.getOrDefault(casId, new LinkedHashMap<>()).entrySet()) {
            list.put(new JSONObject().put("tagId", e.getKey()).put("tagName", e.getValue()).put("count", 0));
        }
        return Response.json(new JSONObject().put("status", status).put("maxCount", MAX)
                .put("trackedCount", list.length()).put("tagList", list).toString());
    }
}

/*
 * Answers article feed, read-quota, favorites and share-link requests from article JSON data files
 * and from per-member state kept in static maps. Each handler is registered through
 * MemberRoutes.wrap and finds its member from the um2 cookie's entry in MemberRoutes.sessions. The
 * feed handler returns the whole article or, when access is refused, the same article with the
 * entity body replaced by its summary; a subscriber article opens for a VIP or subscribed member,
 * for an article already unlocked, or by using one of three weekly unlocks, whose set is replaced
 * when the ISO week number changes. The quota handler reads that same set without adding an
 * unlock. Favorites keep up to 100 entries per member, newest first and paged on request, while
 * share links are pruned to the current month and capped at five. The handlers are static
 * synchronized methods, so they touch the per-member maps under the class lock.
 */
package stubserver;

import java.io.IOException;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

/**
 * The article part's servers: the article feeds of money.galmebex.com (the plain feed from its data
 * files; the restrict feed in full for a logged-in member, the subscriber feed in full for a VIP
 * member, a subscriber (VipRoutes) or an article unlocked from the member's weekly free quota, else the summary only), the
 * quota check, the favorites (collect/article list, add, del, count) and the VIP share links and
 * list of news.example, kept per member (the um2 cookie of MemberRoutes' sessions).
 */
final class ArticleRoutes {
    private static final String FEED = "/api/v2/datafeed/ednplus/article/";
    /** Free subscriber articles a member may unlock each week. */
    private static final int WEEKLY_FREE = 3;
    /** VIP share links a VIP member may make each month. */
    private static final int MONTHLY_SHARES = 5;
    /** Free reads a new share link gives its readers. */
    private static final int READS_PER_SHARE = 10;
    /** Favorites a member may keep. */
    private static final int FAVORITE_LIMIT = 100;

    /** By cas_id: the subscriber articles ("cat/aid") unlocked in the week of unlockWeek. */
    private static final Map<String, Set<String>> unlocked = new HashMap<>();
    private static final Map<String, Integer> unlockWeek = new HashMap<>();
    /** By cas_id: the favorite articles, newest first, as {cateId, artId}. */
    private static final Map<String, List<JSONObject>> favorites = new HashMap<>();
    /** By cas_id: the share links made, newest first. */
    private static final Map<String, List<JSONObject>> shares = new HashMap<>();

    static void register() {
        StubServer.route("money.galmebex.com", FEED, MemberRoutes.wrap(ArticleRoutes::feed));
        StubServer.route("api.example", "/api/v1/member/checkArticleQuota/", MemberRoutes.wrap(ArticleRoutes::quota));
        StubServer.route("api.example", "/api/v1/collect/article/", MemberRoutes.wrap(ArticleRoutes::collect));
        StubServer.route("news.example", "/api/v1/vip/", MemberRoutes.wrap(ArticleRoutes::vipShare));
    }

    /** The member (cas_id) of the request's um2 cookie, or null. */
    static String member(Request r) {
        String cookies = r.headers.getOrDefault("cookie", "");
        for (String cookie : cookies.split("[;,]")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("um2")) {
                synchronized (MemberRoutes.sessions) {
                    return MemberRoutes.sessions.get(pair[1]);
                }
            }
        }
        return null;
    }

    static boolean isVip(String casId) {
        JSONObject account = casId == null ? null : MemberRoutes.accounts.get(casId);
        return account != null && "Y".equals(account.optString("activeService"));
    }

    /** Whether the purchase server gave the member a subscription right (VipRoutes), as a paid subscription does. */
    static boolean subscribed(String casId) {
        for (String key : VipRoutes.grants().keySet()) if (key.startsWith(casId + " subs ")) return true;
        return false;
    }

    /** The article's data file, "cat/aid", or null. */
    static JSONObject article(String key) throws Exception {
        String text = StubServer.read("money.galmebex.com", FEED.substring(1) + key + ".json");
        return text == null ? null : new JSONObject(text);
    }

    /** The member's unlocked articles of this week. */
    private static Set<String> unlockedThisWeek(String casId) {
        int week = LocalDate.now().get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
        if (!Integer.valueOf(week).equals(unlockWeek.get(casId))) {
            unlockWeek.put(casId, week);
            unlocked.put(casId, new HashSet<>());
        }
        return unlocked.get(casId);
    }

    private static synchronized Response feed(Request r) throws Exception {
        String rest = r.path.substring(FEED.length());
        String kind = rest.startsWith("restrict/") ? "restrict" : rest.startsWith("subscriber/") ? "subscriber" : "";
        String key = rest.substring(kind.isEmpty() ? 0 : kind.length() + 1).replaceFirst("\\.json$", "");
        JSONObject article = article(key);
        if (article == null) return null;
        String casId = member(r);
        boolean full;
        if (kind.equals("restrict")) {
            full = casId != null;
        } else if (kind.equals("subscriber")) {
            full = false;
            if (casId != null) {
                Set<String> reads = unlockedThisWeek(casId);
                if (isVip(casId) || subscribed(casId) || reads.contains(key)) {
                    full = true;
                } else if (reads.size() < WEEKLY_FREE) {
                    reads.add(key);
                    full = true;
                }
            }
        } else {
            full = true;
        }
        if (!full) {
            JSONObject entity = article.getJSONObject("entity");
            entity.put("body", entity.optString("summary"));
        }
        return Response.json(article.toString());
    }

    /** now: 0 when the member may read the article in full, else the free articles left this week. */
    private static synchronized Response quota(Request r) throws Exception {
        String casId = member(r);
        if (casId == null) return Response.json(new JSONObject().put("status", "fail").put("now", 0).toString());
        String aid = r.path.substring(r.path.lastIndexOf('/') + 1);
        Set<String> reads = unlockedThisWeek(casId);
        boolean open = isVip(casId) || subscribed(casId);
        for (String key : reads) {
            if (key.endsWith("/" + aid)) open = true;
        }
        int left = WEEKLY_FREE - reads.size();
        return Response.json(new JSONObject().put("status", "ok").put("now", open ? 0 : left).toString());
    }

    private static synchronized Response collect(Request r) throws Exception {
        String casId = member(r);
        String op = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (casId == null) return Response.json(new JSONObject().put("status", 1002).put("desc", "not login").toString());
        List<JSONObject> list = favorites.computeIfAbsent(casId, k -> new ArrayList<>());
        switch (op) {
            case "count":
                return Response.json(new JSONObject().put("status", 1001).put("count", list.size()).toString());
            case "list": {
                int count = Integer.parseInt(r.params.getOrDefault("count", "20"));
                int page = Integer.parseInt(r.params.getOrDefault("page", "1"));
                JSONArray items = new JSONArray();
                for (int i = (page - 1) * count; i < list.size() && i < page * count; i++) {
                    JSONObject entry = list.get(i);
                    JSONObject article = article(entry.get("cateId") + "/" + entry.get("artId"));
                    if (article == null) continue;
                    JSONObject item = new JSONObject()
                            .put("info", article.getJSONObject("info"))
                            .put("entity", article.getJSONObject("entity"))
                            .put("country", article.optJSONObject("country"))
                            .put("photoList", article.optJSONArray("photoList"))
                            .put("tagList", article.optJSONArray("tagList"))
                            .put("score", 0);
                    items.put(item);
                }
                return Response.json(items.toString());
            }
            case "add":
            case "del": {
                JSONArray articles = new JSONArray(r.params.getOrDefault("articles", "[]"));
                for (int i = 0; i < articles.length(); i++) {
                    JSONObject a = articles.getJSONObject(i);
                    String key = a.opt("cateId") + "/" + a.opt("artId");
                    list.removeIf(e -> key.equals(e.opt("cateId") + "/" + e.opt("artId")));
                    if (op.equals("add")) {
                        if (list.size() >= FAVORITE_LIMIT) {
                            return Response.json(new JSONObject().put("status", 1003).put("desc", "limit").toString());
                        }
                        list.add(0, new JSONObject().put("cateId", a.opt("cateId")).put("artId", a.opt("artId")));
                    }
                }
                return Response.json(new JSONObject().put("status", 1001).put("desc", "ok").toString());
            }
            default:
                return null;
        }
    }

    private static synchronized Response vipShare(Request r) throws Exception {
        String casId = member(r);
        String path = r.path.replaceAll("/+$", ""); // the app's Retrofit base URL ends in a slash
        String op = path.substring(path.lastIndexOf('/') + 1);
        if (!op.equals("share_link") && !op.equals("share_list")) return null;
        if (casId == null || !(isVip(casId) || subscribed(casId))) return Response.json(new JSONObject().put("status", 405).toString());
        List<JSONObject> list = shares.computeIfAbsent(casId, k -> new ArrayList<>());
        String month = LocalDate.now().toString().substring(0, 7);
        list.removeIf(s -> !s.optString("sharePublishTime").startsWith(month));
        if (op.equals("share_link")) {
            String aid = multipartField(r.body, "art_id");
            JSONObject found = null;
            for (JSONObject s : list) if (s.optString("articleId").equals(aid)) found = s;
            if (found == null) {
                if (list.size() >= MONTHLY_SHARES) return Response.json(new JSONObject().put("status", 405).toString());
                found = new JSONObject().put("articleId", aid).put("sharePublishTime", LocalDate.now() + " 00:00")
                        .put("shareUrl", "https://money.galmebex.com/share/" + casId + "/" + aid).put("shareCount", READS_PER_SHARE);
                list.add(0, found);
            }
        }
        JSONArray items = new JSONArray();
        for (JSONObject s : list) {
            JSONObject article = findArticle(s.optString("articleId"));
            JSONObject info = article == null ? new JSONObject().put("articleId", s.optString("articleId")) : article.getJSONObject("info");
            info.put("shareCount", s.optInt("shareCount")).put("sharePublishTime", s.optString("sharePublishTime")).put("shareUrl", s.optString("shareUrl"));
            items.put(new JSONObject().put("info", info)
                    .put("entity", article == null ? new JSONObject() : article.getJSONObject("entity"))
                    .put("photoList", article == null ? new JSONArray() : article.optJSONArray("photoList"))
                    .put("tagList", article == null ? new JSONArray() : article.optJSONArray("tagList")));
        }
        JSONObject answer = new JSONObject().put("status", 200)
                .put("shareInfo", new JSONObject().put("shareMaxCount", MONTHLY_SHARES).put("shareRemaingCount", MONTHLY_SHARES - list.size()))
                .put("category", new JSONObject().put("code", "vip_share").put("item", new JSONArray()
                        .put(new JSONObject().put("subCategoryId", 0).put("subCategoryItem", items))));
        return Response.json(answer.toString());
    }

    /** The article with id aid among the data files' categories, or null. */
    private static JSONObject findArticle(String aid) throws Exception {
        java.nio.file.Path dir = StubServer.data.resolve("money.galmebex.com").resolve(FEED.substring(1));
        if (!java.nio.file.Files.isDirectory(dir)) return null;
        try (var cats = java.nio.file.Files.list(dir)) {
            for (java.nio.file.Path cat : (Iterable<java.nio.file.Path>) cats::iterator) {
                if (java.nio.file.Files.isRegularFile(cat.resolve(aid + ".json"))) {
                    return article(cat.getFileName() + "/" + aid);
                }
            }
        }
        return null;
    }

    /** A field of a multipart/form-data body. */
    static String multipartField(String body, String name) {
        int at = body.indexOf("name=\"" + name + "\"");
        if (at < 0) return "";
        int start = body.indexOf("\r\n\r\n", at) + 4;
        int end = body.indexOf("\r\n", start);
        return body.substring(start, end < 0 ? body.length() : end).trim();
    }
}

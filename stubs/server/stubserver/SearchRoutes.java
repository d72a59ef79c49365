package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

/**
 * The news search of news-portal.example: /service/{appsearch|vipAppsearch}/1001/{keywords}/{page}
 * searches the articles the server holds (data/news-portal.example/service/articles.json) for
 * every space-separated keyword in headline, summary, body or tag names, within start_date and
 * end_date (yyyyMMdd) when given, newest first unless sort=asc, ten a page; finalX is the number of
 * hits. The VIP search answers 403 unless the Cookie's um2 session belongs to a member whose paid
 * service is active (MemberRoutes) or who holds a subscription right (VipRoutes).
 */
final class SearchRoutes {
    static final int PAGE_SIZE = 10;
    private static final Pattern PATH = Pattern.compile("/service/(appsearch|vipAppsearch)/1001/(.+)/(\\d+)");

    static void register() {
        StubServer.route("news-portal.example", "/service/", MemberRoutes.wrap(SearchRoutes::search));
    }

    static Response search(Request r) throws Exception {
        Matcher m = PATH.matcher(r.path);
        if (!m.matches()) return null;
        if (m.group(1).equals("vipAppsearch") && !hasRights(r.headers.getOrDefault("cookie", ""))) {
            return new Response(403, "text/plain", "no rights".getBytes(StandardCharsets.UTF_8));
        }
        String[] words = m.group(2).toLowerCase(Locale.ROOT).trim().split("\\s+");
        int page = Math.max(1, Integer.parseInt(m.group(3)));
        String start = r.params.getOrDefault("start_date", ""), end = r.params.getOrDefault("end_date", "");
        JSONArray articles = new JSONArray(Files.readString(StubServer.data.resolve("news-portal.example/service/articles.json")));
        List<JSONObject> hits = new ArrayList<>();
        for (int i = 0; i < articles.length(); i++) {
            JSONObject a = articles.getJSONObject(i);
            String day = a.getJSONObject("info").getString("presentDate").substring(0, 10).replace("-", "");
            if (!start.isEmpty() && day.compareTo(start) < 0 || !end.isEmpty() && day.compareTo(end) > 0) continue;
            StringBuilder text = new StringBuilder();
            JSONObject entity = a.getJSONObject("entity");
            text.append(entity.optString("headline")).append(' ').append(entity.optString("summary")).append(' ').append(entity.optString("body"));
            JSONArray tags = a.optJSONArray("tagList");
            for (int t = 0; tags != null && t < tags.length(); t++) text.append(' ').append(tags.getJSONObject(t).optString("tagName"));
            String haystack = text.toString().toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= haystack.contains(w);
            if (all) hits.add(a);
        }
        boolean asc = "asc".equals(r.params.get("sort"));
        hits.sort((x, y) -> {
            int c = x.optJSONObject("info").optString("presentDate").compareTo(y.optJSONObject("info").optString("presentDate"));
            return asc ? c : -c;
        });
        JSONArray item = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < hits.size() && i < page * PAGE_SIZE; i++) item.put(hits.get(i));
        JSONObject category = new JSONObject().put("item", item).put("finalX", hits.size());
        return Response.json(new JSONObject().put("category", category).toString());
    }

    /** The member of the cookie's um2 session has an active paid service. */
    static boolean hasRights(String cookie) {
        Matcher m = Pattern.compile("um2=([^;\\s]+)").matcher(cookie);
        if (!m.find()) return false;
        String casId = MemberRoutes.sessions.get(m.group(1));
        JSONObject account = casId == null ? null : MemberRoutes.accounts.get(casId);
        return account != null && "Y".equals(account.optString("activeService")) || ArticleRoutes.subscribed(casId);
    }
}

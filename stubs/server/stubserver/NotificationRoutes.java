package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

/**
 * The member notifications of news.example, for the member of the Cookie's um2 session: the
 * notification types each member chose (all four until the member saves a choice), and the list
 * (data/news.example/api/notifications.json) holding the notifications of those types
 * (subCategoryId). Without a session the list is empty and the other answers say state false, http_code 401.
 */
final class NotificationRoutes {
    /** The chosen types by cas_id. */
    static final Map<String, JSONArray> settings = new HashMap<>();

    static void register() {
        StubServer.route("news.example", "/api/notification_list", MemberRoutes.wrap(NotificationRoutes::list));
        StubServer.route("news.example", "/api/notification_setting", MemberRoutes.wrap(NotificationRoutes::setting));
        StubServer.route("news.example", "/api/save_member_notification_setting", MemberRoutes.wrap(NotificationRoutes::save));
    }

    static String member(Request r) {
        Matcher m = Pattern.compile("um2=([^;\\s]+)").matcher(r.headers.getOrDefault("cookie", ""));
        return m.find() ? MemberRoutes.sessions.get(m.group(1)) : null;
    }

    static JSONArray chosen(String casId) throws Exception {
        return settings.getOrDefault(casId, new JSONArray("[1,2,3,4]"));
    }

    static Response denied() {
        return Response.json("{\"http_code\":401,\"state\":false}");
    }

    static Response list(Request r) throws Exception {
        String casId = member(r);
        // A guest gets no notifications (the page then shows its login hint).
        if (casId == null) return Response.json("{\"category\":{\"code\":401,\"item\":[]}}");
        JSONObject all = new JSONObject(StubServer.read("news.example", "api/notifications.json"));
        JSONArray items = all.getJSONObject("category").getJSONArray("item"), shown = new JSONArray();
        String types = chosen(casId).toString();
        for (int i = 0; i < items.length(); i++) {
            if (types.matches(".*\\b" + items.getJSONObject(i).getInt("subCategoryId") + "\\b.*")) shown.put(items.get(i));
        }
        all.getJSONObject("category").put("item", shown);
        return Response.json(all.toString());
    }

    static Response setting(Request r) throws Exception {
        String casId = member(r);
        if (casId == null) return denied();
        return Response.json(new JSONObject().put("data", chosen(casId)).put("http_code", 200).put("state", true).toString());
    }

    /** The multipart field notificationType holds the chosen types as a JSON array, "[1, 4]". */
    static Response save(Request r) throws Exception {
        String casId = member(r);
        if (casId == null) return denied();
        Matcher m = Pattern.compile("name=\"notificationType\"[^\\[]*(\\[[^\\]]*\\])").matcher(r.body);
        if (!m.find()) return new Response(400, "text/plain", "no notificationType".getBytes(StandardCharsets.UTF_8));
        settings.put(casId, new JSONArray(m.group(1)));
        return Response.json("{\"http_code\":200,\"state\":true}");
    }
}

package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

/**
 * The purchase part's VIP rights server (news.example/api/v1/vip/auth/check): answers the rights of
 * the member whose um2 session cookie (issued by MemberRoutes' login) comes with the request. No
 * member has a right until a test's own call grants it (grant); nothing else grants.
 */
public final class VipRoutes {
    /** The granted rights, "casId type productId": kept JVM-wide, since a test's copy of this class is another. */
    @SuppressWarnings("unchecked")
    static Map<String, Boolean> grants() {
        synchronized (System.getProperties()) {
            Object map = System.getProperties().get("stubserver.vipGrants");
            if (map == null) {
                map = new ConcurrentHashMap<String, Boolean>();
                System.getProperties().put("stubserver.vipGrants", map);
            }
            return (Map<String, Boolean>) map;
        }
    }

    /** For tests: gives the member casId the right to a product of a type ("subs", "inapp", "paper"). */
    public static void grant(String casId, String type, int productId) {
        grants().put(casId + " " + type + " " + productId, true);
    }

    static void register() {
        StubServer.route("news.example", "/api/v1/vip/auth/check", MemberRoutes.wrap(VipRoutes::check));
    }

    static Response check(Request r) throws Exception {
        String casId = null;
        for (String cookie : r.headers.getOrDefault("cookie", "").split("[;,]")) {
            String c = cookie.trim();
            if (c.startsWith("um2=")) {
                casId = MemberRoutes.sessions.get(c.substring(4));
            }
        }
        if (casId == null) {
            return new Response(401, "application/json; charset=utf-8", "{\"data\":[]}".getBytes("UTF-8"));
        }
        JSONArray data = new JSONArray();
        for (String key : grants().keySet()) {
            String[] k = key.split(" ");
            if (k[0].equals(casId)) {
                data.put(new JSONObject().put("product_id", Integer.parseInt(k[2])).put("authority", 1).put("type", k[1]));
            }
        }
        return Response.json(new JSONObject().put("data", data).toString());
    }
}

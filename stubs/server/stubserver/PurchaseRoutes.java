package stubserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

/**
 * The purchase part's servers: the promo code check (api.example/v1/SNvalidation, codes from
 * data/api.example/v1/SNvalidation.codes.json, each redeemable by one customer) and the purchase
 * server (purchase-server.example/v1/InitBuy for subscriptions, /v1/ItemBuyout for courses). Both
 * read the KMS-encrypted "data" field with MemberRoutes' key. The purchase server accepts only a
 * purchase token that the store recorded, and the store records none: only a test's own call
 * (recordStorePurchase) does; an accepted purchase gives its member the VIP right to the product.
 */
public final class PurchaseRoutes {
    /** Purchase tokens the store sold, with their product (store id): JVM-wide, as a test's copy of this class is another. */
    @SuppressWarnings("unchecked")
    static Map<String, String> storePurchases() {
        synchronized (System.getProperties()) {
            Object map = System.getProperties().get("stubserver.storePurchases");
            if (map == null) {
                map = new ConcurrentHashMap<String, String>();
                System.getProperties().put("stubserver.storePurchases", map);
            }
            return (Map<String, String>) map;
        }
    }

    /** For tests: the store sold the product (its store id) under this purchase token. */
    public static void recordStorePurchase(String purchaseToken, String storeId) {
        storePurchases().put(purchaseToken, storeId);
    }

    /** Redeemed codes: code to the customer who redeemed it. */
    static final Map<String, String> redeemed = new ConcurrentHashMap<>();
    /** Transactions already verified. */
    static final Map<String, String> verified = new ConcurrentHashMap<>();

    static void register() {
        StubServer.route("api.example", "/v1/SNvalidation", MemberRoutes.wrap(PurchaseRoutes::snValidation));
        StubServer.route("purchase-server.example", "/v1/InitBuy", MemberRoutes.wrap(r -> buy(r, "subs")));
        StubServer.route("purchase-server.example", "/v1/ItemBuyout", MemberRoutes.wrap(r -> buy(r, "inapp")));
        StubServer.route("news.example", "/api/v1/vip/webview/", r -> {
            Response page = StubServer.file(r.host, r.path);
            return page.status == 200 ? new Response(200, "text/html; charset=utf-8", page.body) : page;
        });
    }

    static JSONObject inner(Request r) throws Exception {
        String data = new JSONObject(r.body).getString("data");
        return new JSONObject(new String(MemberRoutes.decrypt(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8));
    }

    static Response failed(int infoCode) throws Exception {
        return Response.json(new JSONObject().put("result", "failed").put("infoCode", infoCode).toString());
    }

    static Response snValidation(Request r) throws Exception {
        JSONObject in = inner(r);
        String code = in.optString("SNnumber").trim();
        JSONObject codes = new JSONObject(StubServer.read("api.example", "v1/SNvalidation.codes.json"));
        JSONObject entry = codes.optJSONObject(code);
        if (entry == null) return failed(9303);
        JSONArray skus = in.optJSONArray("SKU");
        boolean forSku = false;
        for (int i = 0; skus != null && i < skus.length(); i++) forSku |= entry.getString("SKU").equals(skus.getString(i));
        if (!forSku) return failed(9201);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        if (now.before(format.parse(entry.getString("startTime"))) || now.after(format.parse(entry.getString("endTime")))) return failed(9304);
        String customer = in.optString("customerUid");
        String by = redeemed.putIfAbsent(code, customer);
        if (by != null && !by.equals(customer)) return failed(9301);
        JSONObject message = new JSONObject().put("show", "true").put("title", entry.getString("title")).put("text", entry.getString("text"))
                .put("price", entry.getString("price")).put("timeInterval", entry.getString("timeInterval"));
        JSONObject sku = new JSONObject().put("SKU", entry.getString("SKU")).put("messageField", message.toString()).put("active", true)
                .put("startTimeStemp", entry.getString("startTime")).put("endTimeStemp", entry.getString("endTime")).put("passwordString", code);
        return Response.json(new JSONObject().put("result", "success").put("infoCode", 0)
                .put("payload", new JSONObject().put("statusCode", 200).put("SKU", sku)).toString());
    }

    static Response buy(Request r, String type) throws Exception {
        JSONObject in = inner(r);
        String token = new JSONObject(r.body).optString("paymentData");
        String storeId = storePurchases().get(token);
        int status;
        if (storeId == null || !storeId.equals(in.optString("subscriptionId"))) {
            status = 4001;
        } else if (verified.putIfAbsent(in.optString("transactionId"), token) != null) {
            status = 2002;
        } else {
            String casId = MemberRoutes.sessions.get(in.optString("customerUid"));
            if (casId == null) {
                status = 4003;
            } else {
                JSONArray products = new JSONObject(StubServer.read("news.example", "app/product/projectList")).getJSONArray("products");
                for (int i = 0; i < products.length(); i++) {
                    if (products.getJSONObject(i).getString("store_id").equals(storeId)) {
                        VipRoutes.grant(casId, type, products.getJSONObject(i).getInt("product_id"));
                    }
                }
                status = 200;
            }
        }
        JSONObject respData = new JSONObject().put("status", status);
        return Response.json(new JSONObject().put("payload", new JSONObject().put("payload", new JSONObject().put("respData", respData))).toString());
    }
}

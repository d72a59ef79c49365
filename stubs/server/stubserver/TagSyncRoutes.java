package stubserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

/**
 * The keyword-tag cloud sync (news.example /api/v1/collect/keyword/newsTagSync): keeps each
 * member's tags (mId "udn_<account>", for a request whose um2 cookie the member server issued).
 * syncDate "1" uploads the device's tags (a base64 zip of tags.json; delete "1" removes a tag),
 * "0" only asks; the answer (status 2001) carries the member's tags and the new sync date.
 */
final class TagSyncRoutes {
    /** Each member's tags by tagId, in the order they were added. */
    static final Map<String, Map<String, JSONObject>> tagsByMember = new HashMap<>();

    static void register() {
        StubServer.route("news.example", "/api/v1/collect/keyword/newsTagSync", MemberRoutes.wrap(TagSyncRoutes::sync));
    }

    private static synchronized Response sync(Request r) throws Exception {
        String cookie = r.headers.getOrDefault("cookie", "");
        String um2 = cookie.replaceAll(".*\\bum2=([^;,]*).*", "$1");
        String mId = r.param("mId");
        if (!cookie.contains("um2=") || mId == null || !mId.equals("udn_" + MemberRoutes.sessions.get(um2))) {
            return StubServer.Response.json(new JSONObject().put("status", 4001).put("desc", "not logged in").toString());
        }
        Map<String, JSONObject> tags = tagsByMember.computeIfAbsent(mId, k -> new LinkedHashMap<>());
        if ("1".equals(r.param("syncDate")) && r.param("tags") != null && !r.param("tags").isEmpty()) {
            JSONArray uploaded = new JSONArray(unzip(Base64.getMimeDecoder().decode(r.param("tags"))));
            for (int i = 0; i < uploaded.length(); i++) {
                JSONObject tag = uploaded.getJSONObject(i);
                if ("1".equals(tag.optString("delete"))) {
                    tags.remove(tag.optString("tagId"));
                } else {
                    // The device sends a kept tag's start date ("yyyy-MM-dd HH:mm:ss"); the answer carries epoch milliseconds.
                    String mDate = tag.optString("mDate");
                    if (!mDate.matches("\\d+")) {
                        tag.put("mDate", String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(mDate).getTime()));
                    }
                    tags.put(tag.optString("tagId"), tag);
                }
            }
        }
        JSONArray all = new JSONArray();
        tags.values().forEach(all::put);
        return StubServer.Response.json(new JSONObject().put("status", 2001).put("desc", "success").put("mId", mId)
                .put("syncDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()))
                .put("tags", Base64.getEncoder().encodeToString(zip(all.toString()))).toString());
    }

    private static String unzip(byte[] zipped) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zipped))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (entry.getName().equals("tags.json")) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        return "[]";
    }

    private static byte[] zip(String json) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("tags.json"));
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }

    private TagSyncRoutes() {
    }
}

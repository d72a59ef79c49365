/*
 * Turns a JSON text into an announcement record with aId, url and open, or returns null when
 * parsing fails. The record can also be built by hand through its setters.
 */
package com.galmebex.econdailyplus.result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EDN公告資訊
 */
public class EdnAppAnnounceDataResult {

    private String aId;
    private String url;
    private String open;

    /**
     * All three keys must be present. A missing key or malformed text throws JSONException, which
     * is caught here.
     */
    public static EdnAppAnnounceDataResult getDataResult(String data) {
        EdnAppAnnounceDataResult result = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            result = new EdnAppAnnounceDataResult();
            result.setAId(jsonObject.getString("aId"));
            result.setUrl(jsonObject.getString("url"));
            result.setOpen(jsonObject.getString("open"));
        } catch (JSONException e) {
            e.printStackTrace();
            // Drops the partly filled object, so callers never get a result with only some fields
            // set and must check for null instead.
            result = null;
        }
        return result;
    }

    public String getAId() {
        return aId;
    }

    public String getOpen() {
        return open;
    }

    public String getUrl() {
        return url;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "aId: " + getAId() + "\n" +
                "url: " + getUrl() + "\n" +
                "open: " + getOpen();
    }
}

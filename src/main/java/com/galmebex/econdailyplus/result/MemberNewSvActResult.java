/*
 * Reads a flat JSON reply into status, desc and cookie, returning an object on both the success
 * and the JSONException path.
 */
package com.galmebex.econdailyplus.result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the status, description and cookie of a member API response.
 */

public class MemberNewSvActResult {

    private int status;
    private String desc;
    private String cookie;

    public static
    MemberNewSvActResult getResultData(String json) {
        // If parsing fails, the still-empty object is returned, so status reads 0 and desc and
        // cookie are null.
        MemberNewSvActResult resultData = new MemberNewSvActResult();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // opt reads give 0 or an empty string for missing keys instead of failing.
            resultData.setStatus(jsonObject.optInt("status"));
            resultData.setDesc(jsonObject.optString("desc"));
            resultData.setCookie(jsonObject.optString("cookie"));
            return resultData;

        } catch (JSONException e) {
            e.printStackTrace();
            return resultData;
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}

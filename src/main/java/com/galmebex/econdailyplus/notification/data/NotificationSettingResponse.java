/*
 * Body of the settings GET: a "data" list of Integers plus the same http_code and state pair that
 * NotificationSetResponse carries.
 */
package com.galmebex.econdailyplus.notification.data;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotificationSettingResponse {

    /**
     * Null when "data" is missing. A JSON null element becomes a null Integer, so unboxing an
     * entry to int can throw a NullPointerException.
     */
    @SerializedName("data")
    private List<Integer> data;

    @SerializedName("http_code")
    private int http_code;

    @SerializedName("state")
    private boolean state;

    public List<Integer> getData() {
        return data;
    }

    public int getHttpCode() {
        return http_code;
    }

    public boolean getState() {
        return state;
    }

    public void setData(List<Integer> list) {
        data = list;
    }

    public void setHttpCode(int code) {
        http_code = code;
    }

    public void setState(boolean b) {
        state = b;
    }
}

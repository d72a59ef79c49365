/*
 * Body of the getNotificationSetResponse POST: an http_code number and a state flag.
 */
package com.galmebex.econdailyplus.notification.data;

import com.google.gson.annotations.SerializedName;

public class NotificationSetResponse {

    /**
     * This value is read from the JSON body, separate from the status on Retrofit's Response, and
     * it stays 0 when the key is absent.
     */
    @SerializedName("http_code")
    private int http_code;

    @SerializedName("state")
    private boolean state;

    public int getHttpCode() {
        return http_code;
    }

    public boolean getState() {
        return state;
    }

    public void setHttpCode(int code) {
        http_code = code;
    }

    public void setState(boolean b) {
        state = b;
    }
}

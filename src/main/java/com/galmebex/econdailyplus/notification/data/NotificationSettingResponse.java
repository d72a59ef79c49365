package com.galmebex.econdailyplus.notification.data;

import java.util.List;

import serialization.JsonName;

/**
 * data holds integer codes and is null if the key is absent. http_code reads 0 and state false
 * when missing.
 */
public class NotificationSettingResponse {

    @JsonName("data")
    private List<Integer> data;

    @JsonName("http_code")
    private int http_code;

    @JsonName("state")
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

/*
 * Holds the "category" object of the notification list body: a code string and an "item" array,
 * each element read into a NotificationSubItemData by Gson using the @SerializedName keys.
 */
package com.galmebex.econdailyplus.notification.data;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotificationItemData {

    @SerializedName("code")
    private String code;

    /**
     * Stays null when the JSON has no "item" key, so check it before iterating.
     */
    @SerializedName("item")
    private List<NotificationSubItemData> item;

    public String getCode() {
        return code;
    }

    public List<NotificationSubItemData> getItem() {
        return item;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setItem(List<NotificationSubItemData> item) {
        this.item = item;
    }
}

/*
 * Represents one sub-category of the notification list: its id and the entries under it. toString
 * renders only the first entry as JSON.
 */
package com.galmebex.econdailyplus.notification.data;

import com.google.gson.Gson;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotificationSubItemData {

    @SerializedName("subCategoryId")
    private String subCategoryId;

    @SerializedName("subCategoryItem")
    private List<NotificationListData> subCategoryItem;

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public List<NotificationListData> getSubCategoryItem() {
        return subCategoryItem;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubCategoryItem(List<NotificationListData> subCategoryItem) {
        this.subCategoryItem = subCategoryItem;
    }

    /**
     * Gives the JSON of element 0 alone: with three entries, entries 1 and 2 are left out. A null
     * or empty list yields an empty string, and a fresh Gson is built on each call.
     */
    @Override
    public String toString() {

        List<NotificationListData> notificationListData = getSubCategoryItem();
        // Gson names output keys by @SerializedName, the field names here, so the text can differ from the
        // response JSON and also includes isRead.
        Gson gson = new Gson();
        if(notificationListData != null && !notificationListData.isEmpty()){
            return gson.toJson(notificationListData.get(0));
        }
        return "";

    }
}

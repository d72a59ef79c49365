/*
 * Describes one notification entry: entity, info, photo-list and tag-list beans filled from JSON
 * by their @SerializedName keys, plus a local read flag exposed through getIsRead and setIsRead.
 * It is the leaf of the chain NotificationResponse, NotificationItemData, NotificationSubItemData.
 */
package com.galmebex.econdailyplus.notification.data;

import com.galmebex.econdailyplus.api.model.NewsEntityBean;
import com.galmebex.econdailyplus.api.model.NewsPhotoListBean;
import com.galmebex.econdailyplus.api.model.NewsTagListBean;
import com.galmebex.econdailyplus.api.model.NotifyNewsInfoBean;

import com.google.gson.annotations.SerializedName;

public class NotificationListData {

    @SerializedName("entity")
    private NewsEntityBean entity;

    @SerializedName("info")
    private NotifyNewsInfoBean info;

    /**
     * photoList and tagList each hold a single bean here, not a List.
     */
    @SerializedName("photoList")
    private NewsPhotoListBean photoList;

    @SerializedName("tagList")
    private NewsTagListBean tagList;

    private boolean isRead = false;

    public NewsEntityBean getEntity() {
        return entity;
    }

    public NotifyNewsInfoBean getInfo() {
        return info;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public NewsPhotoListBean getPhotoList() {
        return photoList;
    }

    public NewsTagListBean getTagList() {
        return tagList;
    }

    public void setEntity(NewsEntityBean entity) {
        this.entity = entity;
    }

    public void setInfo(NotifyNewsInfoBean info) {
        this.info = info;
    }

    public void setIsRead(boolean read) {
        isRead = read;
    }

    public void setPhotoList(NewsPhotoListBean photoList) {
        this.photoList = photoList;
    }

    public void setTagList(NewsTagListBean tagList) {
        this.tagList = tagList;
    }
}

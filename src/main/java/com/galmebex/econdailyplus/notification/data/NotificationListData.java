package com.galmebex.econdailyplus.notification.data;

import com.galmebex.econdailyplus.api.model.NewsEntityBean;
import com.galmebex.econdailyplus.api.model.NewsPhotoListBean;
import com.galmebex.econdailyplus.api.model.NewsTagListBean;
import com.galmebex.econdailyplus.api.model.NotifyNewsInfoBean;

import serialization.JsonName;

/**
 * One notified article, built from the "entity", "info", "photoList" and "tagList" keys, plus a
 * local read flag.
 */
public class NotificationListData {

    @JsonName("entity")
    private NewsEntityBean entity;

    @JsonName("info")
    private NotifyNewsInfoBean info;

    @JsonName("photoList")
    private NewsPhotoListBean photoList;

    @JsonName("tagList")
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

/*
 * Extends the article record with share data: a share URL, a share publish time kept as a raw
 * string, and an int share count, each read from the key in its @SerializedName. Gson fills these
 * together with the inherited fields from the same JSON object, and sharePublishTime is separate
 * from the parent's publishTime.
 */
package com.galmebex.econdailyplus.api.model;

import com.google.gson.annotations.SerializedName;

public class VipShareNewsInfoBean extends NewsInfoBean {

    @SerializedName("shareUrl")
    private String shareUrl;

    @SerializedName("sharePublishTime")
    private String sharePublishTime;

    @SerializedName("shareCount")
    private int shareCount;

    public int getShareCount() {
        return this.shareCount;
    }

    public String getSharePublishTime() {
        return this.sharePublishTime;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setSharePublishTime(String sharePublishTime) {
        this.sharePublishTime = sharePublishTime;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}

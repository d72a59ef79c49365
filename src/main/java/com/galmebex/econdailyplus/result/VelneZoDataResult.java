/*
 * Mutable holder for a sync date, description, mId, tags and integer status, filled and read
 * through plain getters and setters that store each value as given without checks.
 */
package com.galmebex.econdailyplus.result;

public class VelneZoDataResult {
    private String syncDate, desc, mId;
    private String tags;
    /**
     * Stays 0 when setStatus is never called, just as the string fields stay null until set.
     */
    private int status;

    public String getDesc() {
        return desc;
    }

    public String getMId() {
        return mId;
    }

    public int getStatus() {
        return status;
    }

    public String getSyncDate() {
        return syncDate;
    }

    public String getTags() {
        return tags;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSyncDate(String syncDate) {
        this.syncDate = syncDate;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}

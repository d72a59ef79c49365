/*
 * Immutable value object: the constructor sets all five fields once, the getters only read them
 * back, and toJsonString gives a text dump of them.
 */
package com.galmebex.econdailyplus.awslambda;

/**
 * Holds one sync response as received. The helper builds it from VelneZoDataResult before
 * reading tags and the sync date.
 */
public class TagSynchronizerRequest {
    /**
     * Status as received; the helper builds this object only after checking that it equals 2001.
     */
    private int status;
    private String desc;
    /**
     * Member id from the response; the helper does not read it back after construction.
     */
    private String mId;
    private String syncDate;
    /**
     * Base64 text of a zipped archive from the server; the helper unzips it and reads the
     * tags.json entry.
     */
    private String tags;

    public TagSynchronizerRequest(int status, String desc, String mId, String syncDate, String tags) {
        this.status = status;
        this.desc = desc;
        this.mId = mId;
        this.syncDate = syncDate;
        this.tags = tags;
    }

    public String getDesc() {
        return desc;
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

    public String getmId() {
        return mId;
    }

    /**
     * Writes each field on its own line as key: value, with neither keys nor values quoted; a null
     * field appears as the text null, because StringBuilder.append prints null that way.
     */
    public String toJsonString() {
        StringBuilder res = new StringBuilder();
        res.append("{\n");

        res.append("status: ").append(status).append(",\n");
        res.append("desc: ").append(desc).append(",\n");
        res.append("mId: ").append(mId).append(",\n");
        res.append("syncDate: ").append(syncDate).append(",\n");
        res.append("tags: ").append(tags).append("\n");

        res.append("}");

        return res.toString();
    }
}

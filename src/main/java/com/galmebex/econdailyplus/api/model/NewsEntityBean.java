/*
 * Gson-mapped text block of an article: four string fields, each filled from the JSON key named in
 * its @SerializedName and reached through a plain getter and setter. A key missing from the JSON
 * leaves its field null, so callers must handle null. Nothing here trims or checks the text;
 * getters return the stored value unchanged.
 */
package com.galmebex.econdailyplus.api.model;

import com.google.gson.annotations.SerializedName;

public class NewsEntityBean {

    @SerializedName("header")
    private String header;

    @SerializedName("headline")
    private String headline;

    @SerializedName("subHeadline")
    private String subHeadline;

    @SerializedName("body")
    private String body;

    public String getBody() {
        return this.body;
    }

    public String getHeader() {
        return this.header;
    }

    public String getHeadline() {
        return this.headline;
    }

    public String getSubHeadline() {
        return this.subHeadline;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setSubHeadline(String subHeadline) {
        this.subHeadline = subHeadline;
    }
}

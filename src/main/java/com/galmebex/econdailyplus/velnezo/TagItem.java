/*
 * Holds one tracked tag and converts it to and from the JSON objects that TagList2 stores. A tag
 * built from a count, id and name gets the current date, formatted by a shared SimpleDateFormat,
 * as both its start and review date.
 */
package com.galmebex.econdailyplus.velnezo;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.news.feed.AnimationHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class TagItem implements Cloneable {
    public String tagId;
    public String tagName;
    public int count;
    public String startDate;
    public String reviewDate;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow field-by-field copy through Object.clone; the String fields are shared with the
        // original.
        return super.clone();
    }

    public TagItem() {

    }

    public TagItem(int count, String tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.count = count;
        Date now = new Date();
        this.startDate = ((SimpleDateFormat) AnimationHelper.dateFormatHolder.value).format(now);
        this.reviewDate = this.startDate;
    }

    public TagItem(JSONObject src) throws JSONException {
        this.tagId = src.getString("id");
        this.tagName = src.getString("name");
        // optInt yields 0 when count is absent, which holds for every object written by toJson,
        // since toJson does not write count.
        this.count = src.optInt("count");
        this.startDate = src.getString("startDate");
        this.reviewDate = src.getString("reviewDate");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject tag = new JSONObject();
        tag.put("id", tagId);
        tag.put("name", tagName);
        tag.put("startDate", this.startDate);
        tag.put("reviewDate", this.reviewDate);
        return tag;
    }

    public TagItem copy() throws CloneNotSupportedException {
        // The same shallow copy as clone, already cast to TagItem.
        return (TagItem) super.clone();
    }
}

/*
 * Gson-mapped tag entry holding an int id, a name and an int weight, each read from the JSON key
 * in its @SerializedName and exposed by a plain getter and setter. A missing int key leaves 0 and
 * a missing name leaves null.
 */
package com.galmebex.econdailyplus.api.model;

import com.google.gson.annotations.SerializedName;

public class NewsTagListBean {

    @SerializedName("tagId")
    private int tagId;

    @SerializedName("tagName")
    private String tagName;

    @SerializedName("weight")
    private int weight;

    public int getTagId() {
        return this.tagId;
    }

    public String getTagName() {
        return this.tagName;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}

/*
 * Holds the position, sub-category id and name, and view type shared by list entries. NewsItem
 * extends it, so both kinds can sit in one List<SubChannelItem>. Its subCategoryId is an int,
 * while ChannelItem keeps its own as a String, so moving ids between them needs a conversion.
 */
package com.galmebex.econdailyplus.data;

public class SubChannelItem {

    private String nowPosition;
    private int subCategoryId;
    private String subCategoryName;
    private int viewType;

    public String getNowPosition() {
        return nowPosition;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public int getViewType() {
        return viewType;
    }

    public void setNowPosition(String nowPosition) {
        this.nowPosition = nowPosition;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

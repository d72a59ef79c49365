/*
 * Holds one channel entry as a mutable bean with a view type, two name/type strings, a
 * sub-category id and name, and two lists: one of SubChannelItem entries and one of NewsItem
 * entries. Getters and setters hand list references over as they are, and the copy constructor is
 * the one place that builds fresh lists.
 */
package com.galmebex.econdailyplus.data;

import java.util.ArrayList;
import java.util.List;

public class ChannelItem {
    private int viewType;
    private String udnMobileType;
    private String udnMobileName;
    private String subCategoryId;
    private String subCategoryName;
    private List<SubChannelItem> subCategoryItem;
    private List<NewsItem> newsItem;

    public ChannelItem () {}
    /**
     * Copies every field of item, which must not be null. Scalars and strings are shared directly.
     */
    public ChannelItem(ChannelItem item ) {
        this.viewType = item.viewType;
        this.udnMobileType = item.udnMobileType;
        this.udnMobileName = item.udnMobileName;
        this.subCategoryId = item.subCategoryId;
        this.subCategoryName = item.subCategoryName;

        // A null list stays null in the copy. A non-null list goes into a new ArrayList, so adding
        // or removing entries here leaves item's list unchanged, but the SubChannelItem and
        // NewsItem objects inside are the same instances in both.
        if ( item.subCategoryItem != null) {
            this.subCategoryItem = new ArrayList<SubChannelItem>(item.subCategoryItem);
        }

        if ( item.newsItem != null) {
            this.newsItem = new ArrayList<NewsItem>(item.newsItem);
        }
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this item; build a copy
     * with the copy constructor to get independent lists.
     */
    public List<NewsItem> getNewsItem() {
        return newsItem;
    }

    /**
     * The sub-category id is a String here, while SubChannelItem keeps its own as an int.
     */
    public String getSubCategoryId() {
        return subCategoryId;
    }

    public List<SubChannelItem> getSubCategoryItem() {
        return subCategoryItem;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getUdnMobileName() {
        return udnMobileName;
    }

    public String getUdnMobileType() {
        return udnMobileType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setNewsItem(List<NewsItem> newsItem) {
        this.newsItem = newsItem;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubCategoryItem(List<SubChannelItem> subCategoryItem) {
        this.subCategoryItem = subCategoryItem;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public void setUdnMobileName(String udnMobileName) {
        this.udnMobileName = udnMobileName;
    }

    public void setUdnMobileType(String udnMobileType) {
        this.udnMobileType = udnMobileType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

package com.galmebex.econdailyplus.result;

import com.google.gson.Gson;

import java.util.List;

/**
 * The quick-message (picker) feed: {category: {item: [...]}}, whose items are articles of the same
 * shape as a channel feed's sub category items.
 */
public class QuickMessageDataResult {
    private CategoryBean category;

    /**
     * Parses the JSON that the picker request returned or the cached copy of it. An empty string
     * gives null.
     */
    public static QuickMessageDataResult getDataResultFromJsonString(String json) {
        return new Gson().fromJson(json, QuickMessageDataResult.class);
    }

    public CategoryBean getCategory() {
        return category;
    }

    public static class CategoryBean {
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        /**
         * One quick message: country, entity, info, photoList and tagList as in a channel feed.
         */
        public static class ItemBean extends ChannelsDataResult.CategoryBean.ItemBean.SubCategoryItemBean {
        }
    }
}

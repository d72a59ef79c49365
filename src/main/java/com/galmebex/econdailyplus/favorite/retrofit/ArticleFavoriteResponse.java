/*
 * Models the server's favorite-list envelope (a success flag, a message and a list of ItemData)
 * and converts ItemData to and from ArticleFavoriteEntity rows and to string-keyed maps.
 * flatEntityToItem and flatItemToEntity copy the same fourteen fields in both directions, so words
 * is carried by neither. flatItemListToMapList exposes title under the key "headline".
 * ItemData.getTime builds a short display label from publishTime, and both toString methods
 * produce a readable multi-line dump.
 */
package com.galmebex.econdailyplus.favorite.retrofit;

import com.google.gson.Gson;
import com.galmebex.econdailyplus.favorite.room.ArticleFavoriteEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson fills success, message and data by field name; data is null when the JSON has no data key.
 */
public class ArticleFavoriteResponse {

    private boolean success;
    private String message;
    private List<ItemData> data;

    /**
     * Builds one HashMap per item, in list order, and an empty input gives an empty list. Its
     * shared keys match those of ArticleFavoriteNewResponse.flatResponseListToMapList: url,
     * headline, summary, articleId, the four category fields, provider, memberOnly, publishTime
     * and words. The keys _id, img_path and saveTime exist only in these maps.
     */
    public static List<Map<String, Object>> flatItemListToMapList(List<ItemData> itemDataList) {
        List<Map<String, Object>> newsMaps = new ArrayList<>();

        for (int i = 0; i < itemDataList.size(); i++) {
            ItemData itemData = itemDataList.get(i);
            Map<String, Object> article = new HashMap<>();

            article.put("_id", itemData.get_id());
            article.put("url", itemData.getUrl());
            article.put("headline", itemData.getTitle());
            article.put("summary", itemData.getSummary());
            article.put("img_path", itemData.getImg_path());
            article.put("articleId", itemData.getArticleId());
            article.put("upperCategoryId", itemData.getUpperCategoryId());
            article.put("upperCategoryName", itemData.getUpperCategoryName());
            article.put("categoryId", itemData.getCategoryId());
            article.put("categoryName", itemData.getCategoryName());
            article.put("provider", itemData.getProvider());
            // int fields such as memberOnly and articleId are boxed to Integer as map values.
            article.put("memberOnly", itemData.getMemberOnly());
            article.put("publishTime", itemData.getPublishTime());
            article.put("saveTime", itemData.getSaveTime());
            try {
                article.put("words", itemData.getWords());
            } catch (Exception e) {
                e.printStackTrace();
            }

            newsMaps.add(article);
        }
        return newsMaps;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ItemData> getData() {
        return data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<ItemData> data) {
        this.data = data;
    }

    /**
     * Serializes data with a new Gson instance on each call; a null data list prints as "null".
     */
    @Override
    public String toString() {
        String result = "";

        result += "success: " + this.isSuccess() + "\n";
        result += "message: " + this.getMessage() + "\n";
        List<ItemData> datas = this.getData();
        result += "data: " + new Gson().toJson(datas) + "\n";

        return result;
    }

    /**
     * One saved favorite as listed by the server. Unlike ArticleFavoriteNewResponse it is flat,
     * carrying an image path and a save time instead of nested photo and info blocks.
     */
    public static class ItemData {
        private String _id;
        private String url;
        private String img_path;
        private String title;
        private String summary;
        private int articleId;
        private int upperCategoryId;
        private String upperCategoryName;
        private int categoryId;
        private String categoryName;
        /**
         * Passed through as text and never parsed; getTime reads publishTime, not this field.
         */
        private String saveTime;
        private String provider;
        private String publishTime;
        private int memberOnly;
        /**
         * Set by Gson or setWords only; neither entity converter copies it.
         */
        private int words;

        /**
         * Copies fourteen fields from each Room entity, in order. words is not read, so it stays 0
         * on every item.
         */
        public static List<ItemData> flatEntityToItem(List<ArticleFavoriteEntity> entities) {
            List<ItemData> items = new ArrayList<>();

            for (int i = 0; i < entities.size(); i++) {
                ItemData item = new ItemData();
                ArticleFavoriteEntity entity = entities.get(i);

                item.set_id(entity.get_id());
                item.setUrl(entity.getUrl());
                item.setTitle(entity.getTitle());
                item.setSummary(entity.getSummary());
                item.setImg_path(entity.getImg_path());
                item.setArticleId(entity.getArticleId());
                item.setUpperCategoryId(entity.getUpperCategoryId());
                item.setUpperCategoryName(entity.getUpperCategoryName());
                item.setCategoryId(entity.getCategoryId());
                item.setCategoryName(entity.getCategoryName());
                item.setProvider(entity.getProvider());
                item.setMemberOnly(entity.getMemberOnly());
                item.setPublishTime(entity.getPublishTime());
                item.setSaveTime(entity.getSaveTime());
                items.add(item);
            }
            return items;
        }

        /**
         * Reverse of flatEntityToItem, with the same fourteen fields, so words never reaches the
         * entity.
         */
        public static List<ArticleFavoriteEntity> flatItemToEntity(List<ItemData> items) {
            List<ArticleFavoriteEntity> entities = new ArrayList<>();

            for (int i = 0; i < items.size(); i++) {
                ArticleFavoriteEntity entity = new ArticleFavoriteEntity();
                ItemData item = items.get(i);

                entity.set_id(item.get_id());
                entity.setUrl(item.getUrl());
                entity.setTitle(item.getTitle());
                entity.setSummary(item.getSummary());
                entity.setImg_path(item.getImg_path());
                entity.setArticleId(item.getArticleId());
                entity.setUpperCategoryId(item.getUpperCategoryId());
                entity.setUpperCategoryName(item.getUpperCategoryName());
                entity.setCategoryId(item.getCategoryId());
                entity.setCategoryName(item.getCategoryName());
                entity.setProvider(item.getProvider());
                entity.setMemberOnly(item.getMemberOnly());
                entity.setPublishTime(item.getPublishTime());
                entity.setSaveTime(item.getSaveTime());
                entities.add(entity);
            }
            return entities;
        }

        public String get_id() {
            return _id;
        }

        public String getUrl() {
            return url;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public int getArticleId() {
            return articleId;
        }

        public int getUpperCategoryId() {
            return upperCategoryId;
        }

        public String getUpperCategoryName() {
            return upperCategoryName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getSaveTime() {
            return saveTime;
        }

        public String getProvider() {
            return provider;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getMemberOnly() {
            return memberOnly;
        }

        public int getWords() {
            return words;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setUpperCategoryId(int upperCategoryId) {
            this.upperCategoryId = upperCategoryId;
        }

        public void setUpperCategoryName(String upperCategoryName) {
            this.upperCategoryName = upperCategoryName;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setSaveTime(String saveTime) {
            this.saveTime = saveTime;
        }

        public void setProvider(String provider) {
            this.provider = provider;

        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setMemberOnly(int memberOnly) {
            this.memberOnly = memberOnly;
        }

        public void setWords(int words) {
            this.words = words;
        }

        /**
         * Applies the same trimming as ArticleFavoriteNewResponse.getTime, but to publishTime:
         * "yyyy/0M/0D hh:mm:ss" becomes "M/D hh:mm". A null or empty publishTime gives an empty
         * string. A non-empty value with no colon at index 5 or later makes substring throw.
         */
        public String getTime() {
            String result = "";

            if (getPublishTime() != null && !getPublishTime().equals("") == true) {
                result = getPublishTime().substring(5, getPublishTime().lastIndexOf(":"));


                String first = result.substring(0, 1).toString();

                if (first.equals("0")) {

                    result = result.substring(1, result.length());
                }

                // Only the month/day slash survives the cut, so a match means the day is
                // zero-padded.
                if (result.contains("/0")) {
                    // drop the leading zero of the day

                    String month = result.split("/")[0];

                    String day = result.split("/")[1].toString().substring(1, result.split("/")[1].length());

                    result = month + "/" + day;
                }
            }
            return result;
        }

        /**
         * Ends with the time from getTime, so a publishTime that getTime cannot cut also makes
         * toString throw.
         */
        @Override
        public String toString() {
            String result = "";

            // The first line is assigned rather than appended, which resets the empty starting
            // value.
            result = "_id: " + this.get_id() + "\n";
            result += "url: " + this.getUrl() + "\n";
            result += "title: " + this.getTitle() + "\n";
            result += "summary: " + this.getSummary() + "\n";
            result += "img_path: " + this.getImg_path() + "\n";
            result += "articleId: " + this.getArticleId() + "\n";
            result += "upperCategoryId: " + this.getUpperCategoryId() + "\n";
            result += "upperCategoryName: " + this.getUpperCategoryName() + "\n";
            result += "categoryId: " + this.getCategoryId() + "\n";
            result += "categoryName: " + this.getCategoryName() + "\n";
            result += "provider: " + this.getProvider() + "\n";
            result += "memberOnly: " + this.getMemberOnly() + "\n";
            result += "publishTime: " + this.getPublishTime() + "\n";
            result += "saveTime: " + this.getSaveTime() + "\n";
            result += "time: " + this.getTime();

            return result;
        }
    }
}

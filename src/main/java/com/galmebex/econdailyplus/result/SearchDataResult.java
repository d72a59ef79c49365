/*
 * Holds one keyword search reply, which Gson fills by reflection, matching JSON keys to field
 * names. The beans nest as category, then the item list, then each item's info, entity, tagList
 * and photoList. Gson writes private fields directly, so fields without setters are still filled.
 * Keys missing from the reply leave object fields null and int fields 0.
 */
package com.galmebex.econdailyplus.result;

import com.google.gson.Gson;

import java.util.List;

/**
 * A page of the keyword search: {category: {item: [{info, entity, tagList, photoList}], finalX}}.
 * In a search item, categoryId/categoryName name the upper category and subCategoryId/
 * subCategoryName the article's own category.
 */
public class SearchDataResult {
    /**
     * Stays null when the reply has no "category" key.
     */
    private CategoryBean category;

    /**
     * Parses one search reply. An empty string gives null.
     */
    public static SearchDataResult getSearchDataFromJson(String json) {
        // A new Gson is made on each call. A reply that is not valid JSON, or that gives text such
        // as "abc" where an int field like articleId expects a number, throws JsonSyntaxException
        // instead of returning.
        return new Gson().fromJson(json, SearchDataResult.class);
    }

    /**
     * May be null, so check it before reading the item list.
     */
    public CategoryBean getCategory() {
        return category;
    }

    /**
     * finalX is the paging position that the next page request continues from.
     */
    public static class CategoryBean {
        /**
         * Null, not an empty list, when the reply has no "item" key.
         */
        private List<ItemBean> item;
        /**
         * Left at 0 when the key is absent.
         */
        private int finalX;

        public List<ItemBean> getItem() {
            return item;
        }

        public int getFinalX() {
            return finalX;
        }

        /**
         * The setters let a caller fill or rewrite an item by hand. tagList has only a getter, so
         * Gson is what sets it.
         */
        public static class ItemBean {
            /**
             * Any of these four can be null when the item lacks that key.
             */
            private InfoBean info;
            private EntityBean entity;
            private List<TagListBean> tagList;
            private List<PhotoListBean> photoList;

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            public EntityBean getEntity() {
                return entity;
            }

            public void setEntity(EntityBean entity) {
                this.entity = entity;
            }

            public List<TagListBean> getTagList() {
                return tagList;
            }

            public List<PhotoListBean> getPhotoList() {
                return photoList;
            }

            public void setPhotoList(List<PhotoListBean> photoList) {
                this.photoList = photoList;
            }

            /**
             * "channelNmae" is the key as the server spells it.
             */
            public static class InfoBean {
                /**
                 * The int fields can't tell 0 apart from a missing key. A number outside the int
                 * range fails the whole parse.
                 */
                private int articleId;
                private String publishTime;
                private String postDate;
                /**
                 * The date strings are kept exactly as the server formats them. No parsing happens
                 * here.
                 */
                private String presentDate;
                private String reporter;
                private String provider;
                private String channelNmae;
                /**
                 * In a search item this is the upper category's id, while subCategoryId is the
                 * article's own category.
                 */
                private int categoryId;
                private String categoryName;
                private int subCategoryId;
                private String subCategoryName;
                private String url;
                /**
                 * A flag kept as the server's int; it is 0 when absent.
                 */
                private int memberOnly;
                private int docType;
                private int words;
                /**
                 * words and freeTimeType have only getters, so they come from Gson alone.
                 */
                private int freeTimeType;

                public int getArticleId() {
                    return articleId;
                }

                public void setArticleId(int articleId) {
                    this.articleId = articleId;
                }

                public String getPublishTime() {
                    return publishTime;
                }

                public void setPublishTime(String publishTime) {
                    this.publishTime = publishTime;
                }

                public String getPostDate() {
                    return postDate;
                }

                public void setPostDate(String postDate) {
                    this.postDate = postDate;
                }

                public String getPresentDate() {
                    return presentDate;
                }

                public void setPresentDate(String presentDate) {
                    this.presentDate = presentDate;
                }

                public String getReporter() {
                    return reporter;
                }

                public void setReporter(String reporter) {
                    this.reporter = reporter;
                }

                public String getProvider() {
                    return provider;
                }

                public void setProvider(String provider) {
                    this.provider = provider;
                }

                /**
                 * No setter exists, so only the parsed reply sets this value.
                 */
                public String getChannelNmae() {
                    return channelNmae;
                }

                public int getCategoryId() {
                    return categoryId;
                }

                public void setCategoryId(int categoryId) {
                    this.categoryId = categoryId;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public int getSubCategoryId() {
                    return subCategoryId;
                }

                public void setSubCategoryId(int subCategoryId) {
                    this.subCategoryId = subCategoryId;
                }

                public String getSubCategoryName() {
                    return subCategoryName;
                }

                public void setSubCategoryName(String subCategoryName) {
                    this.subCategoryName = subCategoryName;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public int getMemberOnly() {
                    return memberOnly;
                }

                public void setMemberOnly(int memberOnly) {
                    this.memberOnly = memberOnly;
                }

                public int getDocType() {
                    return docType;
                }

                public void setDocType(int docType) {
                    this.docType = docType;
                }

                public int getWords() {
                    return words;
                }

                public int getFreeTimeType() {
                    return freeTimeType;
                }
            }

            public static class EntityBean {
                /**
                 * Each text is null when the entity lacks that key.
                 */
                private String headline;
                private String summary;
                private String body;

                public String getHeadline() {
                    return headline;
                }

                public void setHeadline(String headline) {
                    this.headline = headline;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public String getBody() {
                    return body;
                }

                public void setBody(String body) {
                    this.body = body;
                }
            }

            /**
             * photoId is a string here, unlike the int id of the feed beans.
             */
            public static class PhotoListBean {
                /**
                 * photoId, producer and description have setters but no getters in this class.
                 * fileName has both.
                 */
                private String photoId;
                private String fileName;
                private String producer;
                private String description;

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public void setPhotoId(String photoId) {
                    this.photoId = photoId;
                }

                public void setProducer(String producer) {
                    this.producer = producer;
                }

                public void setDescription(String description) {
                    this.description = description;
                }
            }

            public static class TagListBean {
                /**
                 * Only a getter exists, so the parsed reply fills this field.
                 */
                private String tagName;

                public String getTagName() {
                    return tagName;
                }
            }
        }
    }
}

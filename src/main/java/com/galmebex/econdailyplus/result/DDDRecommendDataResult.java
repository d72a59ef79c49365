/*
 * Holds one recommendation block as plain data: a block with a code, name, type, weight and member
 * flag, plus a list of items. Each item groups five parts: a country, an entity with text fields,
 * an info record of article metadata, a list of photos and a list of tags. Nothing here fills or
 * checks a field. Callers set values through the setters and read them through the getters, so
 * unset strings and lists stay null and unset ints stay 0.
 */
package com.galmebex.econdailyplus.result;

import java.util.List;

public class DDDRecommendDataResult {

    /**
     * These are block-level values. The ints read 0 until set, so a zero cannot be told apart from
     * a value that was never given.
     */
    private String code;
    /**
     * Type and weight are stored as given, with no range or allowed set of values enforced.
     */
    private int type;
    private int weight;
    /**
     * This is independent of InfoBean.memberOnly on each item, and setting one does not change the
     * other.
     */
    private int memberOnly;
    private String name;
    /**
     * Stays null until setItem is called, since no empty list is created by default.
     */
    private List<ItemBean> item;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's items.
     */
    public List<ItemBean> getItem() {
        return item;
    }

    public int getMemberOnly() {
        return memberOnly;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getWeight() {
        return weight;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * through getItem.
     */
    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public void setMemberOnly(int memberOnly) {
        this.memberOnly = memberOnly;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * One entry of the block. Every part is optional here, and any of the five can be null.
     */
    public static class ItemBean {
        /**
         * Each part is a separate nested object, so replacing one through its setter leaves the
         * others as they were.
         */
        private CountryBean country;
        private EntityBean entity;
        private InfoBean info;
        /**
         * Photos and tags stay null until set, so code walking them should check for null before
         * iterating.
         */
        private List<PhotoListBean> photoList;
        private List<TagListBean> tagList;

        public CountryBean getCountry() {
            return country;
        }

        public EntityBean getEntity() {
            return entity;
        }

        public InfoBean getInfo() {
            return info;
        }

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public List<TagListBean> getTagList() {
            // Returns the same list reference held by the item, not a copy.
            return tagList;
        }

        public void setCountry(CountryBean country) {
            this.country = country;
        }

        public void setEntity(EntityBean entity) {
            this.entity = entity;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setPhotoList(List<PhotoListBean> photoList) {
            this.photoList = photoList;
        }

        public void setTagList(List<TagListBean> tagList) {
            this.tagList = tagList;
        }

        /**
         * Location fields attached to an item, all kept as free strings.
         */
        public static class CountryBean {

            private String countryFlag;
            /**
             * The three fields are independent, so setting one does not fill the others.
             */
            private String countryName;
            private String placeName;

            public String getCountryFlag() {
                return countryFlag;
            }

            public String getCountryName() {
                return countryName;
            }

            public String getPlaceName() {
                return placeName;
            }

            public void setCountryFlag(String countryFlag) {
                this.countryFlag = countryFlag;
            }

            public void setCountryName(String countryName) {
                this.countryName = countryName;
            }

            public void setPlaceName(String placeName) {
                this.placeName = placeName;
            }
        }

        /**
         * Text parts of the item, stored as given with no trimming or length limit.
         */
        public static class EntityBean {
            private String body;
            private String header;
            private String headline;
            private String subHeadline;
            private String summary;

            public String getBody() {
                return body;
            }

            public String getHeader() {
                return header;
            }

            public String getHeadline() {
                return headline;
            }

            public String getSubHeadline() {
                return subHeadline;
            }

            public String getSummary() {
                return summary;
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

            public void setSummary(String summary) {
                this.summary = summary;
            }
        }

        /**
         * Article metadata for one item. Numeric ids read 0 when never set.
         */
        public static class InfoBean {

            private int articleId;
            private int categoryId;
            private String categoryName;
            private int comId;
            private int docType;
            private int memberOnly;
            /**
             * The time and date fields below are plain strings with no parsing or format check
             * here. Comparing them as strings orders them by text, not by time.
             */
            private String offlineTime;
            private String postDate;
            private String presentDate;
            private String provider;
            private String publishTime;
            private String reporter;
            private String rule;
            /**
             * Stored as any int, and nothing here limits it to a fixed set of values.
             */
            private int showTts;
            private String sourceName;
            /**
             * The parent category pair is kept apart from categoryId and categoryName, and nothing
             * here keeps the two levels consistent.
             */
            private int upperCategoryId;
            private String upperCategoryName;
            /**
             * Kept as a raw string that is not validated or resolved against any base here.
             */
            private String url;
            /**
             * This weight is separate from the block's weight and from each photo's weight, and
             * the three are never linked here.
             */
            private int weight;

            public int getArticleId() {
                return articleId;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public int getComId() {
                return comId;
            }

            public int getDocType() {
                return docType;
            }

            public int getMemberOnly() {
                return memberOnly;
            }

            public String getOfflineTime() {
                return offlineTime;
            }

            public String getPostDate() {
                return postDate;
            }

            public String getPresentDate() {
                return presentDate;
            }

            public String getProvider() {
                return provider;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getReporter() {
                return reporter;
            }

            public String getRule() {
                return rule;
            }

            public int getShowTts() {
                return showTts;
            }

            public String getSourceName() {
                return sourceName;
            }

            public int getUpperCategoryId() {
                return upperCategoryId;
            }

            public String getUpperCategoryName() {
                return upperCategoryName;
            }

            public String getUrl() {
                return url;
            }

            public int getWeight() {
                return weight;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public void setComId(int comId) {
                this.comId = comId;
            }

            public void setDocType(int docType) {
                this.docType = docType;
            }

            public void setMemberOnly(int memberOnly) {
                this.memberOnly = memberOnly;
            }

            public void setOfflineTime(String offlineTime) {
                this.offlineTime = offlineTime;
            }

            public void setPostDate(String postDate) {
                this.postDate = postDate;
            }

            public void setPresentDate(String presentDate) {
                this.presentDate = presentDate;
            }

            public void setProvider(String provider) {
                this.provider = provider;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public void setReporter(String reporter) {
                this.reporter = reporter;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }

            public void setShowTts(int showTts) {
                this.showTts = showTts;
            }

            public void setSourceName(String sourceName) {
                this.sourceName = sourceName;
            }

            public void setUpperCategoryId(int upperCategoryId) {
                this.upperCategoryId = upperCategoryId;
            }

            public void setUpperCategoryName(String upperCategoryName) {
                this.upperCategoryName = upperCategoryName;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

        }

        /**
         * One tag on an item, holding an id and a name with no check that they belong together.
         */
        public static class TagListBean {

            private int tagId;
            private String tagName;

            public int getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

        }

        /**
         * One photo of an item. fileName holds only what was set, and no path or address is built
         * from it here.
         */
        public static class PhotoListBean {

            private String description;
            private String fileName;
            private int photoId;
            private String producer;
            /**
             * Reads 0 when never set, and photoList is not sorted by this value here.
             */
            private int weight;

            public String getDescription() {
                return description;
            }

            public String getFileName() {
                return fileName;
            }

            public int getPhotoId() {
                return photoId;
            }

            public String getProducer() {
                return producer;
            }

            public int getWeight() {
                return weight;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setPhotoId(int photoId) {
                this.photoId = photoId;
            }

            public void setProducer(String producer) {
                this.producer = producer;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

        }

    }
}

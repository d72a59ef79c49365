/*
 * Models one news article as a mutable bean that extends SubChannelItem, so each article also
 * carries that class's position, sub-category and view-type values and can be stored in a
 * List<SubChannelItem>. The article data is split into nested static bean classes: a column
 * author, a country, the text entity, a large info block, and lists of photos and tags. Each part
 * is held by reference and stays null until its setter runs. No getter creates or copies anything,
 * so callers must check for null and will see later changes made through shared references.
 */
package com.galmebex.econdailyplus.data;

import java.util.List;

public class NewsItem extends SubChannelItem{

    private ColumnAuthorBean column_author;
    private CountryBean country;
    private EntityBean entity;
    private InfoBean info;
    /**
     * Both lists are stored and returned as the caller's own list instances, so adding to the list
     * returned by getPhotoList changes this article.
     */
    private List<PhotoListBean> photoList;
    private List<TagListBean> tagList;

    /**
     * Sets nothing, so all six article parts stay null, and the inherited SubChannelItem fields
     * keep their defaults of null strings and 0 ints.
     */
    public NewsItem(){
    }

    public ColumnAuthorBean getColumn_author() {
        return column_author;
    }

    public CountryBean getCountry() {
        return country;
    }

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Returns the shared InfoBean, or null if setInfo was never called, so callers reading its
     * fields must check for null first.
     */
    public InfoBean getInfo() {
        return info;
    }

    public List<PhotoListBean> getPhotoList() {
        return photoList;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public void setColumn_author(ColumnAuthorBean column_author) {
        this.column_author = column_author;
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
     * Describes the column author with a description, a file name and a numeric photo id. Unlike
     * PhotoListBean, its weight is a String, so comparing weights between the two needs a
     * conversion first.
     */
    public static class ColumnAuthorBean {

        private String description;
        private String fileName;
        /**
         * Defaults to 0 when never set, which reads the same as an explicit id of 0.
         */
        private int photoId;
        // provider fields have no accessors; they are only filled by deserialization
        private String provider;
        private String provider_title;
        /**
         * Kept as a String with no parsing or validation, and the setter stores whatever text it
         * gets, including null.
         */
        private String weight;

        public String getDescription() {
            return description;
        }

        public String getFileName() {
            return fileName;
        }

        public int getPhotoId() {
            return photoId;
        }

        public String getWeight() {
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

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

    /**
     * Holds three location strings that all start null. None is derived from another, so setting a
     * country name does not fill in the flag or the place name.
     */
    public static class CountryBean {

        private String countryFlag;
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
     * Carries the article text in five independent strings. The bean does no trimming, escaping or
     * length checks, so any markup in body or header reaches callers exactly as stored.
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
     * Gathers the article's metadata as flat fields. Time and date values such as postDate,
     * publishTime, freeTime, memberFreeTime, offlineTime and presentDate are plain strings, so
     * ordering or comparing them needs the caller to parse them first. Values such as memberOnly,
     * showTts and showVideo are ints rather than booleans, and nothing here restricts their range.
     */
    public static class InfoBean {

        /**
         * The list reference is kept and returned as given. It may be null, and its Integer
         * entries may themselves be null, so unboxing an entry needs a check first.
         */
        private List<Integer> activeOnly;
        private String adCode;
        /**
         * Every int field in this class defaults to 0 when never set, so 0 cannot be told apart
         * from a value that was explicitly set to 0.
         */
        private int articleId;
        private String author;
        private String author_title;
        /**
         * categoryId and categoryName are separate from upperCategoryId and upperCategoryName, and
         * nothing keeps the pairs in step, so setting one pair leaves the other as it was.
         */
        private int categoryId;
        private String categoryName;
        private int comId;
        private int docType;
        private int duration;
        /**
         * freeTime is a string and freeTimeType an int, stored separately, and nothing here checks
         * that they agree.
         */
        private String freeTime;
        private int freeTimeType;
        /**
         * link and url are two separate strings. Neither is derived from the other or checked to
         * be a valid address.
         */
        private String link;
        private String memberFreeTime;
        private int memberOnly;
        private String newsGPS;
        private String offlineTime;
        private String postDate;
        private String presentDate;
        /**
         * Unlike the provider in ColumnAuthorBean, this one has a getter and a setter.
         */
        private String provider;
        private String publishTime;
        private int pv;
        private String reporter;
        private String rule;
        private int score;
        private String senderGPS;
        private int showTts;
        private int showVideo;
        private String sourceName;
        private int upperCategoryId;
        private String upperCategoryName;
        private String url;
        /**
         * weight is an int here but a String in ColumnAuthorBean.
         */
        private int weight;
        private int words;

        public List<Integer> getActiveOnly() {
            return activeOnly;
        }

        public String getAdCode() {
            return adCode;
        }

        public int getArticleId() {
            return articleId;
        }

        public String getAuthor() {
            return author;
        }

        public String getAuthor_title() {
            return author_title;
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

        public int getDuration() {
            return duration;
        }

        public String getFreeTime() {
            return freeTime;
        }

        public int getFreeTimeType() {
            return freeTimeType;
        }

        public String getLink() {
            return link;
        }

        public String getMemberFreeTime() {
            return memberFreeTime;
        }

        public int getMemberOnly() {
            return memberOnly;
        }

        public String getNewsGPS() {
            return newsGPS;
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

        public int getPv() {
            return pv;
        }

        public String getReporter() {
            return reporter;
        }

        public String getRule() {
            return rule;
        }

        public int getScore() {
            return score;
        }

        public String getSenderGPS() {
            return senderGPS;
        }

        public int getShowTts() {
            return showTts;
        }

        public int getShowVideo() {
            return showVideo;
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

        public int getWords() {
            return words;
        }

        /**
         * Stores the caller's list itself, not a copy, so later edits by the caller show up
         * through getActiveOnly.
         */
        public void setActiveOnly(List<Integer> activeOnly) {
            this.activeOnly = activeOnly;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setAuthor_title(String author_title) {
            this.author_title = author_title;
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

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFreeTime(String freeTime) {
            this.freeTime = freeTime;
        }

        public void setFreeTimeType(int freeTimeType) {
            this.freeTimeType = freeTimeType;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setMemberFreeTime(String memberFreeTime) {
            this.memberFreeTime = memberFreeTime;
        }

        public void setMemberOnly(int memberOnly) {
            this.memberOnly = memberOnly;
        }

        public void setNewsGPS(String newsGPS) {
            this.newsGPS = newsGPS;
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

        public void setPv(int pv) {
            this.pv = pv;
        }

        public void setReporter(String reporter) {
            this.reporter = reporter;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSenderGPS(String senderGPS) {
            this.senderGPS = senderGPS;
        }

        public void setShowTts(int showTts) {
            this.showTts = showTts;
        }

        public void setShowVideo(int showVideo) {
            this.showVideo = showVideo;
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

        public void setWords(int words) {
            this.words = words;
        }
    }

    /**
     * Describes one photo in the article's photoList, with the same description, fileName and
     * photoId fields as ColumnAuthorBean plus a producer and an int weight. Nothing here sorts by
     * weight, so the list keeps whatever order it was given.
     */
    public static class PhotoListBean {

        private String description;
        private String fileName;
        private int photoId;
        private String producer;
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

    /**
     * Pairs a numeric tag id with its name. Because it declares only the two-argument constructor,
     * Java adds no no-arg constructor, so every instance must be built with both values; either
     * can be changed later through the setters.
     */
    public static class TagListBean {

        private int tagId;
        private String tagName;

        /**
         * Stores both values as given. tagName may be null, and tagId is not checked for range or
         * uniqueness.
         */
        public TagListBean(int tagId, String tagName) {
            this.tagId = tagId;
            this.tagName = tagName;
        }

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
}

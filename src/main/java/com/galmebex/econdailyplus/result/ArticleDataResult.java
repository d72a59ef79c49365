/*
 * Holds one article's data as plain mutable fields: a text entity, an info block, and lists of
 * extended links, media, photos and tags. Each list element is its own static nested class. Every
 * getter returns the stored reference and every setter replaces it with no checks or copies, so a
 * list passed in stays shared with the caller. Unset String, object and list fields read as null,
 * and unset int fields read as 0.
 */
package com.galmebex.econdailyplus.result;

import java.util.List;

public class ArticleDataResult {


    /**
     * Stored apart from EntityBean's summary, so setting one leaves the other unchanged.
     */
    private String description;

    /**
     * Null until set, so calls chained through getEntity() need a null check first.
     */
    private EntityBean entity;

    /**
     * Stored only. The class does not consult it, so one instance can hold an error and article
     * fields at the same time.
     */
    private String error;

    /**
     * Like mediaList, photoList and tagList, this stays null until set, which is not the same as
     * an empty list.
     */
    private List<ExtendListBean> extendList;

    /**
     * Null until set, like entity. See InfoBean for its ids and time strings.
     */
    private InfoBean info;

    private List<MediaListBean> mediaList;

    private List<PhotoListBean> photoList;

    private List<TagListBean> tagList;


    public String getDescription() {
        return description;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public String getError() {
        return error;
    }

    /**
     * Returns the same List object that was stored, so changes made through it show up in later
     * calls.
     */
    public List<ExtendListBean> getExtendList() {
        return extendList;
    }

    public InfoBean getInfo() {
        return info;
    }

    public List<MediaListBean> getMediaList() {
        return mediaList;
    }

    public List<PhotoListBean> getPhotoList() {
        return photoList;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setExtendList(List<ExtendListBean> extendList) {
        this.extendList = extendList;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setMediaList(List<MediaListBean> mediaList) {
        this.mediaList = mediaList;
    }

    public void setPhotoList(List<PhotoListBean> photoList) {
        this.photoList = photoList;
    }

    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }


    /**
     * Five independent String fields, all null by default. None is derived from another, so
     * setting the headline does not touch the summary or the header.
     */
    public static class EntityBean {

        /**
         * Kept exactly as given; no parsing, trimming or escaping happens here.
         */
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
     * Mixes ints and Strings. Ids, counts and flags are ints that read 0 when unset, while
     * postDate, presentDate, publishTime and offlineTime are unparsed Strings, so a caller must
     * parse them before comparing or sorting.
     */
    public static class InfoBean {

        /**
         * Since this is an int, 0 is both the unset default and a value a setter could store, and
         * the two cannot be told apart here.
         */
        private int articleId;
        /**
         * categoryId and categoryName are separate fields with nothing linking them, so updating
         * one leaves the other as it was.
         */
        private int categoryId;
        private String categoryName;
        private int comId;
        private int docType;
        /**
         * A plain int with no unit or range enforced by this class.
         */
        private int duration;
        /**
         * An int rather than a boolean, so any int can be stored and no value is singled out here.
         */
        private int memberOnly;
        /**
         * Kept as a String, and no format is checked; the same goes for senderGPS.
         */
        private String newsGPS;
        private String offlineTime;
        private String postDate;
        private String presentDate;
        private String provider;
        private String publishTime;
        private String reporter;
        private String senderGPS;
        private String sourceName;
        /**
         * Like the category pair, this id and upperCategoryName are stored apart and are never
         * checked against each other.
         */
        private int upperCategoryId;
        private String upperCategoryName;
        private String url;
        /**
         * Defaults to 0. Nothing in this class orders items by it; the weights in MediaListBean
         * and PhotoListBean behave the same way.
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

        public int getDuration() {
            return duration;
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

        public String getReporter() {
            return reporter;
        }

        public String getSenderGPS() {
            return senderGPS;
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

        public void setDuration(int duration) {
            this.duration = duration;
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

        public void setReporter(String reporter) {
            this.reporter = reporter;
        }

        public void setSenderGPS(String senderGPS) {
            this.senderGPS = senderGPS;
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
     * One extended-link entry: a title, a url and an openWindow int, each set and read
     * independently.
     */
    public static class ExtendListBean {

        /**
         * An int rather than a boolean. This class gives no meaning to any particular value and
         * stores whatever the setter receives.
         */
        private int openWindow;
        private String title;
        private String url;

        public int getOpenWindow() {
            return openWindow;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setOpenWindow(int openWindow) {
            this.openWindow = openWindow;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One media item. Its id and weight are ints defaulting to 0, and its cover, url, title and
     * time are Strings left as given.
     */
    public static class MediaListBean {

        private String cover;
        private String description;
        private int mediaId;
        /**
         * Kept as an unparsed String, like the dates in InfoBean.
         */
        private String mediaTime;
        private String producer;
        private String title;
        private String url;
        private int weight;

        public String getCover() {
            return cover;
        }

        public String getDescription() {
            return description;
        }

        public int getMediaId() {
            return mediaId;
        }

        public String getMediaTime() {
            return mediaTime;
        }

        public String getProducer() {
            return producer;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getWeight() {
            return weight;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setMediaId(int mediaId) {
            this.mediaId = mediaId;
        }

        public void setMediaTime(String mediaTime) {
            this.mediaTime = mediaTime;
        }

        public void setProducer(String producer) {
            this.producer = producer;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * One photo entry: an int id and weight, plus description, file name and producer Strings.
     */
    public static class PhotoListBean {

        private String description;
        /**
         * Only the stored name; no path or URL is built from it in this class.
         */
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
     * One tag as an id and name pair. Nothing here checks that tagId is unique across tagList, so
     * duplicate tags are kept as given.
     */
    public static class TagListBean {

        /**
         * Defaults to 0 when unset, which cannot be told apart from a stored 0.
         */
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
}

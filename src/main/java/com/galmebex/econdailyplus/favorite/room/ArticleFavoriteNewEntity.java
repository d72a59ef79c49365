/*
 * The row model for favorite_db, one field per column of the schema created by
 * ArticleFavoriteDatabase_Impl, with get/set pairs and a no-argument constructor. Int fields map
 * to INTEGER NOT NULL columns and String fields to nullable TEXT, so an unset int is stored as 0
 * and an unset String as NULL. The one structured field, tagList, maps to a TEXT column, and
 * TagListConverter turns it into a JSON string and back. The schema validation message in
 * ArticleFavoriteDatabase_Impl names this class, so adding, removing or retyping a field here also
 * requires changing that schema and its version.
 */
package com.galmebex.econdailyplus.favorite.room;

import java.util.List;

public class ArticleFavoriteNewEntity {

    /**
     * Maps to the auto-incrementing INTEGER primary key; a freshly constructed instance holds 0
     * until a value is set.
     */
    private long id;

    /**
     * Backs the unique index on cidAid, so two saved favorites with the same non-null value cannot
     * both be stored.
     */
    private String cidAid;

    /**
     * Stored as a nullable TEXT column with no further structure imposed by the database code.
     */
    private String jsonString;

    /**
     * An int, so it lands in an INTEGER NOT NULL column and cannot be stored as null; unset means
     * 0.
     */
    private int showTts;

    /**
     * From here down the fields follow the column order of the CREATE statement, with every String
     * field a nullable TEXT column and every int field an INTEGER NOT NULL column.
     */
    private String postDate;
    private String upperCategoryName;
    private String categoryName;
    private int weight;
    private String reporter;
    private String sourceName;
    private String offlineTime;
    private int upperCategoryId;
    private String publishTime;
    private int comId;
    private String url;
    private String senderGPS;
    private int articleId;
    private int memberOnly;
    private String provider;
    private int duration;
    private String newsGPS;
    private int categoryId;
    private String presentDate;
    private int docType;
    private String countryName;
    private String placeName;
    private String countryFlag;
    private int score;
    private String headline;
    private String header;
    private String summary;
    private String body;
    private String subHeadline;
    private int photoWeight;
    private int photoId;
    private String photoDescription;
    private String photoProducer;
    private String photoFileName;

    /**
     * Kept as a Java list in memory but stored in the single tagList TEXT column; TagListConverter
     * serializes it to JSON on write and parses it back on read.
     */
    private List<TagListBean> tagList;

    /**
     * Plain holder of one tag. It is serialized by Gson through its field names, so renaming tagId
     * or tagName changes the JSON keys, and tag lists already stored under the old keys would come
     * back with those fields unset.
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
     * Matches the table name in ArticleFavoriteDatabase_Impl and in
     * ArticleFavoriteEntity.TABLE_NAME.
     */
    public static final String TABLE_NAME = "favorite_db";

    /**
     * The no-argument constructor leaves every int at 0 and every String and the tag list at null,
     * which is what the schema then stores for fields nobody sets.
     */
    public ArticleFavoriteNewEntity() {
    }

    public long getId() {
        return id;
    }

    public String getCidAid() {
        return cidAid;
    }

    public String getJsonString() {
        return jsonString;
    }

    public int getShowTts() {
        return showTts;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getUpperCategoryName() {
        return upperCategoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getWeight() {
        return weight;
    }

    public String getReporter() {
        return reporter;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public int getUpperCategoryId() {
        return upperCategoryId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getComId() {
        return comId;
    }

    public String getUrl() {
        return url;
    }

    public String getSenderGPS() {
        return senderGPS;
    }

    public int getArticleId() {
        return articleId;
    }

    public int getMemberOnly() {
        return memberOnly;
    }

    public String getProvider() {
        return provider;
    }

    public int getDuration() {
        return duration;
    }

    public String getNewsGPS() {
        return newsGPS;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getPresentDate() {
        return presentDate;
    }

    public int getDocType() {
        return docType;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public int getScore() {
        return score;
    }

    public String getHeadline() {
        return headline;
    }

    public String getHeader() {
        return header;
    }

    public String getSummary() {
        return summary;
    }

    public String getBody() {
        return body;
    }

    public String getSubHeadline() {
        return subHeadline;
    }

    public int getPhotoWeight() {
        return photoWeight;
    }

    public int getPhotoId() {
        return photoId;
    }

    public String getPhotoDescription() {
        return photoDescription;
    }

    public String getPhotoProducer() {
        return photoProducer;
    }

    public String getPhotoFileName() {
        return photoFileName;
    }

    /**
     * Returns the stored reference itself, so a caller that changes the list changes this entity's
     * tags too.
     */
    public List<TagListBean> getTagList() {
        return tagList;
    }

    /**
     * Overwrites the primary key; two rows cannot share the same id in favorite_db.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Setting a cidAid already used by another stored row conflicts with the unique index when the
     * entity is written.
     */
    public void setCidAid(String cidAid) {
        this.cidAid = cidAid;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public void setShowTts(int showTts) {
        this.showTts = showTts;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public void setUpperCategoryName(String upperCategoryName) {
        this.upperCategoryName = upperCategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
    }

    public void setUpperCategoryId(int upperCategoryId) {
        this.upperCategoryId = upperCategoryId;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSenderGPS(String senderGPS) {
        this.senderGPS = senderGPS;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setMemberOnly(int memberOnly) {
        this.memberOnly = memberOnly;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setNewsGPS(String newsGPS) {
        this.newsGPS = newsGPS;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setPresentDate(String presentDate) {
        this.presentDate = presentDate;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSubHeadline(String subHeadline) {
        this.subHeadline = subHeadline;
    }

    public void setPhotoWeight(int photoWeight) {
        this.photoWeight = photoWeight;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public void setPhotoDescription(String photoDescription) {
        this.photoDescription = photoDescription;
    }

    public void setPhotoProducer(String photoProducer) {
        this.photoProducer = photoProducer;
    }

    public void setPhotoFileName(String photoFileName) {
        this.photoFileName = photoFileName;
    }

    /**
     * Keeps the caller's list reference rather than a copy; a null list is allowed here and maps
     * to the nullable tagList column.
     */
    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }
}

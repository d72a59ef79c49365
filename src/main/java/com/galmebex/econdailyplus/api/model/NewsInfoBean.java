/*
 * Gson-mapped article record: each private field is filled from the JSON key named in its
 * @SerializedName, and a plain getter and setter pair exposes it. NotifyNewsInfoBean and
 * VipShareNewsInfoBean extend this class, so changing a field or key here changes what both of
 * them parse. No field is validated or converted after parsing; dates, coordinates and URLs stay
 * as raw strings.
 */
package com.galmebex.econdailyplus.api.model;

import com.google.gson.annotations.SerializedName;

public class NewsInfoBean {

    /**
     * A missing key leaves this int at 0, which cannot be told apart from an explicit 0 in the
     * JSON; the same holds for every int field below.
     */
    @SerializedName("freeTimeType")
    private int freeTimeType;

    @SerializedName("docType")
    private int docType;

    /**
     * Kept as the raw string from the JSON with no date parsing; null when the key is absent.
     */
    @SerializedName("offlineTime")
    private String offlineTime;

    /**
     * Ids are plain ints, so a JSON number outside int range makes Gson fail the whole parse
     * rather than just this field.
     */
    @SerializedName("comId")
    private int comId;

    @SerializedName("articleId")
    private int articleId;

    @SerializedName("categoryId")
    private int categoryId;

    @SerializedName("categoryName")
    private String categoryName;

    /**
     * Kept as a raw int; nothing in this class limits it to particular values, and the same holds
     * for showVideo and memberOnly.
     */
    @SerializedName("showTts")
    private int showTts;

    /**
     * Stored exactly as received; no URL check or encoding is done here.
     */
    @SerializedName("url")
    private String url;

    /**
     * Held as one string; nothing here splits or parses it, and senderGPS is handled the same way.
     */
    @SerializedName("newsGPS")
    private String newsGPS;

    @SerializedName("pv")
    private int pv;

    @SerializedName("showVideo")
    private int showVideo;

    /**
     * This weight belongs to the article and is separate from the weight field of NewsTagListBean,
     * even though the JSON key name is the same.
     */
    @SerializedName("weight")
    private int weight;

    @SerializedName("words")
    private int words;

    /**
     * presentDate, postDate and publishTime are three separate date-like strings; this class
     * enforces no common format and does not order them.
     */
    @SerializedName("presentDate")
    private String presentDate;

    @SerializedName("sourceName")
    private String sourceName;

    @SerializedName("provider")
    private String provider;

    @SerializedName("reporter")
    private String reporter;

    @SerializedName("score")
    private int score;

    @SerializedName("freeTime")
    private String freeTime;

    /**
     * Stored independently of upperCategoryName; nothing here checks that the id and the name
     * belong together.
     */
    @SerializedName("upperCategoryId")
    private int upperCategoryId;

    @SerializedName("postDate")
    private String postDate;

    @SerializedName("senderGPS")
    private String senderGPS;

    @SerializedName("duration")
    private int duration;

    @SerializedName("upperCategoryName")
    private String upperCategoryName;

    /**
     * memberFreeTime and freeTime are separate raw strings; neither is parsed or compared here.
     */
    @SerializedName("memberFreeTime")
    private String memberFreeTime;

    @SerializedName("memberOnly")
    private int memberOnly;

    @SerializedName("publishTime")
    private String publishTime;

    /**
     * The getters only return fields and the setters only assign them, with no side effects;
     * subclasses inherit both unchanged.
     */
    public int getComId() {
        return this.comId;
    }

    public int getFreeTimeType() {
        return this.freeTimeType;
    }

    public int getDocType() {
        return this.docType;
    }

    public String getOfflineTime() {
        return this.offlineTime;
    }

    public int getArticleId() {
        return this.articleId;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public int getShowTts() {
        return this.showTts;
    }

    public String getUrl() {
        return this.url;
    }

    public String getNewsGPS() {
        return this.newsGPS;
    }

    public int getPv() {
        return this.pv;
    }

    public int getShowVideo() {
        return this.showVideo;
    }

    public int getWeight() {
        return this.weight;
    }

    public int getWords() {
        return this.words;
    }

    public String getPresentDate() {
        return this.presentDate;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public String getProvider() {
        return this.provider;
    }

    public String getReporter() {
        return this.reporter;
    }

    public int getScore() {
        return this.score;
    }

    public String getFreeTime() {
        return this.freeTime;
    }

    public int getUpperCategoryId() {
        return this.upperCategoryId;
    }

    public String getPostDate() {
        return this.postDate;
    }

    public String getSenderGPS() {
        return this.senderGPS;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getUpperCategoryName() {
        return this.upperCategoryName;
    }

    public String getMemberFreeTime() {
        return this.memberFreeTime;
    }

    public int getMemberOnly() {
        return this.memberOnly;
    }

    public String getPublishTime() {
        return this.publishTime;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public void setFreeTimeType(int freeTimeType) {
        this.freeTimeType = freeTimeType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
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

    public void setShowTts(int showTts) {
        this.showTts = showTts;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNewsGPS(String newsGPS) {
        this.newsGPS = newsGPS;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public void setShowVideo(int showVideo) {
        this.showVideo = showVideo;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public void setPresentDate(String presentDate) {
        this.presentDate = presentDate;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public void setUpperCategoryId(int upperCategoryId) {
        this.upperCategoryId = upperCategoryId;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public void setSenderGPS(String senderGPS) {
        this.senderGPS = senderGPS;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setUpperCategoryName(String upperCategoryName) {
        this.upperCategoryName = upperCategoryName;
    }

    public void setMemberFreeTime(String memberFreeTime) {
        this.memberFreeTime = memberFreeTime;
    }

    public void setMemberOnly(int memberOnly) {
        this.memberOnly = memberOnly;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}

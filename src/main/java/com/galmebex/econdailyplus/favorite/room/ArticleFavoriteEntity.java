/*
 * A plain bean of favorite fields with get/set pairs and a no-argument constructor. It names the
 * same table as ArticleFavoriteNewEntity, but title, img_path, saveTime and _id are not columns of
 * favorite_db in the generated schema. Many of the schema's columns, cidAid and jsonString among
 * them, have no field here, so the shown database code neither reads nor writes this class.
 */
package com.galmebex.econdailyplus.favorite.room;

public class ArticleFavoriteEntity {

    /**
     * A numeric long key, separate from the string key _id further down; no code here keeps the
     * two in step.
     */
    private long id;

    private String title;

    private String summary;

    private String provider;

    /**
     * An int holding the same named value as the memberOnly column; the shown code gives no
     * meaning to its values.
     */
    private int memberOnly;

    private String img_path;

    private int articleId;

    private String url;

    private String categoryName;

    private int categoryId;

    private String upperCategoryName;

    private int upperCategoryId;

    private String saveTime;

    private String publishTime;

    /**
     * A String key distinct from id; the leading underscore carries into the get_id/set_id
     * accessor names.
     */
    private String _id;

    /**
     * The same string as ArticleFavoriteNewEntity.TABLE_NAME and the table created in
     * ArticleFavoriteDatabase_Impl, so both bean classes point at one table.
     */
    public static final String TABLE_NAME = "favorite_db";

    public ArticleFavoriteEntity() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public long getId() {
        return id;
    }

    public int getArticleId() {
        return articleId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getUpperCategoryId() {
        return upperCategoryId;
    }

    public String getUpperCategoryName() {
        return upperCategoryName;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImg_path() {
        return img_path;
    }

    public String getProvider() {
        return provider;
    }

    public int getMemberOnly() {
        return memberOnly;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setId(long id) {
        this.id = id;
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

    public void setUpperCategoryId(int upperCategoryId) {
        this.upperCategoryId = upperCategoryId;
    }

    public void setUpperCategoryName(String upperCategoryName) {
        this.upperCategoryName = upperCategoryName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setMemberOnly(int memberOnly) {
        this.memberOnly = memberOnly;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}

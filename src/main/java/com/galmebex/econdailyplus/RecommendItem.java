package com.galmebex.econdailyplus;

/**
 * One recommended article as the article page lists it (ArticleJsBridge.GetRecommend).
 */
public final class RecommendItem {
    public String headline;
    public String url;
    public String articleId;
    public String publishTime;
    public String reporter;
    public String memberOnly;
    public String upperCategoryId;
    public String upperCategoryName;
    public String categoryId;
    public String categoryName;
    public String words;
}

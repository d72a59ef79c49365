package com.galmebex.econdailyplus.favorite;

/**
 * One favorite article row of the model's sample list: category, title, time and member flag.
 */
public class ArticleFavoriteItemData {
    private String category;
    private String title;
    private String time;
    private int memberOnly;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMemberOnly(int memberOnly) {
        this.memberOnly = memberOnly;
    }
}

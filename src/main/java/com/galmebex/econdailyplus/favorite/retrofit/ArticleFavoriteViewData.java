/*
 * Plain holder for a favorites result: a count and a list of article responses, each set and read
 * through its own getter and setter, with nothing tying the count to the list's size.
 */
package com.galmebex.econdailyplus.favorite.retrofit;

import java.util.List;

public class ArticleFavoriteViewData {
    private int count;
    private List<ArticleFavoriteNewResponse> responses;

    public ArticleFavoriteViewData() {
    }

    public int getCount() {
        return count;
    }

    public List<ArticleFavoriteNewResponse> getResponses() {
        return responses;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setResponses(List<ArticleFavoriteNewResponse> responses) {
        this.responses = responses;
    }
}

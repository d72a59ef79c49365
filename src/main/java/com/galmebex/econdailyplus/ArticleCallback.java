/*
 * Stores a successful countdown timer response on the host ArticleFragment and copies its status
 * and time1 URL into the fragment's lastSourceTag and lastSourceId; failures are ignored.
 */
package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.api.model.CountdownTimerResult;

import countdown.CountdownListener;

import player.PlayerCallback;

import retrofit2.Response;

public final class ArticleCallback implements CountdownListener, PlayerCallback {
    public final ArticleFragment host;

    public ArticleCallback(ArticleFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Response response) {
        ArticleFragment fragment = this.host;
        try {
            Object body = response.body();
            // A body of another type throws ClassCastException, which the catch logs; a null body
            // sets countdownResult to null and leaves both copied fields unchanged.
            fragment.countdownResult = (CountdownTimerResult) body;

            CountdownTimerResult result = fragment.countdownResult;
            if (result != null) {
                fragment.lastSourceTag = result.getStatus();
                fragment.lastSourceId = fragment.countdownResult.getTime1_url();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {
    }
}

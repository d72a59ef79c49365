/*
 * Each time the observed channel list changes, it asks the activity to load the morning news and
 * then shows or hides the paper button from the current login state and the static VIP flag.
 */
package com.galmebex.econdailyplus;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ChannelListObserver implements Observer {
    public final MainActivity activity;

    public ChannelListObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        List channelItems = (List) object;

        Boolean member_info = MainActivity.isMember;

        activity.loadMorningNews();

        activity.setPaperButtonVisible(MainActivity.isLoggedIn(), MainActivity.isVipMember);
    }
}

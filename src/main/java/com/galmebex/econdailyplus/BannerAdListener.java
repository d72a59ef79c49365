package com.galmebex.econdailyplus;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * The list's banner listener (kinds 2, 3 and 4: the medium slots and the top banner): the ad view,
 * GONE until then, shows once an ad loaded; a row whose ad failed keeps it hidden.
 */
public final class BannerAdListener extends AdListener {
    public final Object target;
    public final int kind;

    public BannerAdListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        if (target instanceof ChannelCardHolder) {
            ((ChannelCardHolder) target).adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (target instanceof ChannelCardHolder) {
            ((ChannelCardHolder) target).adView.setVisibility(View.GONE);
        }
    }
}

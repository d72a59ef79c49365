package com.galmebex.econdailyplus.helper;

import android.content.Context;

import com.galmebex.econdailyplus.R;

/**
 * The ad unit ids of the banner and interstitial slots; the ad settings name the same ids as
 * the tags of the slots they switch on.
 */
public final class AdUnits {

    private AdUnits() {
    }

    /** The top banner of the lists and articles. */
    public static String topBanner(Context context) {
        return context.getString(R.string.ad_unit_top_banner);
    }

    /** The top banner of the "品味" (life) channel and its articles. */
    public static String lifeTopBanner(Context context) {
        return context.getString(R.string.ad_unit_top_banner_life);
    }

    /** The top banner of the member area. */
    public static String memberTopBanner(Context context) {
        return context.getString(R.string.ad_unit_top_banner_member);
    }

    /** The first banner below the list or the article. */
    public static String firstBottomBanner(Context context) {
        return context.getString(R.string.ad_unit_bottom_banner_1);
    }

    /** The second banner below the list or the article. */
    public static String secondBottomBanner(Context context) {
        return context.getString(R.string.ad_unit_bottom_banner_2);
    }

    /** The first interstitial. */
    public static String firstInterstitial(Context context) {
        return context.getString(R.string.ad_unit_interstitial_1);
    }

    /** The second interstitial. */
    public static String secondInterstitial(Context context) {
        return context.getString(R.string.ad_unit_interstitial_2);
    }
}

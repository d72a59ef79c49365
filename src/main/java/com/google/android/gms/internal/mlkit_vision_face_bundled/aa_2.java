package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;

import com.galmebex.econdailyplus.R;

/**
 * The ad unit ids of the banner and interstitial slots; the ad settings name the same ids as
 * the tags of the slots they switch on.
 */
public final class aa_2 {

    private aa_2() {
    }

    /** The top banner of the lists and articles. */
    public static String a(Context context) {
        return context.getString(R.string.ad_unit_top_banner);
    }

    /** The top banner of the "品味" (life) channel and its articles. */
    public static String b(Context context) {
        return context.getString(R.string.ad_unit_top_banner_life);
    }

    /** The top banner of the member area. */
    public static String c(Context context) {
        return context.getString(R.string.ad_unit_top_banner_member);
    }

    /** The first banner below the list or the article. */
    public static String d(Context context) {
        return context.getString(R.string.ad_unit_bottom_banner_1);
    }

    /** The second banner below the list or the article. */
    public static String e(Context context) {
        return context.getString(R.string.ad_unit_bottom_banner_2);
    }

    /** The first interstitial. */
    public static String f(Context context) {
        return context.getString(R.string.ad_unit_interstitial_1);
    }

    /** The second interstitial. */
    public static String g(Context context) {
        return context.getString(R.string.ad_unit_interstitial_2);
    }
}

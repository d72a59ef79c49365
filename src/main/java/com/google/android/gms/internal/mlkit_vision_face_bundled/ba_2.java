package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;

import com.galmebex.econdailyplus.R;

/**
 * The underlay ads of the article pages: one switch for each channel, set from the ad settings,
 * and the ad unit of each channel.
 */
public final class ba_2 {

    /** Underlay switches: home, breaking news, industry, stock, commerce, world, China, finance,
     * money, house, column, life, business. */
    public static boolean a, b, c, d, e, f, g, h, i, j, k, l, m;

    private ba_2() {
    }

    /**
     * True when the underlay ad of the channel with this code is switched on.
     */
    public static boolean b(String channelCode) {
        if (channelCode == null) {
            return false;
        }
        switch (channelCode) {
            case "1001":
                return a;
            case "5641":
                return b;
            case "5591":
                return c;
            case "5590":
                return d;
            case "5588":
                return f;
            case "5589":
                return g;
            case "5592":
                return h;
            case "5593":
                return j;
            case "5595":
                return k;
            case "5596":
                return l;
            case "5597":
                return m;
            default:
                return false;
        }
    }

    /**
     * The underlay ad unit of the channel with this code, or "" for a channel without one.
     */
    public static String a(Context context, String channelCode) {
        int unit;
        switch (channelCode) {
            case "1001":
                unit = R.string.underlay_st_home;
                break;
            case "5641":
                unit = R.string.underlay_st_breaknews;
                break;
            case "5591":
                unit = R.string.underlay_st_industry;
                break;
            case "5590":
                unit = R.string.underlay_st_stock;
                break;
            case "5588":
                unit = R.string.underlay_st_world;
                break;
            case "5589":
                unit = R.string.underlay_st_china;
                break;
            case "5592":
                unit = R.string.underlay_st_finance;
                break;
            case "5593":
                unit = R.string.underlay_st_house;
                break;
            case "5595":
                unit = R.string.underlay_st_column;
                break;
            case "5596":
                unit = R.string.underlay_st_life;
                break;
            case "5597":
                unit = R.string.underlay_st_biz;
                break;
            default:
                return "";
        }
        return context.getString(unit);
    }
}

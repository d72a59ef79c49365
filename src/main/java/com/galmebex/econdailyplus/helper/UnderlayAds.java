package com.galmebex.econdailyplus.helper;

import android.content.Context;

import com.galmebex.econdailyplus.R;

/**
 * The underlay ads of the article pages: one switch for each channel, set from the ad settings,
 * and the ad unit of each channel.
 */
public final class UnderlayAds {

    /** Underlay switches: home, breaking news, industry, stock, commerce, world, China, finance,
     * money, house, column, life, business. */
    public static boolean home, breakingNews, industry, stock, commerce, world, china, finance, money, house, column, life, business;

    private UnderlayAds() {
    }

    /**
     * True when the underlay ad of the channel with this code is switched on.
     */
    public static boolean isOn(String channelCode) {
        if (channelCode == null) {
            return false;
        }
        switch (channelCode) {
            case "1001":
                return home;
            case "5641":
                return breakingNews;
            case "5591":
                return industry;
            case "5590":
                return stock;
            case "5588":
                return world;
            case "5589":
                return china;
            case "5592":
                return finance;
            case "5593":
                return house;
            case "5595":
                return column;
            case "5596":
                return life;
            case "5597":
                return business;
            default:
                return false;
        }
    }

    /**
     * The underlay ad unit of the channel with this code, or "" for a channel without one.
     */
    public static String adUnit(Context context, String channelCode) {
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

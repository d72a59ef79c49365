package com.galmebex.econdailyplus.helper;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Addresses of the stock system that articles and the drawer link to.
 */
public final class StockLinks {

    private StockLinks() {
    }

    /**
     * The stock system's login page, opened in the in-app browser.
     */
    public static String loginUrl() {
        return "https://portal.example/common/systex_login/mobile?pure=y";
    }

    /**
     * The start of the stock chart address; the stock codes, comma separated, follow it. The
     * chart takes the dark theme when the context is in night mode.
     */
    public static String chartUrlPrefix(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        int theme = nightMode == Configuration.UI_MODE_NIGHT_YES ? 1 : 0;
        return "https://finance.example/api/v1/stock/chart?theme=" + theme + "&symbols=";
    }
}

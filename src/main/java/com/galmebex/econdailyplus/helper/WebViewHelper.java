/*
 * Appends a source marker query parameter to URLs on the money.news.example host, so pages opened
 * in the app can be told apart from pages shared from it. getEdnWebGAValueUrl adds the in-app
 * marker and getEdnShareGAValueUrl adds the sharing marker, each joining with '?' or '&' depending
 * on whether a query already exists. getGAValueEncodeRedirectInnerUrl handles redirect.php links:
 * it tags the URL carried in their url parameter, re-encodes it and splices it back into the outer
 * query.
 */
package com.galmebex.econdailyplus.helper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WebViewHelper {

    public static final String WEBVIEW_LOAD_DOMAIN = "https://money.news.example/";

    private static final String TAG = "WebViewHelper";
    public static final String ARTICLE_EVENT = "article";
    public static final String TAG_TARCKING_EVENT = "traceKeyword";
    public static final String FAVORITE_EVENT = "collectNews";
    public static final String SYSTEX_STOCK = "systex_stock";
    public static final String SYSTEX_MARKET = "systex_market";

    public static final String GA_EDN_DOMAIN = "money.news.example";
    //WebView開啟增加GA
    public static final String GA_VALUE = "from=ednapp";
    public static final String GA_VALUE_SHARE = "from=ednappsharing";

    public static String getEdnWebGAValueUrl(String target) {

        if (target == null) {
            return target;
        }
        if (!target.contains(GA_VALUE) && target.contains(GA_EDN_DOMAIN)) {
            if (target.contains("?")) {
                target = target.concat("&"+GA_VALUE);
            } else {
                target = target.concat("?"+GA_VALUE);
            }
        }

        return target;
    }

    /**
     * Same rule with the sharing marker, except that null input yields an empty string instead of
     * null.
     */
    public static String getEdnShareGAValueUrl(String target) {

        if (target == null) {
            return "";
        }
        if (!target.contains(GA_VALUE_SHARE) && target.contains(GA_EDN_DOMAIN)) {
            if (target.contains("?")) {
                target = target.concat("&"+GA_VALUE_SHARE);
            } else {
                target = target.concat("?"+GA_VALUE_SHARE);
            }
        }
        return target;
    }

    /**
     * The target must not be null, since the first contains call would throw.
     */
    public static String getGAValueEncodeRedirectInnerUrl(String target) {

        if (target.contains("redirect.php?") && target.contains("url=")) {

            String originalInnerUrl = "";

            // The suffix is everything after the first '?': for .../redirect.php?a=1&url=x it is
            // "a=1&url=x".
            String originalTargetSuffix = target.substring(target.indexOf("?")+1, target.length());

            if (originalTargetSuffix == null || originalTargetSuffix.equals("")) return "";

            String[] params = originalTargetSuffix.split("&");

            // When several parameters contain url=, the last one seen wins.
            for (String p : params) {
                if (p.contains("url=")) {
                    String[] keyValue = p.split("=");
                    if (keyValue.length > 1) {
                        originalInnerUrl = keyValue[1];
                    }
                }
            }

            //ga加工
            if (!originalInnerUrl.equals("")) {
                originalInnerUrl = getEdnWebGAValueUrl(originalInnerUrl);
            }

            //gaurl encode
            String innerGaEncodeUrl = URLEncoder.encode(originalInnerUrl);

            //重新串回去
            List<String> params2 = new ArrayList<>();
            // Parameters are rebuilt in their original order, and each url= entry is replaced by
            // the encoded value.
            for (String p : params) {

                if (p.contains("url=")) {
                    params2.add("url="+innerGaEncodeUrl);
                } else {
                    params2.add(p);
                }
            }

            String innerUrl = "";
            for (int i = 0; i<params2.size(); i++) {
                if (i == 0) {
                    innerUrl = innerUrl + params2.get(i);
                } else {
                    innerUrl = innerUrl + "&" + params2.get(i);
                }
            }

            // String.replace substitutes every occurrence of the old suffix text; the original
            // target is kept if the result is empty.
            String targetUpdate2 = target.replace(originalTargetSuffix, innerUrl);
            if (!targetUpdate2.equals("")) {
                target = targetUpdate2;
            }
            return target;

        } else {
            // A URL that is not a redirect just gets the in-app marker.
            return getEdnWebGAValueUrl(target);
        }
    }
}

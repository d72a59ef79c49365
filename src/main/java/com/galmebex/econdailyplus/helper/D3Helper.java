package com.galmebex.econdailyplus.helper;

public class D3Helper {

    private static final String TAG = "D3Helper";

    /**
     * The html must contain this text exactly as written for a script to be inserted.
     */
    public static final String D3_HTML_TAG = "<!--EDN_D3_RELPACE_TAG-->";

    public static final String D3_HTML_JS_TEST = "<script src=\"https://openapi-s3.a-p-i.io/web_extension/test/AppAINewsExtension.min.js\"></script>";
    public static final String D3_HTML_JS_OFFICIAL = "<script src=\"https://openapi-s3.a-p-i.io/web_extension/prod/AppAINewsExtension.min.js\"></script>";

    /**
     * replace d3 js for tag
     * @param val Input Html
     * @param isOfficial true for the prod script, false for the test script
     * @return replaced html
     */
    public static String replaceD3JSFromTag(String val, boolean isOfficial) {
        val.contains(D3_HTML_TAG);

        String result = val;
        // Every occurrence of the tag is replaced, and html without the tag comes back unchanged.
        // A null input throws NullPointerException.
        if (val.contains(D3_HTML_TAG)) {
            if (isOfficial) {
                result = val.replace(D3_HTML_TAG, D3_HTML_JS_OFFICIAL);
            } else {
                result = val.replace(D3_HTML_TAG, D3_HTML_JS_TEST);
            }
        }

        return result;
    }
}

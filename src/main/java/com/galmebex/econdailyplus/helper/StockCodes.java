package com.galmebex.econdailyplus.helper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stock codes in articles and in company page addresses.
 */
public final class StockCodes {

    // A listed company's code in brackets after its name, such as "台積電(2330)" or "（2330）".
    private static final Pattern CODE_IN_TEXT = Pattern.compile("[(（]\\s*(\\d{4,6})\\s*[)）]");
    private static final Pattern CODE_IN_URL = Pattern.compile("/industry/company/(\\d+)");

    private StockCodes() {
    }

    /**
     * The stock code of a company page address (".../industry/company/2330"), or "" when it has
     * none.
     */
    public static String fromCompanyUrl(String url) {
        Matcher matcher = CODE_IN_URL.matcher(url);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * The stock codes that the text names, in order of appearance.
     */
    public static ArrayList<String> findInText(String text) {
        ArrayList<String> codes = new ArrayList<>();
        Matcher matcher = CODE_IN_TEXT.matcher(text);
        while (matcher.find()) {
            codes.add(matcher.group(1));
        }
        return codes;
    }
}

/*
 * Holds three string values, gdn_shown, shown and tag, as plain data. Each starts null and changes
 * only through its setter, with no parsing or checks.
 */
package com.galmebex.econdailyplus.result;

public class DfpDataResult {

    private String gdn_shown;
    private String shown;
    private String tag;

    public String getGdn_shown() {
        return gdn_shown;
    }

    public String getShown() {
        return shown;
    }

    public String getTag() {
        return tag;
    }

    public void setGdn_shown(String gdn_shown) {
        this.gdn_shown = gdn_shown;
    }

    public void setShown(String shown) {
        this.shown = shown;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

/*
 * Parses a JSON document holding an "app" array into a list of AppBean objects. Each one carries
 * the name, icon links, store identifiers, store and web links, a type and a nativecheck string of
 * one listed app. getDataResult is strict: every field is read with getString, so a single missing
 * key in any element discards the whole list and the method returns null. AppBean.toString
 * produces a one-field-per-line dump for inspection.
 */
package com.galmebex.econdailyplus.result;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the app list built by getDataResult. The list keeps the order of the JSON "app" array.
 */
public class MoreAppDataResult {

    private List<AppBean> app;

    /**
     * The root must be a JSON object with an "app" array, otherwise the method returns null. The
     * result object is created only after that array has been found.
     */
    public static
    MoreAppDataResult getDataResult(String jsonString) {
        try {
            JSONObject rootObject = new JSONObject(jsonString);
            JSONArray appArray = rootObject.getJSONArray("app");

            MoreAppDataResult result = new MoreAppDataResult();
            List<AppBean> appBeanList = new ArrayList<>();
            // Elements are processed in array order, and an empty "app" array yields a result with
            // an empty list rather than null.
            for (int i = 0; i < appArray.length(); i++) {
                AppBean appBean = new AppBean();
                JSONObject appObj = appArray.getJSONObject(i);
                // All eleven fields are required; getString throws on a missing key, so one
                // incomplete entry makes the entire call return null.
                appBean.setName(appObj.getString("name"));
                appBean.setLargeicon(appObj.getString("largeicon"));
                appBean.setSmallicon(appObj.getString("smallicon"));
                appBean.setIosappid(appObj.getString("iosappid"));
                appBean.setAndroidappid(appObj.getString("androidappid"));
                appBean.setIosurl(appObj.getString("iosurl"));
                appBean.setAndroidurl(appObj.getString("androidurl"));
                appBean.setAndroiddeveloperid(appObj.getString("androiddeveloperid"));
                appBean.setWeburl(appObj.getString("weburl"));
                appBean.setType(appObj.getString("type"));
                appBean.setNativecheck(appObj.getString("nativecheck"));
                appBeanList.add(appBean);
            }
            // The list is attached only after every element has parsed, so callers never receive a
            // partial list.
            result.setApp(appBeanList);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            // Failure is reported only by this null return after the stack trace is printed, so
            // callers must null-check.
            return null;
        }
    }

    public List<AppBean> getApp() {
        return app;
    }

    public void setApp(List<AppBean> app) {
        this.app = app;
    }

    /**
     * All fields are stored as the raw strings from the JSON; type and nativecheck are not
     * interpreted in this class.
     */
    public static class AppBean {

        private String name;
        private String largeicon;
        private String smallicon;
        private String iosappid;
        private String androidappid;
        private String iosurl;
        private String androidurl;
        private String androiddeveloperid;
        private String weburl;
        private String type;
        private String nativecheck;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLargeicon() {
            return largeicon;
        }

        public void setLargeicon(String largeicon) {
            this.largeicon = largeicon;
        }

        public String getSmallicon() {
            return smallicon;
        }

        public void setSmallicon(String smallicon) {
            this.smallicon = smallicon;
        }

        public String getIosappid() {
            return iosappid;
        }

        public void setIosappid(String iosappid) {
            this.iosappid = iosappid;
        }

        public String getAndroidappid() {
            return androidappid;
        }

        public void setAndroidappid(String androidappid) {
            this.androidappid = androidappid;
        }

        public String getIosurl() {
            return iosurl;
        }

        public void setIosurl(String iosurl) {
            this.iosurl = iosurl;
        }

        public String getAndroidurl() {
            return androidurl;
        }

        public void setAndroidurl(String androidurl) {
            this.androidurl = androidurl;
        }

        public String getAndroiddeveloperid() {
            return androiddeveloperid;
        }

        public void setAndroiddeveloperid(String androiddeveloperid) {
            this.androiddeveloperid = androiddeveloperid;
        }

        public String getWeburl() {
            return weburl;
        }

        public void setWeburl(String weburl) {
            this.weburl = weburl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNativecheck() {
            return nativecheck;
        }

        public void setNativecheck(String nativecheck) {
            this.nativecheck = nativecheck;
        }

        @Override
        public String toString() {
            // Joins the eleven fields with newlines in declaration order, with no trailing newline
            // after nativecheck.
            return "name: " + getName() + "\n"
                    + "largeicon: " + getLargeicon() + "\n"
                    + "smallicon: " + getSmallicon() + "\n"
                    + "iosappid: " + getIosappid() + "\n"
                    + "androidappid: " + getAndroidappid() + "\n"
                    + "iosurl: " + getIosurl() + "\n"
                    + "androidurl: " + getAndroidurl() + "\n"
                    + "androiddeveloperid: " + getAndroiddeveloperid() + "\n"
                    + "weburl: " + getWeburl() + "\n"
                    + "type: " + getType() + "\n"
                    + "nativecheck: " + getNativecheck();
        }
    }

}

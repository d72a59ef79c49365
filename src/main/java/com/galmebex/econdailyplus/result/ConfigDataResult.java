/*
 * Parses a config JSON string into a channel index name, a set of photo size strings, a member
 * point flag with its text fields, and a list of meter rules, each with a nested alert.
 * getDataResult reads every key by hand with org.json and builds the beans through their setters.
 * The @SerializedName tags on PhotoBean let a Gson mapper fill the hyphenated keys as well.
 * toString reads back only the photo and member point parts.
 */
package com.galmebex.econdailyplus.result;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class ConfigDataResult {

    private String channelIndexName;
    private PhotoBean photo;
    private String memberPointEnable;
    private MemberPointBean memberPoint;
    private List<MeterRulesBean> meterRules;
    /** The chatbot page of each domain (CCBOTFragment reads it from the stored config). */
    private java.util.Map<String, String> ccbot;

    /**
     * Returns a filled result, or null when any JSONException occurs. That happens when the text
     * is not a JSON object, when photo or memberPoint exists but is not an object, when meterRules
     * is not an array, or when any one rule lacks an alert object.
     */
    public static ConfigDataResult getDataResult(String result){

        ConfigDataResult configDataResult = null;
        try {
            JSONObject jsonObject = new JSONObject(result);

            configDataResult = new ConfigDataResult();
            // Plain scalar keys go through optString, so a missing channelIndexName gives the
            // library default instead of throwing.
            configDataResult.setChannelIndexName(jsonObject.optString("channelIndexName"));

            // When the photo key is absent, photo stays null. Only a present value that is not an
            // object makes getJSONObject throw and turn the whole result into null.
            if(jsonObject.has("photo")) {
                JSONObject object = jsonObject.getJSONObject("photo");
                PhotoBean photoBean = new PhotoBean();
                photoBean.setW(object.optString("w"));
                photoBean.setH(object.optString("h"));
                // The JSON keys are hyphenated, pad-w and pad-h, while the bean fields are padw
                // and padh, so the key names must be read out explicitly here.
                photoBean.setPadw(object.optString("pad-w"));
                photoBean.setPadh(object.optString("pad-h"));
                photoBean.setScale(object.optString("scale"));
                configDataResult.setPhoto(photoBean);
            }

            // memberPointEnable is kept as a string, not a boolean, so callers must compare its
            // text themselves.
            configDataResult.setMemberPointEnable(jsonObject.optString("memberPointEnable"));

            if(jsonObject.has("memberPoint")) {
                JSONObject object = jsonObject.getJSONObject("memberPoint");
                MemberPointBean memberPointBean = new MemberPointBean();
                memberPointBean.setActive_title(object.optString("active_title"));
                memberPointBean.setActive_subtitle(object.optString("active_subtitle"));
                memberPointBean.setActive_linkname(object.optString("active_linkname"));
                memberPointBean.setActive_link(object.optString("active_link"));
                configDataResult.setMemberPoint(memberPointBean);
            }

            // meterRules stays null when the key is absent and becomes an empty list when the
            // array is empty, so callers need to handle both cases.
            if(jsonObject.has("meterRules")) {
                JSONArray jsonArray = jsonObject.getJSONArray("meterRules");
                List<MeterRulesBean> rulesList = new ArrayList<>();
                // Rules are added in array order and keep that order; nothing here sorts them by
                // weight or removes duplicate rule ids.
                for(int i = 0; i < jsonArray.length(); i++){
                    JSONObject object = jsonArray.getJSONObject(i);
                    MeterRulesBean meterRulesBean = new MeterRulesBean();
                    meterRulesBean.setRule_id(object.optString("rule_id"));
                    meterRulesBean.setRule_name(object.optString("rule_name"));
                    // days, quota and action_type use optInt, so a missing or non-numeric value
                    // becomes 0 instead of an error.
                    meterRulesBean.setDays(object.optInt("days"));
                    meterRulesBean.setQuota(object.optInt("quota"));
                    meterRulesBean.setEnable_log(object.optBoolean("enable_log"));
                    meterRulesBean.setAction_type(object.optInt("action_type"));
                    // Unlike the other keys, alert is required: getJSONObject throws when it is
                    // missing, and the catch then discards all rules and the whole result, not
                    // just this rule.
                    JSONObject alertJson = object.getJSONObject("alert");
                    MeterRulesBean.AlertBean alertBean = new MeterRulesBean.AlertBean();
                    alertBean.setMessage(alertJson.optString("message"));
                    alertBean.setTitle(alertJson.optString("title"));
                    alertBean.setDelay_days(alertJson.optInt("delay_days"));
                    meterRulesBean.setAlert(alertBean);
                    // enable and weight are read after the alert, so they are only reached once
                    // the alert object has parsed.
                    meterRulesBean.setEnable(object.optBoolean("enable"));
                    meterRulesBean.setWeight(object.optInt("weight"));
                    rulesList.add(meterRulesBean);
                }
                configDataResult.setMeterRules(rulesList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            configDataResult = null;
        }

        return configDataResult;
    }

    public String getChannelIndexName() {
        return channelIndexName;
    }

    public void setChannelIndexName(String channelIndexName) {
        this.channelIndexName = channelIndexName;
    }

    public PhotoBean getPhoto() {
        return photo;
    }

    public void setPhoto(PhotoBean photo) {
        this.photo = photo;
    }

    public String getMemberPointEnable() {
        return memberPointEnable;
    }

    public void setMemberPointEnable(String memberPointEnable) {
        this.memberPointEnable = memberPointEnable;
    }

    public MemberPointBean getMemberPoint() {
        return memberPoint;
    }

    public void setMemberPoint(MemberPointBean memberPoint) {
        this.memberPoint = memberPoint;
    }

    public List<MeterRulesBean> getMeterRules() {
        return meterRules;
    }

    public void setMeterRules(List<MeterRulesBean> meterRules) {
        this.meterRules = meterRules;
    }

    /**
     * Expects both photo and memberPoint to be set, since it calls their getters without null
     * checks. A result parsed from JSON that lacked either key throws NullPointerException here,
     * and meterRules is never printed.
     */
    @Override
    public String toString() {
        String data = "channelIndexName: " + getChannelIndexName();
        data += "\nw: " + getPhoto().getW();
        data += "\nh: " + getPhoto().getH();
        data += "\npad-w: " + getPhoto().getPadw();
        data += "\npad-h: " + getPhoto().getPadh();
        data += "\nscale: " + getPhoto().getScale();
        data += "\nmemberPointEnable: " + getMemberPointEnable();
        data += "\nactive_title: " + getMemberPoint().getActive_title();
        data += "\nactive_subtitle: " + getMemberPoint().getActive_subtitle();
        data += "\nactive_linkname: " + getMemberPoint().getActive_linkname();
        data += "\nactive_link: " + getMemberPoint().getActive_link();

        return data;
    }

    /**
     * Image sizing values, all kept as strings exactly as read, including scale; callers must
     * parse them before doing any arithmetic.
     */
    public static class PhotoBean {
        private String w;
        private String h;
        /**
         * The annotations map the hyphenated pad-w and pad-h keys onto these fields when Gson
         * fills the bean; getDataResult sets them through the setters instead.
         */
        @SerializedName("pad-w")
        private String padw;
        @SerializedName("pad-h")
        private String padh;
        private String scale;

        public String getW() {
            return w;
        }

        public void setW(String w) {
            this.w = w;
        }

        public String getH() {
            return h;
        }

        public void setH(String h) {
            this.h = h;
        }

        public String getPadw() {
            return padw;
        }

        public void setPadw(String padw) {
            this.padw = padw;
        }

        public String getPadh() {
            return padh;
        }

        public void setPadh(String padh) {
            this.padh = padh;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }
    }

    /**
     * Text and link strings tied to the member point feature, filled from the memberPoint object
     * with keys that match the field names.
     */
    public static class MemberPointBean {
        private String active_title;
        private String active_subtitle;
        private String active_linkname;
        private String active_link;

        public String getActive_title() {
            return active_title;
        }

        public void setActive_title(String active_title) {
            this.active_title = active_title;
        }

        public String getActive_subtitle() {
            return active_subtitle;
        }

        public void setActive_subtitle(String active_subtitle) {
            this.active_subtitle = active_subtitle;
        }

        public String getActive_linkname() {
            return active_linkname;
        }

        public void setActive_linkname(String active_linkname) {
            this.active_linkname = active_linkname;
        }

        public String getActive_link() {
            return active_link;
        }

        public void setActive_link(String active_link) {
            this.active_link = active_link;
        }
    }

    /**
     * One metering rule, filled key by key in getDataResult. Numeric fields default to 0 and
     * boolean fields to false when the key is missing.
     */
    public static class MeterRulesBean {
        private String rule_id;
        private String rule_name;
        private int days;
        private int quota;
        private boolean enable_log;
        private int action_type;
        private AlertBean alert;
        private boolean enable;
        private int weight;

        public String getRule_id() {
            return rule_id;
        }

        public void setRule_id(String rule_id) {
            this.rule_id = rule_id;
        }

        public String getRule_name() {
            return rule_name;
        }

        public void setRule_name(String rule_name) {
            this.rule_name = rule_name;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getQuota() {
            return quota;
        }

        public void setQuota(int quota) {
            this.quota = quota;
        }

        public boolean isEnable_log() {
            return enable_log;
        }

        public void setEnable_log(boolean enable_log) {
            this.enable_log = enable_log;
        }

        public int getAction_type() {
            return action_type;
        }

        public void setAction_type(int action_type) {
            this.action_type = action_type;
        }

        public AlertBean getAlert() {
            return alert;
        }

        public void setAlert(AlertBean alert) {
            this.alert = alert;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }


        /**
         * Alert text for a rule. delay_days reads 0 when the key is missing, and title and message
         * take the optString defaults.
         */
        public static class AlertBean {
            private String message;
            private String title;
            private int delay_days;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getDelay_days() {
                return delay_days;
            }

            public void setDelay_days(int delay_days) {
                this.delay_days = delay_days;
            }
        }
    }
}

/*
 * Holds one logged-in member's fields and builds them from login JSON. getWebMemberDataFromJson
 * accepts both this class's own field names and those of a social login reply. It merges a cookies
 * object into one cookie string and takes um2 from that object when the top level lacks one. The
 * rest of the class is plain getters and setters, and cookieSet is never filled from JSON.
 */
package com.galmebex.tools.snslogin.member;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;

/**
 * The logged-in web member: what the login flows store (prefs "udnAccountData" and
 * WebMemberDBHelper) and hand back to the app as JSON (memberDataJson).
 */
public class WebMemberData {

    /** Where the member logged in. */
    public enum WebMemberFrom { UDN, FB, GOOGLE, Line }

    private String status;
    private String message;
    private String account;
    private String um2;
    private String udnMember;
    /**
     * A "k=v; k=v" cookie string; from JSON it is either the top-level string or built from a
     * cookies object.
     */
    private String cookies;
    private String email;
    private String bindingMember;
    private String activeService;
    private String tokenBusiness;
    private String avatar;
    private String name;
    /**
     * Stays null when the JSON has no from, or names none of the enum values.
     */
    private WebMemberFrom from;
    /**
     * Not read from JSON; stays null unless setCookieSet is called.
     */
    private HashSet<String> cookieSet;

    public WebMemberData() {
    }

    /**
     * Every other field stays null; it carries just a status and a message.
     */
    public WebMemberData(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public WebMemberData(String status, String message, String account, String um2, String udnMember, String cookies,
                         String email, String bindingMember, String activeService, String tokenBusiness,
                         String avatar, String name) {
        this.status = status;
        this.message = message;
        this.account = account;
        this.um2 = um2;
        this.udnMember = udnMember;
        this.cookies = cookies;
        this.email = email;
        this.bindingMember = bindingMember;
        this.activeService = activeService;
        this.tokenBusiness = tokenBusiness;
        this.avatar = avatar;
        this.name = name;
    }

    /**
     * Reads the member from the JSON a login returns: this class's own fields (the native login),
     * or a social login reply (token_for_business, cookies as an object holding um2, or as a
     * string). Returns null for null or unparsable text.
     */
    public static WebMemberData getWebMemberDataFromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            // Each optString passes null as its fallback, so an absent key leaves the field null
            // rather than "".
            WebMemberData data = new WebMemberData(obj.optString("status", null), obj.optString("message", null));
            data.account = obj.optString("account", null);
            data.email = obj.optString("email", null);
            data.udnMember = obj.optString("udnMember", null);
            data.bindingMember = obj.optString("bindingMember", null);
            data.activeService = obj.optString("activeService", null);
            // has() prefers this class's own key: token_for_business is read only when
            // tokenBusiness is absent, so a reply with both keeps tokenBusiness.
            data.tokenBusiness = obj.has("tokenBusiness") ? obj.optString("tokenBusiness", null)
                    : obj.optString("token_for_business", null);
            data.avatar = obj.optString("avatar", null);
            data.name = obj.optString("name", null);
            data.um2 = obj.optString("um2", null);
            // optJSONObject returns null when cookies is a string or absent, which sends control
            // to the else branch to read it as a plain string.
            JSONObject cookieObject = obj.optJSONObject("cookies");
            if (cookieObject != null) {
                // A top-level um2 wins; the one inside the cookie object is only a fallback.
                if (data.um2 == null) {
                    data.um2 = cookieObject.optString("um2", null);
                }
                StringBuilder builder = new StringBuilder();
                for (java.util.Iterator<String> keys = cookieObject.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Pairs are joined as k=v with "; " between, in the order keys() yields them,
                    // e.g. {"um2":"a","x":"b"} gives "um2=a; x=b".
                    builder.append(builder.length() > 0 ? "; " : "").append(key).append("=").append(cookieObject.optString(key));
                }
                data.cookies = builder.toString();
            } else {
                // When cookies is absent as well, this stays null.
                data.cookies = obj.optString("cookies", null);
            }
            String from = obj.optString("from", null);
            if (from != null) {
                // Matches ignoring case, so "google" maps to GOOGLE and "LINE" to Line, while an
                // unknown name leaves from null.
                for (WebMemberFrom value : WebMemberFrom.values()) {
                    if (value.name().equalsIgnoreCase(from)) {
                        data.from = value;
                    }
                }
            }
            return data;
        } catch (JSONException e) {
            // Unparsable text is logged and turned into null, the same as null input, so callers
            // must check the result for null.
            e.printStackTrace();
            return null;
        }
    }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getUm2() { return um2; }
    public void setUm2(String um2) { this.um2 = um2; }
    public String getUdnMember() { return udnMember; }
    public void setUdnMember(String udnMember) { this.udnMember = udnMember; }
    public String getCookies() { return cookies; }
    public void setCookies(String cookies) { this.cookies = cookies; }
    public HashSet<String> getCookieSet() { return cookieSet; }
    public void setCookieSet(HashSet<String> cookieSet) { this.cookieSet = cookieSet; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getBindingMember() { return bindingMember; }
    public void setBindingMember(String bindingMember) { this.bindingMember = bindingMember; }
    public String getActiveService() { return activeService; }
    public void setActiveService(String activeService) { this.activeService = activeService; }
    public String getTokenBusiness() { return tokenBusiness; }
    public void setTokenBusiness(String tokenBusiness) { this.tokenBusiness = tokenBusiness; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public WebMemberFrom getFrom() { return from; }
    public void setFrom(WebMemberFrom from) { this.from = from; }
}

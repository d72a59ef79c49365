package com.galmebex.tools.snslogin.retrofit.data;

import com.galmebex.tools.snslogin.member.WebMemberData;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Iterator;

/**
 * A social login's reply (Gson body of the FB login API), with the cookies its response set.
 */
public class FBLoginResultData {
    private String status;
    private String email;
    private String uid;
    private String cookie;
    private HashSet<String> cookieSet;
    private String accessToken;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getCookie() { return cookie; }
    public void setCookie(String cookie) { this.cookie = cookie; }
    public HashSet<String> getCookieSet() { return cookieSet; }
    public void setCookieSet(HashSet<String> cookieSet) { this.cookieSet = cookieSet; }
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

    /** The member of a successful reply: the e-mail as account, the FB user as business token. */
    public static WebMemberData parseForWebMemberData(FBLoginResultData data) {
        WebMemberData memberData = new WebMemberData(data.getStatus(), null);
        memberData.setAccount(data.getEmail());
        memberData.setEmail(data.getEmail());
        memberData.setTokenBusiness(data.getUid());
        memberData.setCookies(data.getCookie());
        memberData.setCookieSet(data.getCookieSet());
        return memberData;
    }

    /**
     * The member of a member server's SNS reply (return_code 000): email, account,
     * token_for_business and the cookies object holding um2.
     */
    public static WebMemberData newParseForWebMemberData(JSONObject obj) {
        WebMemberData memberData = new WebMemberData("200", obj.optString("return_message", null));
        memberData.setAccount(obj.optString("account", null));
        memberData.setEmail(obj.optString("email", null));
        memberData.setTokenBusiness(obj.optString("token_for_business", null));
        JSONObject cookies = obj.optJSONObject("cookies");
        if (cookies != null) {
            memberData.setUm2(cookies.optString("um2", null));
            memberData.setCookies(getCookies(cookies));
        }
        return memberData;
    }

    /** The cookies object as a cookie string: {"um2":"a","x":"b"} gives "um2=a; x=b". */
    public static String getCookies(JSONObject cookies) {
        StringBuilder builder = new StringBuilder();
        for (Iterator<String> keys = cookies.keys(); keys.hasNext(); ) {
            String key = keys.next();
            builder.append(builder.length() > 0 ? "; " : "").append(key).append("=").append(cookies.optString(key));
        }
        return builder.toString();
    }
}

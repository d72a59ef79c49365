package com.galmebex.tools.snslogin.retrofit.data;

import java.util.HashSet;

/** The e-mail check's reply (Gson body), with the cookies its response set. */
public class MemberChkEmailResultData {
    private String status;
    private String cookie;
    private HashSet<String> cookieSet;

    public String getStatus() { return status; }
    public void setCookie(String cookie) { this.cookie = cookie; }
    public String getCookie() { return cookie; }
    public void setCookieSet(HashSet<String> cookieSet) { this.cookieSet = cookieSet; }
    public HashSet<String> getCookieSet() { return cookieSet; }
}

package com.galmebex.tools.snslogin.retrofit.data;

/** The register-and-bind reply (Gson body), with the cookie its response set. */
public class MemberRegBindResultData {
    private String status;
    private String cookie;

    public String getStatus() { return status; }
    public void setCookie(String cookie) { this.cookie = cookie; }
    public String getCookie() { return cookie; }
}

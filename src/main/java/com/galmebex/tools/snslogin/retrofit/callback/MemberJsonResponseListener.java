package com.galmebex.tools.snslogin.retrofit.callback;

/** A member request's JSON answer, or its error message. */
public interface MemberJsonResponseListener {
    void onLoginSuccess(String json);

    void onLoginFailed(String error);
}

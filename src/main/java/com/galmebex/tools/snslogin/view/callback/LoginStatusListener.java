package com.galmebex.tools.snslogin.view.callback;

/**
 * What the login list hears from its login buttons: the login type (801 udn, 802 Facebook, 803
 * Google, 804 LINE), a social login's token, or the login's JSON or error.
 */
public interface LoginStatusListener {
    void from(int callbackLoginType);

    void onLoginFBSuccess(String token);

    void onLoginLineSuccess(String token);

    void onLoginSuccess(String json);

    void onLoginFailed(String error);
}

package com.galmebex.tools.snslogin.retrofit.model;

/** The outcome of a model's request: the reply's JSON, or the error. */
public interface CallBackFromModel {
    void onResponse(String response);

    void onFailure(String error);
}

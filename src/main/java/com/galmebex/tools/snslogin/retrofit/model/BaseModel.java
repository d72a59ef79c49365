package com.galmebex.tools.snslogin.retrofit.model;

/** A request model of the member API; onDestory releases what it holds. */
public interface BaseModel {
    void onDestory();
}

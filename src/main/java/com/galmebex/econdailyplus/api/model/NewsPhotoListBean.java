package com.galmebex.econdailyplus.api.model;

/**
 * One entry of a news item's "photoList". No caller reads its fields yet, so Gson fills none.
 */
public class NewsPhotoListBean {
}

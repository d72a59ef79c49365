/*
 * Captures List<NewHomeDataResult.CategoryBean.ItemBean> as a Gson type token so the item JSON
 * deserializes into item beans.
 */
package com.galmebex.econdailyplus.room;

import com.google.gson.reflect.TypeToken;
import com.galmebex.econdailyplus.result.NewHomeDataResult;

import java.util.List;

class NewHomeDataResultConverter$1 extends TypeToken<List<NewHomeDataResult.CategoryBean.ItemBean>> {
    public NewHomeDataResultConverter$1() {
    }
}

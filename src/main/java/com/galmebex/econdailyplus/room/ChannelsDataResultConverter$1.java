/*
 * Captures List<ChannelsDataResult.CategoryBean.ItemBean> as a Gson type token so the item JSON
 * deserializes into item beans.
 */
package com.galmebex.econdailyplus.room;

import com.google.gson.reflect.TypeToken;
import com.galmebex.econdailyplus.result.ChannelsDataResult;

import java.util.List;

class ChannelsDataResultConverter$1 extends TypeToken<List<ChannelsDataResult.CategoryBean.ItemBean>> {
    public ChannelsDataResultConverter$1() {
    }
}

/*
 * Captures the generic type List<NewsItem> so Gson can rebuild news item lists.
 */
package com.galmebex.econdailyplus;

import com.google.gson.reflect.TypeToken;
import com.galmebex.econdailyplus.data.NewsItem;

import java.util.List;

class MainRecyclerAdapterForPhone$1 extends TypeToken<List<NewsItem>> {
    public MainRecyclerAdapterForPhone$1() {
    }
}

/*
 * Captures the generic type List<NewsItem> for Gson, which runtime erasure would otherwise lose.
 */
package com.galmebex.econdailyplus.velnezo;

import com.google.gson.reflect.TypeToken;
import com.galmebex.econdailyplus.data.NewsItem;

import java.util.List;

class VelneZoFragment$1 extends TypeToken<List<NewsItem>> {
    public VelneZoFragment$1() {
    }
}

package com.galmebex.econdailyplus.util

import com.google.gson.reflect.TypeToken

// ===== 泛型 TypeToken =====
class SearchHistoryUtilsSearchListType : TypeToken<List<String>>()

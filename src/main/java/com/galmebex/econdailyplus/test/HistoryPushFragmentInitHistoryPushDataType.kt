package com.galmebex.econdailyplus.test

import com.google.gson.reflect.TypeToken
import com.galmebex.econdailyplus.api.model.HistoryPushData

// ===== HistoryPushData 泛型 TypeToken =====
class HistoryPushFragmentInitHistoryPushDataType : TypeToken<List<HistoryPushData>>()

package com.galmebex.econdailyplus.test

import com.google.gson.reflect.TypeToken
import com.galmebex.econdailyplus.api.model.PromoteConfig

// ===== PromoteConfig 泛型 TypeToken =====
class HistoryPushFragmentPromoteConfigType1 : TypeToken<PromoteConfig>()

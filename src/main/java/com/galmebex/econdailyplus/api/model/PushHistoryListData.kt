package com.galmebex.econdailyplus.api.model

/** One pushed message of the push history list: its id, text, time and category (extend1). */
data class PushHistoryListData(
    val push_id: String = "",
    val message: String = "",
    val created_at: String = "",
    val extend1: String = ""
)

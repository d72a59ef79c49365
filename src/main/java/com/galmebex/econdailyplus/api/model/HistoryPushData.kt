/*
 * Parcelable push-history entry from push_data.json, with every field defaulting to an empty
 * string.
 */
package com.galmebex.econdailyplus.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryPushData (
    val created_at: String = "",
    val extend1: String = "",
    val message: String = "",
    val push_id: String = ""
) : Parcelable

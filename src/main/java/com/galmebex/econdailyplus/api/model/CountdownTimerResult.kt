/*
 * Parcelable result of getCountdownTimerData; every field is a nullable var, so callers must
 * null-check each one.
 */
package com.galmebex.econdailyplus.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountdownTimerResult(
    var status: String?,
    var adid: Int?,
    var banner_url: String?,
    var message: String?,
    var time1_url: String?,
    var time2_url: String?
) : Parcelable

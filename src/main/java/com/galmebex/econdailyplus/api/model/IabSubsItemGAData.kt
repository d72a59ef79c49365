/*
 * Pairs a store ID with a mutable flag for whether it was sent.
 */
package com.galmebex.econdailyplus.api.model

data class IabSubsItemGAData (
    val storeId: String = "",
    var isSend: Boolean = false
)

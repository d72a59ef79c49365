/*
 * Immutable request value pairing an mId string with a key string.
 */
package com.galmebex.econdailyplus.api.model

data class TrackHintRequest(val mId: String, val key: String)

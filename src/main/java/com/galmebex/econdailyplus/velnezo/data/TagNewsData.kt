/*
 * Pairs an optional tag id and name with a nullable NewHomeDataResult news payload.
 */
package com.galmebex.econdailyplus.velnezo.data

import com.galmebex.econdailyplus.result.NewHomeDataResult

data class TagNewsData(
    var tagId: Int?,
    var tagName: String?,
    var newsList: NewHomeDataResult?
)

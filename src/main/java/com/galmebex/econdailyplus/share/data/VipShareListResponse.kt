/*
 * Pairs a status code with share counts and a category tree, both nullable.
 */
package com.galmebex.econdailyplus.share.data

data class VipShareListResponse(
    var status: Int,
    var shareInfo: VipShareCountData?,
    var category: VipShareItemData?,
)

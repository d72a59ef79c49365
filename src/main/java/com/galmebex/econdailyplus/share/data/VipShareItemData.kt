/*
 * Holds one code string and the sub-category entries grouped under it.
 */
package com.galmebex.econdailyplus.share.data

data class VipShareItemData(
    var code: String,
    var item: List<VipShareSubItemData>
)

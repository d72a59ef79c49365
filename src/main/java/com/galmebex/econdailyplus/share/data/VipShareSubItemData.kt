/*
 * Links a sub-category id to the shared articles listed under it.
 */
package com.galmebex.econdailyplus.share.data

data class VipShareSubItemData(
    var subCategoryId: String,
    var subCategoryItem: List<VipShareListData>
)

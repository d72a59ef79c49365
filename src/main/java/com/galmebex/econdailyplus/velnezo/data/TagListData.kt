/*
 * Describes one tag entry whose id is required and whose name and count may be null.
 */
package com.galmebex.econdailyplus.velnezo.data

data class TagListData(
    var tagId: Int,
    var tagName: String?,
    var count: Int?
)

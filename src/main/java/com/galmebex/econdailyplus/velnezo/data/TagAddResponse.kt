/*
 * Holds a status code, while maxCount, trackedCount and tagList may each be null.
 */
package com.galmebex.econdailyplus.velnezo.data

data class TagAddResponse(
    var status: Int,
    var maxCount: Int?,
    var trackedCount: Int?,
    var tagList: List<TagListData>?
)

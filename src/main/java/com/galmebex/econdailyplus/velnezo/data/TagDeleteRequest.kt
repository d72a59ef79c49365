/*
 * Has the same shape as the add request, but holds a list of tag ids instead of one.
 */
package com.galmebex.econdailyplus.velnezo.data

data class TagDeleteRequest(
    var tagId: List<Int>,
    var action: Int,
    var from: String
)

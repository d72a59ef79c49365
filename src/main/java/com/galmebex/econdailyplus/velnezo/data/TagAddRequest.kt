/*
 * Mutable value type holding one tag id, an integer action code and a source string.
 */
package com.galmebex.econdailyplus.velnezo.data

data class TagAddRequest(
    var tagId: Int,
    var action: Int,
    var from: String
)

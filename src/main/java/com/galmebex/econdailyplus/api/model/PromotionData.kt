package com.galmebex.econdailyplus.api.model

/**
 * One promotion of the app's FAB and promotion banner: its name, image, link and weight (100 and
 * more open the link at once).
 */
data class PromotionData(
    val name: String,
    val fileImg: String,
    val link: String,
    val weight: Int
)

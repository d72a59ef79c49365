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
/** The promotion button's entry (the FAB promotion list): its name, link, image and weight. */
data class PromotionData(
    val name: String = "",
    val link: String = "",
    val fileImg: String = "",
    val weight: Int = 0
)

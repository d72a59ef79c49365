package com.galmebex.econdailyplus.api.model

/** The promotion button's entry (the FAB promotion list): its name, link, image and weight. */
data class PromotionData(
    val name: String = "",
    val link: String = "",
    val fileImg: String = "",
    val weight: Int = 0
)

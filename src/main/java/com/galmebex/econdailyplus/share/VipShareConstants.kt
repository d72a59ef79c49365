/*
 * Holds compile-time string constants for the VIP share feature in a companion object.
 */
package com.galmebex.econdailyplus.share

class VipShareConstants {
    companion object {
        const val vipShareType = "vipShare"
        const val vipShareGAOrigin = "My Herald_分享"
        const val vipSharePref = "vipSharePref"
        const val vipShareListPref = "vipShareListPref"
    }
}

package com.galmebex.econdailyplus.result

import com.galmebex.econdailyplus.MenuDataListToken98
import com.google.gson.Gson
import java.io.Serializable

/**
 * One channel tab of the menu file: its code, name, the feed file it loads, type, member flag and
 * sort weight. Equal entries compare equal, so a menu that did not change is seen as unchanged.
 */
data class MenuDataResult(
    var code: String? = null,
    var name: String? = null,
    var fileName: String? = null,
    var type: Int = 0,
    var memberOnly: Int = 0,
    var weight: Int = 0
) : Serializable {

    companion object {
        /**
         * The menu list in the JSON array; a null or empty string gives an empty list.
         */
        @JvmStatic
        fun getMenuDataListFromJson(json: String?): ArrayList<MenuDataResult> {
            if (json == null) return ArrayList()
            return Gson().fromJson<ArrayList<MenuDataResult>>(json, MenuDataListToken98().type) ?: ArrayList()
        }
    }
}

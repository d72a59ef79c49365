/*
 * Gson type token exposing List<MenuDataResult> so Gson can deserialize lists.
 */
package com.galmebex.econdailyplus

import com.google.gson.reflect.TypeToken
import com.galmebex.econdailyplus.result.MenuDataResult

class MenuDataListToken98 : TypeToken<List<MenuDataResult>>() {
}

/*
 * Gson type token that preserves List<MenuDataResult> as a runtime generic type.
 */
package com.galmebex.econdailyplus

import com.google.gson.reflect.TypeToken
import com.galmebex.econdailyplus.result.MenuDataResult

class MenuDataListToken101 : TypeToken<List<MenuDataResult>>() {
}

/*
 * Gson type token carrying the generic type List<MenuDataResult> for deserialization.
 */
package com.galmebex.econdailyplus

import com.google.gson.reflect.TypeToken
import com.galmebex.econdailyplus.result.MenuDataResult

class MenuDataListToken100 : TypeToken<List<MenuDataResult>>() {
}

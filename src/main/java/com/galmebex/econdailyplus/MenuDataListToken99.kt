/*
 * Gson type token capturing List<MenuDataResult> despite generic type erasure.
 */
package com.galmebex.econdailyplus

import com.google.gson.reflect.TypeToken
import com.galmebex.econdailyplus.result.MenuDataResult

class MenuDataListToken99 : TypeToken<List<MenuDataResult>>() {
}

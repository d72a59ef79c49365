/*
 * Captures the generic type List of ServerIABDataResult.Product so Gson can deserialize a JSON
 * array into it.
 */
package com.galmebex.econdailyplus.iab

import com.google.gson.reflect.TypeToken
import com.galmebex.econdailyplus.api.model.ServerIABDataResult

class InappProductTypeToken: TypeToken<List<ServerIABDataResult.Product>>()

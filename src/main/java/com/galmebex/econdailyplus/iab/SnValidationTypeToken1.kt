/*
 * Captures the SNvalidation type so Gson can deserialize JSON into it.
 */
package com.galmebex.econdailyplus.iab

import com.google.gson.reflect.TypeToken
import com.galmebex.econdailyplus.api.model.SNvalidation

class SnValidationTypeToken1: TypeToken<SNvalidation>()

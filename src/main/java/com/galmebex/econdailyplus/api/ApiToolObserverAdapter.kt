/*
 * Wraps a Resource callback as a LiveData Observer, casting each value to Resource, so a null or
 * non-Resource value makes the cast throw. Equality and hash follow the wrapped function, so
 * adapters around the same function compare equal.
 */
package com.galmebex.econdailyplus.api

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ApiToolObserverAdapter(private val function: (Resource<*>) -> Unit) : Observer<Any?>, FunctionAdapter  {

    override fun onChanged(p0: Any?) {
        function.invoke(p0 as Resource<*>)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.functionDelegate
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }


    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }


}

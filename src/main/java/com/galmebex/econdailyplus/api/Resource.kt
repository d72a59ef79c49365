/*
 * Result wrapper: Success holds data, Loading holds nothing, Error holds a message and optional
 * data.
 */
package com.galmebex.econdailyplus.api

sealed class Resource<T>(
    val data: T? = null,
    val message: String? = null
) {
    class Success<T>(data: T) : Resource<T>(data)
    class Loading<T> : Resource<T>()
    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
}

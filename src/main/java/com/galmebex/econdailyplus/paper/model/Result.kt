package com.galmebex.econdailyplus.paper.model

/** A paper feed call's outcome: the answer, a failure the server reported, or an exception. */
sealed class Result {
    data class Success<T>(val data: T) : Result()
    data class Fail(val error: String) : Result()
    data class Error(val exception: Exception) : Result()
}

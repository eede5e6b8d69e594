/*
 * Models a result as one of four states: Success, Error, Loading or Idle. They share the nullable
 * data and message fields, so callers can branch on the sealed type with when.
 */
package com.torsatro.pakweather.weathertoday.compose.models

sealed class NetworkResult<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T, message: String = "") : NetworkResult<T>(data, message)
    /**
     * Error keeps no data, and its message goes to the base field.
     */
    class Error<T>(
        message: String? = null,
        val messageId: Int? = null,
        val code: Int = -123
    ) : NetworkResult<T>(message = message)

    // The message is accepted but not kept.
    class Loading<T>(message: String? = null, val showProgress: Boolean = false) :
        NetworkResult<T>()

    class Idle<T> : NetworkResult<T>()
}

package com.torsatro.pakweather.weathertoday.dialogs

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeoutException

/**
 * Connection failures that the screens show as a ticker instead of an error message. The codes
 * are the ones BaseRepository passes to onError for them: -2 for a timeout, -1 for a failed call.
 */
enum class ApiError(val code: Int) {
    /**
     * Negative codes cannot clash with HTTP statuses, which are positive.
     */
    TimeOut(-2),
    NoInternet(-1);

    /**
     * In getCodeFromException, InterruptedIOException (the parent of SocketTimeoutException) is
     * itself an IOException. It is tested first so timeouts are not counted as NoInternet.
     */
    companion object {
        /** The error for an onError code, or null when the code is a server status. */
        fun fromCode(code: Int): ApiError? = entries.firstOrNull { it.code == code }

        fun isTimeOut(code: Int): Boolean = code == TimeOut.code

        /**
         * The onError code for an exception thrown by a call: socket and call timeouts give
         * [TimeOut], other I/O failures [NoInternet], anything else 0.
         */
        fun getCodeFromException(e: Exception): Int = when (e) {
            is InterruptedIOException, is TimeoutException -> TimeOut.code
            is IOException -> NoInternet.code
            else -> 0
        }
    }
}

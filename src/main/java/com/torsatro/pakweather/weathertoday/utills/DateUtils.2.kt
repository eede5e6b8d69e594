/*
 * Launches a suspending block on a new IO coroutine scope and, in the first overload, passes its
 * result to a callback on the main thread; the launched job is not returned.
 */
package com.torsatro.pakweather.weathertoday.utills

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T> runSuspend(
    suspendFunction: suspend () -> T,
    after: (T) -> Unit = {},
) {
    CoroutineScope(Dispatchers.IO).launch {
        // If this throws, the exception is not caught here and after is never called.
        val data = suspendFunction()
        withContext(Dispatchers.Main) {
            after(data)
        }
    }
}

fun <T> runSuspend(suspendFunction: suspend () -> T) {
    CoroutineScope(Dispatchers.IO).launch {
        suspendFunction()
    }
}

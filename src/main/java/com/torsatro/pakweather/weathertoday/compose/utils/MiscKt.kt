/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper layers.
 */
package com.torsatro.pakweather.weathertoday.compose.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

internal fun Context.activity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    // Reached when the chain ends without an Activity, such as with an application context.
    throw IllegalStateException("Permissions should be called in the context of an Activity")
}

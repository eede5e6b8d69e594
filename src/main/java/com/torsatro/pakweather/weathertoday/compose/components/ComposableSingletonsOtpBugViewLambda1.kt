/*
 * Composable singleton whose only work is to call OtpBugView with no arguments.
 */
package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsOtpBugViewLambda1 : @Composable () -> Unit {
    @Composable
    override operator fun invoke () {
        OtpBugView()
    }
}

/*
 * Keeps two reassignable composable slots: one shows OtpBugView alone, and the other wraps the
 * first slot in a padded Surface.
 */
package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsOtpBugViewKt {
    var lambda1: @Composable (() -> Unit) =
        ComposableSingletonsOtpBugViewLambda1
    var lambda2: @Composable (() -> Unit) =
        ComposableSingletonsOtpBugViewLambda2
}

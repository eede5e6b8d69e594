/*
 * Wraps the holder's first composable slot in a Surface inset by 24dp on every side.
 */
package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsOtpBugViewLambda2 : @Composable () -> Unit {
    @Composable
    override operator fun invoke () {
        // lambda1 is read from the holder each time this runs, so reassigning that slot changes
        // what this Surface shows.
        Surface(
            modifier = Modifier.padding(24.dp),
            content = ComposableSingletonsOtpBugViewKt.lambda1,
        )
    }
}

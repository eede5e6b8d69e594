/*
 * Holds two shared composable lambdas: a fixed-height gap for column layouts and an empty slot.
 */
package com.torsatro.pakweather.weathertoday.compose.videoReporting

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/* lambdas used in ScreenVideoReporting.kt */
object ComposableSingletonsScreenVideoReportingKt {
    /**
     * The ColumnScope receiver means it can only run inside a Column, where it adds a 5dp
     * full-width gap.
     */
    internal val `lambda-1`: @Composable ColumnScope.() -> Unit = {
        Box(modifier = Modifier.Companion.fillMaxWidth().height(5.dp))
    }

    /**
     * Emits nothing, so it fills a composable slot without drawing any UI.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
    }
}

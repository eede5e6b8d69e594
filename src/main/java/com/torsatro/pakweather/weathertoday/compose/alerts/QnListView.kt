/*
 * Supplies a composable lambda with a LazyItemScope receiver, so it can be passed straight in as
 * item content for a lazy list.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Takes the full row width and leaves an 8 dp vertical gap between neighbouring items.
 */
val qnListItemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
    )
}

/*
 * Supplies a lazy-list item lambda that inserts a 60 dp vertical gap between entries.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * No width modifier is set, so only the height adds space.
 */
val notificationsItemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .height(60.dp)
    )
}

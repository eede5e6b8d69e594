/*
 * Supplies a lazy-list item lambda that separates list entries with a fixed vertical gap.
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
 * Same 8 dp full-width gap as qnListItemSpacer, but defined on its own, so changing one leaves the
 * other unchanged.
 */
val triggersItemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
    )
}

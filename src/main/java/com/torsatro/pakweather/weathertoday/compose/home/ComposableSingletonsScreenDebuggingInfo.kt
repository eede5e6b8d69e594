/*
 * Keeps one cached composable lambda that draws the Material ContentCopy icon at 24 dp in the
 * theme's onSurface color. Callers pass the stored Function2 into any composable slot, so the same
 * instance is reused on each recomposition.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Cached composable lambdas used by the debugging info screen.
internal object ComposableSingletonsScreenDebuggingInfoKt {
    // Copy icon of the debugging info screen.
    @Suppress("UNCHECKED_CAST")
    val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1071027217, false, @Composable {
        // Icons.Default is the filled icon set, so this draws the filled ContentCopy vector.
        Icon(
            imageVector = Icons.Default.ContentCopy,
            contentDescription = "Back",
            tint = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.size(24.dp)
        )
    }) as Function2<Composer, Int, Unit>
}

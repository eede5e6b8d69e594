/*
 * Holds one shared composable lambda that draws a 16dp outlined info icon tinted with the theme's
 * outlineVariant colour, so callers can reuse a single instance.
 */
package com.torsatro.pakweather.weathertoday.compose.notification

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsScreenNotificationView {
    /**
     * It is declared var, so the stored icon content can be replaced while the app runs.
     */
    var lambda1: @Composable (() -> Unit) =
        {
            Icon(
                Icons.Outlined.Info,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.outlineVariant
            )
        }
}

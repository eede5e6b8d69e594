/*
 * Wraps dialog content in a rounded, surface-coloured, padded box.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * The card a dialog's content sits on: rounded, surface-coloured and padded, content centred.
 */
@Composable
fun DialogLayout(content: @Composable BoxScope.() -> Unit) {
    // Order matters: clip comes before background so the fill is cut to the 12dp corners, and
    // padding comes last so it insets the content inside the coloured area instead of around it.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surface)
            .padding(24.dp),
        contentAlignment = Alignment.Center,
        content = content
    )
}

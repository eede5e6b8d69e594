package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Small icon helper for the picker dialogs: the size is given in dp as a plain Int.
 */
object IconWrapper {
    @Composable
    fun imageIcon(modifier: Modifier = Modifier, size: Int, imageVector: ImageVector, contentDescription: String?) {
        // The one size sets both width and height, so the icon is square. It is applied after the
        // caller's modifier.
        Icon(imageVector = imageVector, contentDescription = contentDescription, modifier = modifier.size(size.dp))
    }
}

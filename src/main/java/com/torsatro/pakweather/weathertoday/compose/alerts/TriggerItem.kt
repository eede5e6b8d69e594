/*
 * Defines a composable lambda that draws a delete icon from a drawable resource, tinted with
 * alertRedLight and padded inside a fixed area.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.ui.theme.alertRedLight

val triggerItemDeleteIcon = @Composable {
    // Padding comes before size, so the glyph stays 24 dp square and the whole icon measures 72 dp
    // wide by 44 dp tall.
    val modifier = Modifier
        .padding(horizontal = 24.dp, vertical = 10.dp)
        .size(24.dp)
    // With a null contentDescription, accessibility services announce nothing for this icon.
    Icon(
        painterResource(id = R.drawable.ic_figma_delete),
        contentDescription = null,
        modifier = modifier,
        tint = alertRedLight
    )
}

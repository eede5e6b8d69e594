/*
 * Holds a reusable composable lambda that draws the 24 dp cancel drawable, tinted with the theme's
 * onTertiaryContainer color.
 */
package com.torsatro.pakweather.weathertoday.compose.login

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.R

/**
 * With a null content description, accessibility services treat the icon as decorative.
 */
internal val lambda1: @Composable() () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_figma_cancel),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.onTertiaryContainer
    )
}

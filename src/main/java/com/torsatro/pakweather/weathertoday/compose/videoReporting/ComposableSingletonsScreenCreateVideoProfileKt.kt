/*
 * Holds two shared composable lambdas as object fields: a small icon from the ic_figma_back
 * drawable and a box that paints the theme background. Each is created once and reused by every
 * caller.
 */
package com.torsatro.pakweather.weathertoday.compose.videoReporting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorSecondary

/* lambdas used in ScreenCreateVideoProfile.kt */
object ComposableSingletonsScreenCreateVideoProfileKt {
    /**
     * The icon is fixed at 24dp and tinted with colorSecondary; a null contentDescription makes
     * accessibility services treat it as decorative.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_figma_back),
            contentDescription = null,
            modifier = Modifier.Companion.size(24.dp),
            tint = colorSecondary,
        )
    }

    /**
     * Fills all the space its parent offers with the theme background color and holds no content,
     * so it draws only a colored backdrop.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier.Companion.fillMaxSize().background(
                    MaterialTheme.colorScheme.background,
                ),
        )
    }
}

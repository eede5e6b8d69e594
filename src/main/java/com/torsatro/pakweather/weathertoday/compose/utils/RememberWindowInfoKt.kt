/*
 * Sorts the current screen width and height into size classes and bundles them with the raw dp
 * sizes.
 */
package com.torsatro.pakweather.weathertoday.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
fun  rememberWindowInfo(): WindowInfo {
    // Reading the configuration here makes callers recompose on changes such as rotation.
    val configuration = LocalConfiguration.current

    return WindowInfo(
        screenWidthInfo = when {
            // Width below 600 dp is Compact, 600–839 is Medium and 840 or more is Expanded, so 700
            // dp is Medium.
            configuration.screenWidthDp < 600 -> WindowInfo.WindowType.Compact
            configuration.screenWidthDp < 840 -> WindowInfo.WindowType.Medium
            else -> WindowInfo.WindowType.Expanded
        },
        screenHeightInfo = when {
            // Height uses 480 and 900 dp as limits, so 850 dp is Medium and 900 dp is Expanded.
            configuration.screenHeightDp < 480 -> WindowInfo.WindowType.Compact
            configuration.screenHeightDp < 900 -> WindowInfo.WindowType.Medium
            else -> WindowInfo.WindowType.Expanded
        },
        screenWidth = configuration.screenWidthDp.dp,
        screenHeight = configuration.screenHeightDp.dp
    )
}

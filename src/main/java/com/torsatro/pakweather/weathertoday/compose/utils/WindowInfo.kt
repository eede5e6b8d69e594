package com.torsatro.pakweather.weathertoday.compose.utils

import androidx.compose.ui.unit.Dp

/** The screen size in dp and the size class of each side, from [rememberWindowInfo]. */
data class WindowInfo(
    val screenWidthInfo: WindowType,
    val screenHeightInfo: WindowType,
    val screenWidth: Dp,
    val screenHeight: Dp
) {
    /**
     * Only object cases, so a when over a WindowType covers every case without an else.
     */
    sealed class WindowType {
        object Compact : WindowType()
        object Medium : WindowType()
        object Expanded : WindowType()
    }
}

/*
 * Holds the values one RainSnowItem cell shows; precLabel and iconTint are used only when hasPrec
 * is true.
 */
package com.torsatro.pakweather.weathertoday.compose.home.components

import androidx.compose.ui.graphics.Color
import com.torsatro.pakweather.weathertoday.R

data class RainSnowItemData(
    val title: String,
    val hasPrec: Boolean,
    val precLabel: String,
    val icon: Int,
    val iconTint: Color
) {
    companion object {
        /**
         * With hasPrec false, the preview renders the empty ring and 0% rather than this 3% label.
         */
        val MockData = RainSnowItemData(
            title = "M",
            hasPrec = false,
            precLabel = "3%",
            icon = R.drawable.ic_indicator_rain,
            iconTint = Color.Gray
        )
    }
}

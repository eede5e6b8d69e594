package com.torsatro.pakweather.weathertoday.compose.dashboard

import androidx.compose.ui.graphics.Color
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.destinations.TypedDestination
import com.torsatro.pakweather.weathertoday.compose.ui.theme.lightBackground
import com.torsatro.pakweather.weathertoday.compose.ui.theme.on_background_light

/**
 * Entries of a navigation menu: either a selectable item or a visual separator line.
 */
sealed class NavMenu() {

    /**
     * route may be null, and -1 icon or id values are left for the caller to interpret. An item
     * without an analyticsType (logout) logs nothing: the click handlers call it with `?.`.
     */
    class MenuItem(val route: TypedDestination<*>? = null,
        val iconId: Int = -1,
        val titleId: Int = R.string.favt_locations,
        val id: Int = -1,
        val isSelected: Boolean = false,
        val iconTint: Color = Color.Black,
        val color: Color = on_background_light,
        val analyticsType: AnalyticsType? = null) : NavMenu()


    /**
     * Thin separator, one unit wide by default.
     */
    class Divider(val color: Color = lightBackground, val width: Int = 1) : NavMenu()
}

/*
 * Defines the fixed set of bottom bar entries, each tying a navigation destination to an icon, a
 * label and an analytics type. Entry order sets each value's ordinal and the order of entries().
 */
package com.torsatro.pakweather.weathertoday.compose.home

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.destinations.DirectionDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenHomeDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLocationsDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenSettingsDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenTriggersDestination

/**
 * iconId and label are Android resource ids, drawable and string respectively, not literal values.
 */
enum class BottomBarItem(
    val direction: DirectionDestination,
    val iconId: Int,
    val label: Int,
    val autoClick: Boolean = true,
    val analyticsType: AnalyticsType) {
  Home(
      direction = ScreenHomeDestination,
      iconId = R.drawable.ic_figma_home,
      label = R.string.home,
      analyticsType = AnalyticsType.DOCK_HOME),
  /**
   * Points at the locations screen but uses the search icon and the search label string.
   */
  Locations(
      direction = ScreenLocationsDestination,
      iconId = R.drawable.ic_figma_search,
      label = R.string.search,
      analyticsType = AnalyticsType.DOCK_FAVOURITE_LOCATIONS),
  MyAlerts(
      direction = ScreenTriggersDestination,
      iconId = R.drawable.ic_figma_notification,
      label = R.string.my_alerts,
      analyticsType = AnalyticsType.DOCK_NOTIFY_ME),
  /**
   * Opens the settings destination and logs the side-menu analytics type.
   */
  Menu(
      direction = ScreenSettingsDestination,
      iconId = R.drawable.ic_figma_menu,
      label = R.string.menu,
      autoClick = false,
      analyticsType = AnalyticsType.DOCK_SIDE_MENU)
}

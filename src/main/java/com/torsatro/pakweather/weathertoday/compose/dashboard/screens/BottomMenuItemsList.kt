package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.ui.graphics.Color
import com.torsatro.pakweather.weathertoday.compose.dashboard.NavMenu
import com.torsatro.pakweather.weathertoday.compose.home.BottomBarItem

/**
 * Tabs of the nav drawer's bottom bar, in [BottomBarItem] order (the list index is the tab id in
 * VmHome.currentTab). Only tabs that open a drawer-graph screen get a route; "Menu" has none (the
 * bottom bar opens its settings destination through the root navigator).
 */
val bottomMenuItemsList: List<NavMenu.MenuItem> = BottomBarItem.values().map {
    // Each BottomBarItem gives one item, in enum order. Adding or reordering constants shifts the
    // tab ids of the ones after.
    NavMenu.MenuItem(
        route = if (it.autoClick) it.direction else null,
        iconId = it.iconId,
        titleId = it.label,
        analyticsType = it.analyticsType
    )
}

/** Divider line under the nav drawer's bottom bar. */
val LightBlueBackground = Color(0xFFE3EEFA)

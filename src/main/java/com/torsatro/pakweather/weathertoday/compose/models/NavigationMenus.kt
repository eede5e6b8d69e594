/*
 * Lists ten navigation menu constants, whose ordinals follow this declaration order.
 */
package com.torsatro.pakweather.weathertoday.compose.models

enum class NavigationMenus {
    HOME,
    PROFILE,
    SETTINGS,
    NOTIFICATIONS,
    NOTIFICATION_VIEW,
    LOCATIONS,
    ABOUT_US,
    ABOUT_APP,
    HOW_TO_USE,
    FEEDBACK
}

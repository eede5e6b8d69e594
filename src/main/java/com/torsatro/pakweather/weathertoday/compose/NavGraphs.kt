/*
 * Builds the app's fixed navigation tree for compose-destinations. A root graph nests a
 * navigation-drawer graph and a starting graph, and each NavGraph lists the destination objects it
 * owns. Navigation begins at root, whose start route is the starting graph itself, so the first
 * screen shown comes from that graph's own start route. All of it is built once, when the
 * NavGraphs object is first accessed.
 */
package com.torsatro.pakweather.weathertoday.compose

import com.torsatro.pakweather.weathertoday.compose.destinations.OtpCodeVerifyScreenDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenAboutUsDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenCreateTriggerDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenCreateVideoProfileDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenDebuggingInfoDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenDeleteAccountDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenEnableLocationDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenFeedbackDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenHomeDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLocationsDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLoginDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLoginNumberDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLoginOTPDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenMaintenanceDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenNavDrawerDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenNetworkErrorDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenNotificationViewDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenNotificationsDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenProfileDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenSettingsDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenShareDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenSignUpADestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenSignUpBDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenSignupSuccessDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenSplashDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenStartErrorDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenSubscriptionDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenTriggersDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenVideoReportingDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenWebViewDestination

/**
 * Each graph builds its destinationsByRoute map once, in its constructor, when this object is
 * first touched. A destination listed only in a nested graph is in that graph's map, not in
 * root's.
 */
object NavGraphs {
    // The nested graphs must be initialized before root, which refers to them.
    val graphNavDrawer = NavGraph(
        route = "graph_nav_drawer",
        startRoute = ScreenHomeDestination,
        destinations = listOf(
            ScreenTriggersDestination,
            ScreenAboutUsDestination,
            ScreenFeedbackDestination,
               ScreenLocationsDestination,
               ScreenHomeDestination
        ),
    )

    /**
     * The start route is ScreenEnableLocationDestination, not the first list entry, because list
     * order does not set the start, so ScreenSplashDestination is not where this graph opens. The
     * start route is itself among the listed destinations, as ScreenHomeDestination is in
     * graphNavDrawer.
     */
    val starting = NavGraph(
        route = "starting",
        startRoute = ScreenEnableLocationDestination,
        destinations = listOf(
            ScreenSplashDestination,
            ScreenEnableLocationDestination,
            ScreenLoginOTPDestination,

        )
    )

    /**
     * Root uses the starting graph as its start route, so opening root descends into starting and
     * shows ScreenEnableLocationDestination first. The two nested graphs are attached through
     * nestedNavGraphs, while the flat list holds the screens that sit directly under root. If two
     * entries shared a route, associateBy in NavGraph would keep only the later one.
     */
    val root = NavGraph(
        route = "root",
        startRoute = starting,
        destinations = listOf(
            ScreenNotificationsDestination,
            ScreenCreateTriggerDestination,
            ScreenNavDrawerDestination,
            ScreenNotificationViewDestination,
            ScreenSettingsDestination,
            ScreenDeleteAccountDestination,
            ScreenDebuggingInfoDestination,
            ScreenNetworkErrorDestination,
            ScreenMaintenanceDestination,
            ScreenLoginDestination,
            ScreenSignUpADestination,
            ScreenSignUpBDestination,

                ScreenProfileDestination,
            ScreenShareDestination,
                OtpCodeVerifyScreenDestination,
                ScreenLoginNumberDestination,
                ScreenSignupSuccessDestination,
ScreenStartErrorDestination,
            ScreenSubscriptionDestination,
            ScreenCreateVideoProfileDestination,
            ScreenVideoReportingDestination,
            ScreenWebViewDestination

        ),
        nestedNavGraphs = listOf(graphNavDrawer, starting)
    )
}

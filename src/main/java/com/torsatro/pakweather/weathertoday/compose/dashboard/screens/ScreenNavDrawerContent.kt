/*
 * Renders the navigation drawer body and turns each menu click into an action. The click handler
 * logs the item's analytics event, then switches on the item's numeric id. Some ids navigate
 * through the generated DestinationsNavigator, some through the plain NavHostController, and id 6
 * raises a logout dialog event on the home view model. Every branch, including the sign-up and
 * profile callbacks, ends by launching a coroutine in the given scope to close the scaffold
 * drawer, because closing is a suspending call that these click callbacks cannot make directly.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.torsatro.pakweather.weathertoday.ActivityWebView
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.alerts.BottomSheetScreen
import com.torsatro.pakweather.weathertoday.compose.components.DrawerView
import com.torsatro.pakweather.weathertoday.compose.dashboard.NavMenu
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenCreateTriggerDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenNotificationsDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenProfileDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenSettingsDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenShareDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenSubscriptionDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenVideoReportingDestination
import com.torsatro.pakweather.weathertoday.compose.home.HomeEvent
import com.torsatro.pakweather.weathertoday.compose.login.getStr
import com.torsatro.pakweather.weathertoday.compose.subscription.SubscriptionEntry
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScreenNavDrawerContent(
    private val viewModel: VmHome,
    private val navController: DestinationsNavigator?,
    private val scope: CoroutineScope,
    private val context: Context,
    private val vanillaNavigator: NavHostController,
    private val scaffoldState: ScaffoldState,
    private val navIconState: MutableState<Int>,
    private val titleState: MutableState<Int>,
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val menuLayoutWidth = Modifier
            .width(300.dp)
        val loggedInUser = viewModel.user
        DrawerView(
            menuLayoutWidth,
            onItemClick = { menuItem: NavMenu.MenuItem ->
                menuItem.analyticsType?.log()
                when (menuItem.id) {
                    // Share opens only when the first cached location already has a temperature,
                    // and it receives the current pager page and the view model's location status;
                    // otherwise the click just closes the drawer.
                    2 -> {
                        val loc = CacheManager.getLocations().firstOrNull()
                        if (loc?.miniStats?.temp != null) {
                            navController?.navigate(
                                ScreenShareDestination(
                                    viewModel.pagerState.value.currentPage,
                                    viewModel.locationStatus
                                )
                            )
                        }
                        // The close is launched whether or not navigation happened; a null
                        // navController also skips navigation silently.
                        scope.launch {
                            scaffoldState.drawerState.close()
                        }
                    }
                    // Same guard as id 2: if the first cached location has no temperature, no
                    // navigation happens.
                    3 -> {
                        val location = CacheManager.getLocations().firstOrNull()
                        if (location?.miniStats?.temp != null) {
                            navController?.navigate(ScreenVideoReportingDestination)
                        }
                        scope.launch {
                            scaffoldState.drawerState.close()
                        }
                    }
                    5 -> {
                        // The in-app feedback form of the drawer graph, which the item names;
                        // an item without it opens the feedback page.
                        menuItem.route?.let { vanillaNavigator.navigate(it.route) } ?: ActivityWebView.open(
                            context, R.string.feedback.getStr().toString(),
                            "https://links.example/appfeedback"
                        )
                        scope.launch {
                            scaffoldState.drawerState.close()
                        }
                    }
                    6 -> {
                        // No logout happens in this branch; it only sends the dialog event to the
                        // view model.
                        viewModel.event(HomeEvent.ShowLogoutDialog)
                        scope.launch {
                            scaffoldState.drawerState.close()
                        }
                    }
                    7 -> {
                        // The shared entry marker is written before navigating, so it already
                        // holds FROM_NAV when the subscription destination is opened.
                        SubscriptionEntry.SUBSCRIPTION_ENTRY = SubscriptionEntry.FROM_NAV
                        navController?.navigate(ScreenSubscriptionDestination())
                        scope.launch {
                            scaffoldState.drawerState.close()
                        }
                    }
                    9 -> {
                        navController?.navigate(ScreenCreateTriggerDestination)
                        scope.launch {
                            scaffoldState.drawerState.close()
                        }
                    }
                    else -> {
                        // Settings and Notifications use the destinations navigator with
                        // launchSingleTop, so repeated taps do not stack a second copy of the
                        // screen on top.
                        if (menuItem.route == ScreenSettingsDestination || menuItem.route == ScreenNotificationsDestination) {
                            navController?.navigate(menuItem.route.route, builder = {
                                launchSingleTop = true
                            })
                        } else {
                            // Every other item must carry a route, because a null route throws
                            // here. These items go through the plain controller with options built
                            // from navIconState.
                            vanillaNavigator.navigate(menuItem.route!!.route, NavigateToHomeOptions(navIconState))
                        }
                        // The title switches to the item's title even when navController is null
                        // and the Settings or Notifications navigation was skipped.
                        titleState.value = menuItem.titleId

                        scope.launch {
                            scaffoldState.drawerState.close()
                        }
                    }
                }
            },
            navController,
            {
                // Sign-up callback: opens the sign-up bottom sheet through the view model, then
                // closes the drawer.
                viewModel.openSheet(BottomSheetScreen.SheetBeginSignUp())
                scope.launch {
                    scaffoldState.drawerState.close()
                }
            }, {
                // The profile callback navigates first and then logs its own analytics event,
                // unlike menu items, whose event is logged before the id switch.
                navController?.navigate(ScreenProfileDestination())
                AnalyticsType.NAV_PROFILE_SETTINGS.log()
                scope.launch {
                    scaffoldState.drawerState.close()
                }
            },
            loggedInUser,
        )
    }

}

/*
 * Provides the scaffold body for the drawer. It hosts the drawer navigation graph, starting at the
 * home screen, and overlays a connectivity ticker while the view model holds ticker state. The nav
 * host and the retry action share one NavHostController, so a retry can read the route currently
 * on screen. Each ticker callback is a small callable object: dismiss does nothing, coming online
 * sends a connectivity event, and retry reloads data for the current route.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import android.content.Context

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.ramcosta.composedestinations.DestinationsNavHost
import com.torsatro.pakweather.weathertoday.compose.NavGraphs
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenHomeDestination
import com.torsatro.pakweather.weathertoday.compose.widgets.Ticker

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

class ScreenNavDrawerBody(
    private val navigator: NavHostController,
    private val viewModel: VmHome,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val context: Context
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(values: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = values.calculateBottomPadding()),
            contentAlignment = Alignment.TopStart
        ) {
            DestinationsNavHost(
                navGraph = NavGraphs.graphNavDrawer,
                startRoute = ScreenHomeDestination,
                navController = navigator,
                manualComposableCallsBuilder = NavHostContentBuilder(
                    viewModel = viewModel,
                    scope = scope,
                    scaffoldState = scaffoldState,
                    vanillaNavigator = navigator
                )
            )

            // The ticker is composed only while tickerState is non-null. Because it comes after
            // the nav host in the Box, it draws on top of it, pinned to the bottom centre.
            viewModel.tickerState?.let {
                Timber.tag("networkStatus -> ").d(it.toString())

                Ticker(
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 18.dp)
                        .align(Alignment.BottomCenter),
                    status = it,
                    onDismissRequest = TickerNoOpAction,
                    onOnlineCallback = TickerConnectivityAction(viewModel),
                    onRetry = TickerRetryAction(navigator, context, viewModel)
                )
            }
        }
    }
}

package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.DestinationsNavHost
import com.torsatro.pakweather.weathertoday.compose.NavGraphs
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenHomeDestination
import com.torsatro.pakweather.weathertoday.compose.widgets.Ticker
import timber.log.Timber

/**
 * Body of the nav drawer scaffold: hosts the drawer nav graph (Home, Locations, Triggers, About
 * us, Feedback) on [navHostController], with the network ticker drawn over it at the bottom.
 * The screens share [vmHome]; Home opens the drawer through the scaffold state kept in [vmHome],
 * the same one [onHomeIconPress] opens.
 */
@Composable
fun WeatherNavGraph(
    navHostController: NavHostController,
    onHomeIconPress: () -> Unit,
    vmHome: VmHome,
    context: Context,
    modifier: Modifier = Modifier,
) {
    // The scope belongs to this composition; its jobs are cancelled when the graph leaves it.
    val scope = rememberCoroutineScope()
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Home is the start route, so the back stack always begins with it.
        DestinationsNavHost(
            navGraph = NavGraphs.graphNavDrawer,
            startRoute = ScreenHomeDestination,
            navController = navHostController,
            manualComposableCallsBuilder = NavHostContentBuilder(
                viewModel = vmHome,
                scope = scope,
                scaffoldState = vmHome.customState.value,
                vanillaNavigator = navHostController
            )
        )

        // Drawn after the nav host so it sits on top of the screens; nothing shows without a
        // ticker state.
        vmHome.tickerState?.let {
            // This logs on every recomposition while a ticker state exists, not only when the
            // status changes.
            Timber.tag("networkStatus -> ").d(it.toString())
            // Drawn over the screens, inset 24dp from the sides and 18dp from the bottom.
            Ticker(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 18.dp)
                    .align(Alignment.BottomCenter),
                status = it,
                onOnlineCallback = TickerConnectivityAction(vmHome),
                onDismissRequest = TickerNoOpAction,
                onRetry = TickerRetryAction(navHostController, context, vmHome)
            )
        }
    }
}

/*
 * Drives a recovery screen from the registration result exposed by the shared VmStarter. The
 * result flow picks what to show: a spinner, a weak-connection view, a no-internet view, or
 * navigation on to the nav drawer. Registration is requested again, along with the FCM and
 * professions updates, whenever connectivity returns and on each resume while the network is up.
 * Each new result then redraws the screen.
 */
package com.torsatro.pakweather.weathertoday.compose.start

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.torsatro.pakweather.weathertoday.compose.LocalDependencyContainer
import com.ramcosta.composedestinations.navigation.popUpTo
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenNavDrawerDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenStartErrorDestination
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.splash.VmStarter
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorTertiary
import com.torsatro.pakweather.weathertoday.compose.widgets.NetworkListener
import com.torsatro.pakweather.weathertoday.compose.widgets.NoInternetView
import com.torsatro.pakweather.weathertoday.compose.widgets.WeakInternetView
import com.torsatro.pakweather.weathertoday.utills.NetworkUtils
import com.torsatro.pakweather.weathertoday.utills.ViewModelFactory
import com.torsatro.pakweather.weathertoday.utills.views.OnLifecycleEvent

@RootNavGraph(start = false)
@Destination
@Composable
fun ScreenStartError(
    modifier: Modifier = Modifier,
    navigator: DestinationsNavigator? = null,
) {
    val current = LocalDependencyContainer.current
    // The view model is scoped to the hosting activity
    val activity = current.activity
    // Passing the activity as the store owner means this screen shares one VmStarter instance with
    // any other screen that uses the same owner.
    val vm: VmStarter = viewModel(
        viewModelStoreOwner = activity,
        factory = ViewModelFactory(activity, null, current)
    )
    // Until the flow emits, the state holds Idle. So the first frame goes through the Idle branch
    // and shows a network-dependent view rather than the spinner.
    val registrationState = vm.registerGuestResp.collectAsState(initial = NetworkResult.Idle())

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        when (registrationState.value) {
            is NetworkResult.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.Center), color = colorTertiary
                )
            }

            is NetworkResult.Error -> {
                // A null message becomes the string "null" through toString, which lacks "timeout"
                // and falls to NoInternetView. Within errors, only timeouts offer a retry button.
                if (registrationState.value.message.toString().contains("timeout"))
                    // Retry calls getOrCreateUser instead of registerGuest, then the same FCM and
                    // professions updates as the other triggers.
                    WeakInternetView(onRefreshRequest = {
                        vm.getOrCreateUser()
                        vm.updateFCM()
                        vm.updateProfessions()
                    })
                else NoInternetView()
            }

            is NetworkResult.Success -> {
                // Navigation runs from composition, so it fires on every recomposition while the
                // state stays Success; launchSingleTop keeps repeated calls from stacking drawers.
                // On to the nav drawer as the start route and login go, this screen popped.
                navigator?.navigate(ScreenNavDrawerDestination(refreshUser = true)) {
                    launchSingleTop = true
                    popUpTo(ScreenStartErrorDestination) { inclusive = true }
                }
            }
            is NetworkResult.Idle->{
              // Idle with a live network shows the weak-connection view with no refresh callback,
              // so recovery is left to the resume and network listeners below.
              if (NetworkUtils.isNetworkAvailable()){
                  WeakInternetView()
              }else{
                NoInternetView()
              }
            }
            else -> {}
        }
    }
    // Only a change to available does anything here. Losing the network leaves the screen on
    // whatever state the flow last emitted.
    NetworkListener(onNetworkChange = { networkAvailable ->
        if (networkAvailable) {
            vm.registerGuest()
            vm.updateFCM()
            vm.updateProfessions()
        }
    })

    // On resume the same three calls run again, so coming back to the app retries without waiting
    // for a network change.
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (NetworkUtils.isNetworkAvailable()) {
                    vm.registerGuest()
                    vm.updateFCM()
                    vm.updateProfessions()
                }
            }

            else -> {}
        }
    }

}

@Preview
@Composable
private fun PreviewScreenStartError() {
    // No navigator is passed, so a Success state cannot navigate in the preview.
    ScreenStartError()
}

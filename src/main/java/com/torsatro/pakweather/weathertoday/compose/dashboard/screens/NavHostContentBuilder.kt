package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.manualcomposablecalls.ManualComposableCallsBuilder
import com.ramcosta.composedestinations.manualcomposablecalls.composable
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenAboutUsDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenFeedbackDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenHomeDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLocationsDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenProfileDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenTriggersDestination
import com.torsatro.pakweather.weathertoday.compose.profile.ScreenProfile
import kotlinx.coroutines.CoroutineScope

/**
 * Binds each destination to its content by hand so that screens can receive the shared VmHome,
 * scaffold state, coroutine scope and NavHostController, which generated calls would not pass in.
 */
class NavHostContentBuilder(
    private val viewModel: VmHome,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val vanillaNavigator: NavHostController
) : (ManualComposableCallsBuilder) -> Unit {

    /**
     * The content classes are called inside plain lambdas: a class that implements a composable
     * function type can't itself be handed on as one (the Compose compiler gives it no composable
     * invoke to be called through).
     *
     * Every screen that takes viewModel gets the same VmHome instance passed in here, so Home,
     * Locations and Triggers share one state.
     */
    override fun invoke(builder: ManualComposableCallsBuilder) {
        builder.composable(
            destination = ScreenHomeDestination,
            content = { HomeScreenContent(
                viewModel = viewModel,
                scope = scope,
                scaffoldState = scaffoldState,
                vanillaNavigator = vanillaNavigator
            )(this) }
        )

        builder.composable(
            destination = ScreenLocationsDestination,
            content = { LocationsScreenContent(
                viewModel = viewModel,
                vanillaNavigator = vanillaNavigator
            )(this) }
        )

        builder.composable(
            destination = ScreenTriggersDestination,
            content = { TriggersScreenContent(
                viewModel = viewModel
            )(this) }
        )

        // Profile needs no injected dependencies, so a plain lambda is enough here instead of a
        // content class.
        builder.composable(
            destination = ScreenProfileDestination,
            content = { ScreenProfile() }
        )

        builder.composable(
            destination = ScreenFeedbackDestination,
            content = { FeedbackScreenContent(
                vanillaNavigator = vanillaNavigator
            )(this) }
        )

        builder.composable(
            destination = ScreenAboutUsDestination,
            content = { AboutUsScreenContent(
                vanillaNavigator = vanillaNavigator
            )(this) }
        )
    }
}

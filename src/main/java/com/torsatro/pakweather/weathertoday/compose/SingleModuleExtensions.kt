package com.torsatro.pakweather.weathertoday.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ramcosta.composedestinations.spec.Route
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import com.ramcosta.composedestinations.utils.destination
import com.ramcosta.composedestinations.utils.startDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.Destination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// The single-module helpers compose-destinations' KSP generates next to NavGraphs: the library's
// DestinationSpec results narrowed to this app's Destination type.

/**
 * Finds the [Destination] of this [NavBackStackEntry]. Use it only where the entry is a
 * destination, not a nav graph (e.g. the current entry).
 */
public fun NavBackStackEntry.appDestination(): Destination {
    // This throws ClassCastException for a nav graph entry or for any destination that is not this
    // app's Destination.
    return destination() as Destination
}

/** Emits the currently active [Destination] whenever it changes. */
public val NavController.appCurrentDestinationFlow: Flow<Destination>
    get() = currentDestinationFlow.map { it as Destination }

/** The current [Destination] as a [State]; null until the first one is shown. */
@Composable
public fun NavController.appCurrentDestinationAsState(): State<Destination?> {
    // This collects only while in composition. The cast in appCurrentDestinationFlow throws if a
    // non-Destination becomes current.
    return appCurrentDestinationFlow.collectAsState(initial = null)
}

/** This route if it is a [Destination], else the start [Destination] of the graph it names. */
public val Route.startAppDestination: Destination
    get() = startDestination as Destination

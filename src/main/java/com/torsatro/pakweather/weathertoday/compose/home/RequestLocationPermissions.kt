/*
 * Launches the request for every permission in the given state; results come back through that
 * state, not as a return value.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
private suspend fun requestLocationPermissions(locationPermissionsState: MultiplePermissionsState) {
    locationPermissionsState.launchMultiplePermissionRequest()
}

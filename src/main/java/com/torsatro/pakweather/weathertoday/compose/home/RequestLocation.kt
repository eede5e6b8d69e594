/*
 * Checks whether GPS is on and location permission is granted, then either asks requestLocation
 * for a fix and passes it to onLocation as a LatLng, or reports the failing LocationStatus to
 * onNoLocation. Both callbacks default to no-ops.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.torsatro.pakweather.weathertoday.compose.alerts.models.LatLng
import com.torsatro.pakweather.weathertoday.compose.utils.hasLocationPermissions
import com.torsatro.pakweather.weathertoday.compose.utils.isGpsOn
import com.torsatro.pakweather.weathertoday.models.LocationStatus

import timber.log.Timber

@Composable
fun RequestLocation(
    onLocation: (LatLng) -> Unit = {},
    onNoLocation: (LocationStatus) -> Unit = {}
) {
    // Composition locals can only be read in composable scope, so the context is captured before
    // the effect.
    val context = LocalContext.current
    // Runs once when this composable enters the composition, not on every recomposition. GPS is
    // checked before permission, so GPS_OFF is reported even when permission is also missing.
    LaunchedEffect(Unit) {
    if (isGpsOn(context)) {
        if (hasLocationPermissions(context))
            requestLocation(context, object : LocationListener {
                override fun onLocation(latitude: Double, longitude: Double) {
                    Timber.tag("RequestLocation -> ").d("" + latitude + " - " + longitude)
                    onLocation(LatLng(latitude, longitude))
                }

                // If no location is available, neither onLocation nor onNoLocation is called.
                override fun locationNotAvailable() {}
            })
        else
            onNoLocation(LocationStatus.PERMISSION_OFF)
    } else
        onNoLocation(LocationStatus.GPS_OFF)
    }
}

@Preview
@Composable
private fun PreviewRequestLocation() {
    // Uses the default no-op callbacks.
    RequestLocation()
}

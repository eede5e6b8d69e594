/*
 * Shows the first screen of the starting navigation graph, which asks for coarse and fine location
 * access before the rest of the app opens. A remembered multi-permission state holds the grant
 * status of both permissions. The button launches the system request, and each recomposition reads
 * the combined status to decide whether to move on to the navigation drawer screen. The navigator
 * is optional, so a preview can render the layout without navigating.
 */
package com.torsatro.pakweather.weathertoday.compose.start

import android.Manifest
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.popUpTo
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.StartingNavGraph
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenEnableLocationDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenNavDrawerDestination
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText2
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary

/**
 * The start flag makes this composable the entry destination of its graph.
 */
@OptIn(ExperimentalPermissionsApi::class)
@StartingNavGraph(start = true)
@Composable
fun ScreenEnableLocation(
    navigator: DestinationsNavigator? = null
) {
    val scope = rememberCoroutineScope()
    // The state is kept across recompositions and is updated when the system dialog returns, which
    // recomposes this screen so the grant check below sees the new status.
    val permissionState = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    )

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The align modifier overrides the Box's TopStart content alignment for this child, so the
        // column sits in the vertical and horizontal centre of the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ){
            // A null content description marks the illustration as decorative, so accessibility
            // services skip it.
            Image(painter = painterResource(id = R.drawable.ic_location_grp), modifier = Modifier.size(150.dp), contentDescription = null)
            Text(text = "Allow your Location", modifier = Modifier, color = darkText, style = typographyM3.titleLarge)
            Text(text = "We will need your location to give you accurate weather updates.", style = typographyM3.bodyMedium, textAlign = TextAlign.Center, color = darkText2)
            // A single request covers both permissions, and the user's answers reach this screen
            // only through the permission state, not through this callback.
            ButtonPrimary(modifier = Modifier.fillMaxWidth(), text = "Enable Location", onClick = {
                permissionState.launchMultiplePermissionRequest()
            })
            // Navigation is triggered from composition rather than from a result callback, so it
            // runs on any recomposition in which both permissions are held, including the first
            // frame if they were granted earlier; launchSingleTop keeps repeated calls from
            // stacking drawers, and this screen is popped so Back does not return to it. If the
            // user only grants coarse location, the condition stays false and the screen remains.
            if (permissionState.allPermissionsGranted){
                navigator?.navigate(ScreenNavDrawerDestination()) {
                    launchSingleTop = true
                    popUpTo(ScreenEnableLocationDestination) { inclusive = true }
                }
            }
        }
    }


}
@Preview
@Composable
private fun PreviewScreenEnableLocation(
) {
    // The navigator defaults to null here, so the safe call on navigate skips navigation even when
    // the preview reports the permissions as granted.
    ScreenEnableLocation()
}

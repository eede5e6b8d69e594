package com.torsatro.pakweather.weathertoday.compose.maps

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.MapUiSettings

/**
 * Host stand-in for the map renderer. Google Maps draws only where Google Play services are
 * present; where they are not (a device without them, or Robolectric, where the maps library
 * throws for the missing Play services version), this draws a plain box labelled "Map" in its
 * place. The caller's [cameraPositionState] and its own marker state stay as they are; the map
 * content (markers, polygons) needs the real renderer and is not drawn.
 */
@Composable
fun GoogleMapOrStandIn(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState,
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapLoaded: () -> Unit = {},
    content: @Composable @GoogleMapComposable () -> Unit = {},
) {
    val context = LocalContext.current
    // The check is remembered, so it runs once while this composable stays in composition, not on
    // every recomposition.
    val hasPlayServices = remember {
        // Any exception from the check counts as no Play services.
        runCatching { GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS }
            .getOrDefault(false)
    }
    if (hasPlayServices) {
        GoogleMap(modifier = modifier, cameraPositionState = cameraPositionState, uiSettings = uiSettings,
            onMapLoaded = onMapLoaded, content = content)
    } else {
        // The box takes the caller's modifier, so it keeps the map's size and position. In this
        // branch onMapLoaded is never called and content is never composed.
        Box(modifier.semantics { contentDescription = "Map" })
    }
}

/*
 * Shows a location section: a read-only field with the chosen place name, a dialog for picking a
 * place, and a small map with a marker at the chosen coordinates. The field, the dialog flag, the
 * marker position and the camera state are all held as Compose state inside LocationUI. Tapping
 * the field opens DialogLocationPicker. A pick writes the new name into the field, closes the
 * dialog, animates the camera, moves the marker, and then passes the place to the caller's
 * onLocationPicked. The map ignores all gestures, so it moves only through these camera
 * animations.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState
import com.torsatro.pakweather.weathertoday.compose.maps.GoogleMapOrStandIn as GoogleMap // Play services stand-in where they are missing
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.alerts.models.Location
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.home.components.SectionHeading
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse
import com.torsatro.pakweather.weathertoday.compose.ui.theme.separator_color
import com.torsatro.pakweather.weathertoday.utills.Extensions
import kotlinx.coroutines.launch

/**
 * Both remembered map states read defaultLocation's lat and long through a non-null assertion, so
 * this composable needs a non-null defaultLocation.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun LocationUI(
    modifier: Modifier = Modifier,
    onLocationPicked: (PlaceResponse) -> Unit = {},
    defaultLocation: Location? = Location(33.65875017, PlaceResponse("Islamabad"), 73.05349535)
) { // whole screen
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Used only by the field's Done action to hide the soft keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Plain remember rather than rememberSaveable, so an open picker dialog closes again after a
    // configuration change.
    val showDropdown = remember { mutableStateOf(false) }
    // Saveable state: reassigning it in the picker callback recomposes the field, and the picked
    // name survives recomposition and configuration changes.
    var locationName by rememberSaveable { mutableStateOf(defaultLocation?.locality?.address.toString()) }

    // Holds the marker position separately from the camera, because the camera animation finishes
    // later than this value is set.
    val marker =
        rememberSaveable { mutableStateOf(LatLng(defaultLocation!!.lat, defaultLocation.long)) }

    // Starts at zoom 8 over the default coordinates, and the camera state survives configuration
    // changes through CameraPositionState.Saver. A later pick zooms to 11, so the map opens wider
    // than it shows after a selection.
    val cameraPositionState = rememberSaveable(
        saver = CameraPositionState.Saver
    ) { CameraPositionState().apply { position = CameraPosition.fromLatLngZoom(LatLng(defaultLocation!!.lat, defaultLocation.long), 8f) } }


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart
    ) {

        // The caller's modifier is applied to this Column, not to the outer Box. The Box always
        // fills the available space.
        Column(
            modifier = modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {

            SectionHeading(text = "Location")
            // The field is disabled and its onValueChange does nothing, so typing can never change
            // the text. The only way to change locationName is the picker callback. Because a
            // disabled field does not handle taps itself, the clickable modifier receives the tap
            // and opens the dialog.
            TextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { showDropdown.value = true },
                value = locationName,
                onValueChange = { },
                enabled = false,
                textStyle = typographyM3.labelLarge.copy(
                    fontSize = Extensions.getTextDp(16)
                ),
                placeholder = {
                    Text(
                        "Select Location",
                        style = typographyM3.labelLarge
                    )
                },

                trailingIcon = {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.keyboard_arrow_down),
                        contentDescription = "dropdown",
                        modifier = Modifier.padding(16.dp)
                    )
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                colors = TextFieldDefaults.colors(
                    disabledTextColor = MaterialTheme.colorScheme.onSurface,
                    focusedContainerColor = MaterialTheme.colorScheme.surface,
                    unfocusedContainerColor = MaterialTheme.colorScheme.surface,
                    disabledContainerColor = MaterialTheme.colorScheme.surface,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
                singleLine = false,
                maxLines = 1
            )

            // The dialog stays in the composition only while the flag is true. Setting the flag to
            // false, whether on dismiss or on a pick, removes it on the next recomposition.
            if (showDropdown.value) {
                DialogLocationPicker(
                    onDismissRequest = { showDropdown.value = false },
                    onLocationPicked = { selectedPlace ->
                        locationName = selectedPlace.address.toString()
                        showDropdown.value = false
                        selectedPlace.let {
                            // The selected place must carry both lat and lng, because the non-null
                            // assertions throw on a missing coordinate before the camera or marker
                            // changes.
                            val newLatLng = LatLng(it.lat!!, it.lng!!)
                            // animate is a suspend call, so it runs in the composition-scoped
                            // coroutine. If LocationUI leaves the composition, that scope is
                            // cancelled, and any running animation stops with it.
                            scope.launch {
                                cameraPositionState.animate(
                                    CameraUpdateFactory.newLatLngZoom(
                                        newLatLng,
                                        11f
                                    )
                                )
                            }
                            // Marker state lives in rememberSaveable, so after a configuration
                            // change the marker is restored along with the camera position.
                            marker.value = newLatLng
                            // The caller is notified last, after the local name, marker and camera
                            // animation have been updated or started.
                            onLocationPicked(selectedPlace)
                        }

                    },
                    defaultLocationName = locationName
                )
            }



            // Scrolling, tilting and zooming are all turned off, and no zoom buttons are shown.
            // The view can change only when cameraPositionState is animated by a pick.
            GoogleMap(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .fillMaxWidth()
                    .height(200.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .border(1.dp, separator_color, RoundedCornerShape(12.dp)),
                cameraPositionState = cameraPositionState,
                uiSettings = MapUiSettings(
                    scrollGesturesEnabled = false,
                    tiltGesturesEnabled = false,
                    zoomControlsEnabled = false,
                    zoomGesturesEnabled = false
                ),
                onMapLoaded = {

                }
            ) {

                // A new MarkerState is built from marker.value on every recomposition. Reading
                // that state here is what makes the marker redraw at the new coordinates after a
                // pick.
                Marker(state = MarkerState(position = marker.value))
            }


        }
    }
}


/**
 * Renders the screen in the IDE preview with a light background.
 */
@Preview(name = "Tabs - Background Light", showBackground = true)
@Composable
private fun PreviewLocationUI() {

    // Passes the same coordinates and place name as the parameter's default value.
    LocationUI(defaultLocation = Location(33.65875017, PlaceResponse("Islamabad"), 73.05349535))
}

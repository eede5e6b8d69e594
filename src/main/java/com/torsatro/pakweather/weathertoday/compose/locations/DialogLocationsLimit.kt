package com.torsatro.pakweather.weathertoday.compose.locations

import androidx.compose.runtime.Composable
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.home.DialogOne
import com.torsatro.pakweather.weathertoday.compose.home.DialogOneData

/**
 * Shown instead of a search when the favourite-locations list is full; "Ok", back and outside
 * taps all call [onDismiss].
 */
@Composable
fun DialogLocationsLimit(onDismiss: () -> Unit = {}) {
    // The button, back and outside taps all call the same onDismiss, so the caller cannot tell
    // which one closed the dialog.
    DialogOne(
        data = DialogOneData(
            R.drawable.ic_location_pin_figma_100,
            title = "Locations limit reached",
            body = "You have reached the maximum number of favourite locations. Delete a location to add a new one.",
            btnText = "Ok",
        ),
        onClick = onDismiss,
        onDismissRequest = onDismiss,
    )
}

/*
 * Shows a location alert through DialogGeneral. The title comes from the DialogAlertType value,
 * and both button clicks go to the caller's callbacks.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.widgets.DialogGeneral

public enum class DialogAlertType {
    MISSING_LOCATION_PERMISSION,
    GPS_OFF
}

@Composable
public fun DialogAlertLocation(
    type: DialogAlertType,
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {}
) {
    // Only GPS_OFF gets "GPS OFF"; any other value, such as MISSING_LOCATION_PERMISSION, gets "NO
    // PERMISSIONS".
    val title = if (type == DialogAlertType.GPS_OFF) "GPS OFF" else "NO PERMISSIONS"
    // Each click wrapper is remembered with its callback as the key, so DialogGeneral keeps the
    // same lambda until the caller passes a new callback. The negative button is always shown.
    DialogGeneral(
        onBtnClick = remember(onPositiveClick) { { onPositiveClick() } },
        title = title,
        body = "lorem ipsum laksf lsdf ldskjf lsdjflajdl jset.",
        buttonText = "Do something",
        icon = R.drawable.ic_figma_location_off,
        showNegativeButton = true,
        negButtonText = "Cancel",
        onNegBtnClick = remember(onNegativeClick) { { onNegativeClick() } }
    )
}

@Composable
public fun DialogAlertLocationPreview() {
}

package com.torsatro.pakweather.weathertoday.compose.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens this app's details page in the system settings, where permissions the user has refused
 * for good can still be granted by hand.
 */
fun Context.openDeviceSettings() {
    // FLAG_ACTIVITY_NEW_TASK is needed when this Context is not an Activity, such as the
    // application context.
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/*
 * Shows one label line with the app's version name from getVersionName.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.home.getVersionName

/** The installed app version, as shown at the bottom of Settings. */
@Composable
fun AppVersion() {
    // orEmpty turns a null version name into nothing after the word, so the label never shows the
    // text null.
    Text(
        text = "Version ${getVersionName().orEmpty()}",
        color = MaterialTheme.colorScheme.onBackground,
        style = typographyM3.labelMedium
    )
}

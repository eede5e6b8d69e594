/*
 * Holds one shared composable lambda, run in a row scope, that shows the logout label.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3

internal object ComposableSingletonsScreenSettingsKt {
    /**
     * Color comes from the Material 3 onBackground scheme color, so it follows the active theme.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.logout), color = MaterialTheme.colorScheme.onBackground, style = typographyM3.labelMedium)
    }
}

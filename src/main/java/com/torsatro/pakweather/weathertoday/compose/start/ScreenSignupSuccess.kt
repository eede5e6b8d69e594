/*
 * Shows the signup-completion sheet centered on a full-screen themed background and logs a
 * success-popup analytics event once when the screen enters composition. Tapping continue moves
 * the user to the navigation drawer screen. The navigator is nullable so the screen can render
 * without navigation.
 */
package com.torsatro.pakweather.weathertoday.compose.start

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenNavDrawerDestination
import com.torsatro.pakweather.weathertoday.compose.home.sheets.SheetFinishSignup

/**
 * When navigator is null, the safe call on continue does nothing, so the screen still renders but
 * cannot navigate.
 */
@Destination
@Composable
fun ScreenSignupSuccess(navigator: DestinationsNavigator? = null) {
    // Keying on Unit runs the logging once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        AnalyticsType.SUCCESS_POPUP.log()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart
    ) {
        SheetFinishSignup(
            modifier = Modifier.align(Alignment.Center),
            onContinueClick = {
                // Clear the whole back stack so the user cannot return to the signup flow
                navigator?.navigate(ScreenNavDrawerDestination(), true) {
                    popUpTo(0)
                }
            },
            showCloseButton = false,
            message = R.string.continue2
        )
    }
}

/**
 * Renders with the default null navigator, so tapping continue in the preview does nothing.
 */
@Preview
@Composable
private fun PreviewScreenSignupSuccess() {
    ScreenSignupSuccess()
}

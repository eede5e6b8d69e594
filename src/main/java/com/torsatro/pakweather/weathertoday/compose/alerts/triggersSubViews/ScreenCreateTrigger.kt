/*
 * Lays out the screen for a rain-chance trigger as one full-size column, with a fixed toolbar on
 * top and a scrollable body below. The body shows a description string, a thin divider and the
 * location picker. The only navigation is the toolbar's back action, which pops the back stack
 * through the optional navigator.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui.LocationUI
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.widgets.Toolbar
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun ScreenCreateTrigger(
    modifier: Modifier = Modifier,
    navController: DestinationsNavigator? = null,
) {
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        Toolbar(
            onIconClick = remember(navController) { { navController?.popBackStack() } },
            title = "Rise in rain chance"
        )

        // Only this inner column scrolls, so the toolbar stays in view while the content moves.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(R.string.trigger_desc_chance_rain),
                color = MaterialTheme.colorScheme.onSurface,
                style = typographyM3.labelMedium.copy(
                    fontSize = Extensions.getTextDp(12)
                )
            )

            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 0.7.dp,
                color = MaterialTheme.colorScheme.onSurface
            )

            // LocationUI takes no arguments here, so this screen passes it no state.
            LocationUI()

        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewScreenCreateTrigger() {
    // Uses the default null navigator, so the preview's back icon does nothing.
    ScreenCreateTrigger()
}

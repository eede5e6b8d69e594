/*
 * Shows the empty state of the alerts screen: an explanatory line, a short vertical connector line
 * and a bordered card saying no notification exists yet. The three are stacked from the top and
 * centred horizontally. The caller's modifier applies only to the outer column, and the inner
 * pieces use fixed sizes and theme colours.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.indicator_color
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun NoAlertsView(modifier: Modifier = Modifier){
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement =
    Arrangement.Top
    ) {
        Text(text = "Once you have created your notification, our app will notify you when it meets your criteria, as shown below.",
            color = MaterialTheme.colorScheme.outlineVariant, textAlign = TextAlign.Center,
            style = typographyM3.bodyMedium.copy(fontSize = Extensions.getTextDp(16), fontWeight =
            FontWeight.Medium)
        )
        // The fixed 1dp width and 100dp height make the divider a vertical line. The top padding
        // comes after the height, so it is taken from inside the 100dp. That leaves a visible line
        // about 84dp tall with a 16dp gap below the text.
        Divider(
            modifier = Modifier.height(100.dp).width(1.dp).padding(top = 16.dp),
            color = indicator_color
        )
        // The border comes before the clip in the chain, so the 12dp clip rounds the surface's
        // background and content but does not cut into the 16dp-rounded border drawn outside it.
        Surface(
            modifier =Modifier
                .border(
                    BorderStroke(1.dp, indicator_color),
                    shape = RoundedCornerShape(16.dp)
                )
                .clip(RoundedCornerShape(12.dp)),
            color = MaterialTheme.colorScheme.background
        ) {

            Text(text = "No Notification has been created yet", style = typographyM3.bodyLarge.copy(fontSize = Extensions.getTextDp(18)), modifier = Modifier.padding(24.dp))
        }

    }
}

/**
 * Renders the view with its default modifier, so the column only takes the size its content needs.
 */
@Preview
@Composable
private fun PreviewNoAlertsView()
{
    NoAlertsView()
}

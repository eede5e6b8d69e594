/*
 * Draws one location's weather card from a prepared CardWeatherNewData. Apart from the two
 * callbacks, nothing leaves the card; all text, flags and the animation URL come from that data
 * object. From top to bottom it shows the place column with the pin icon beside it, the distance,
 * the animated icon next to the temperature, the condition, and an optional row with the high/low
 * and feels-like values. Text colors come from MaterialTheme; only the pin keeps its drawable's
 * own colors.
 */
package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.utills.Extensions.textDp

/**
 * The weather card of one location on the home pager: place, distance, animated condition icon,
 * temperature, high/low and feels-like. Tapping the place calls [refresh] (the caller checks the
 * location situation); the pin calls [clickWeatherPoint] to explain which weather point is used.
 */
@Composable
fun CardWeatherNew(
    modifier: Modifier = Modifier,
    data: CardData.CardWeatherNewData,
    clickWeatherPoint: () -> Unit,
    refresh: () -> Unit
) {
    // The composition is loaded from the URL in the background and stays null until it arrives, so
    // the 90 dp animation area remains empty at first.
    val composition by rememberLottieComposition(LottieCompositionSpec.Url(data.lottieUrl))
    // One muted color is shared by all the smaller lines: place detail, distance, high/low and
    // feels-like.
    val secondary = MaterialTheme.colorScheme.onSurfaceVariant

    Card(
        modifier = modifier
            .defaultShadow()
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Column(modifier = Modifier.padding(20.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives this column all the width left after the 24 dp pin, so a long
                // place name wraps instead of pushing the pin off the card.
                Column(modifier = Modifier.weight(1f)) {
                    // The call returns a composable function that is invoked right away with a
                    // plain Modifier; refresh is passed in so the place text can trigger it.
                    CardWeatherNewContent(data, refresh)(Modifier)
                    Text(text = data.locationPartB, color = secondary, style = typographyM3.bodySmall)
                }
                // Without location access the pin shows as off, and tapping it checks why.
                Icon(
                    painter = painterResource(
                        if (data.hasLocationAccess) R.drawable.ic_location_point_figma
                        else R.drawable.ic_figma_location_off
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = if (data.hasLocationAccess) clickWeatherPoint else refresh),
                    tint = Color.Unspecified
                )
            }
            // This line sits outside the place row, so it can use the card's full width.
            Text(text = data.distance, color = secondary, style = typographyM3.labelSmall)

            Row(verticalAlignment = Alignment.CenterVertically) {
                // IterateForever keeps the condition animation looping for as long as the card is
                // shown.
                LottieAnimation(
                    composition = composition,
                    iterations = LottieConstants.IterateForever,
                    modifier = Modifier.size(90.dp)
                )
                // The temperature and unit are joined with a degree sign, e.g. 23 and "C" give
                // "23°C". Only the font size comes from the user's font settings; the rest of the
                // style is displayLarge.
                Text(
                    text = "${data.temperature}°${data.tempUnit}",
                    color = MaterialTheme.colorScheme.onBackground,
                    style = typographyM3.displayLarge.copy(fontSize = data.fontSettings.fontSize.textDp)
                )
            }
            Text(
                text = data.weatherCondition,
                color = MaterialTheme.colorScheme.onBackground,
                style = typographyM3.titleMedium
            )
            // spacedBy adds the 16 dp gap only between items that are actually shown, so with a
            // single item there is no gap, and with both flags off the row is empty.
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                if (data.showHighLow) {
                    // Two spaces separate the high value from the low label, e.g. "High 30  Low
                    // 21".
                    Text(
                        text = "${stringResource(R.string.high)} ${data.high}  ${stringResource(R.string.low)} ${data.low}",
                        color = secondary,
                        style = typographyM3.labelMedium
                    )
                }
                // Controlled separately from showHighLow, so either item can appear alone.
                if (data.showFeelsLike) {
                    Text(
                        text = "${stringResource(R.string.feels_like)} ${data.feelsLike}",
                        color = secondary,
                        style = typographyM3.labelMedium
                    )
                }
            }
        }
    }
}

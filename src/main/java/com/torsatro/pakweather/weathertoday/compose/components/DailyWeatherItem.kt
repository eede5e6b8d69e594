/*
 * Compose pieces for forecast rows: a scrolling strip of day cells, a single day cell, a
 * premium-locked placeholder cell, and a weekly cell with high and low temperatures. Each cell
 * stacks its content in a centered column. Temperatures are shown by appending the degree string
 * resource to the text passed in. Weather icons come from LottieIcon, driven by iconId and
 * dayNight.
 */
package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.lightText
import com.torsatro.pakweather.weathertoday.compose.ui.theme.msGrey
import com.torsatro.pakweather.weathertoday.dialogs.LottieIcon
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun DailyWeatherItemList() {
    // Modifier order matters here. The 8dp clip applies to the full bounds. The padding then
    // insets everything by 16dp on each side, and the later 12dp clip and grey background apply
    // only to that inset area.
    LazyRow(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .padding(start = 16.dp, end = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(msGrey)
    ) {
        // The strip always holds exactly twelve cells, and each one is built with
        // DailyWeatherItem's default arguments, so no forecast data reaches it from here.
        items(12) {
            DailyWeatherItem()
        }
    }
}


/**
 * A single day cell showing the day label, an animated icon and the temperature, each sized for a
 * horizontal strip.
 */
@Composable
fun DailyWeatherItem(
    dayOfWeek: String = "Tue",
    icon: String = "",
    temperature: String = "26.00",
    iconId: Int = -1,
    dayNight: String = "",
    modifier: Modifier = Modifier,
) {
    // The degree symbol is resolved once per composition and appended to the temperature. With the
    // defaults, "26.00" is shown followed by that string.
    val degreeSymbol = stringResource(id = R.string.symbol_degree)
    // The width is fixed before the padding, so the content gets 80 − 2×16 = 48dp of horizontal
    // room. The caller's modifier is applied first.
    Column(
        modifier = modifier
            .width(80.dp)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = dayOfWeek,
            color = MaterialTheme.colorScheme.onSurface,
            style = typographyM3.bodyMedium.copy(
                fontSize = Extensions.getTextDp(14),
                fontWeight = FontWeight.Medium
            )
        )
        // The vertical padding of 14dp on top and bottom, added to the 50dp size, gives the icon
        // area 78dp of height.
        LottieIcon(
            modifier = Modifier
                .padding(top = 14.dp, bottom = 14.dp)
                .size(50.dp),
            iconId = iconId,
            dayNight = dayNight
        )

        Text(
            text = temperature + degreeSymbol,
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.SemiBold,
            style = typographyM3.labelLarge.copy(
                fontSize = Extensions.getTextDp(14),
            )
        )
    }
}

/**
 * Uses the same 80dp padded column as DailyWeatherItem. It swaps the icon for a tappable premium
 * badge and the temperature for a bullet.
 */
@Composable
fun LockedItem(date: String = "Mon", onClick: () -> Unit = {}) {
    val degreeSymbol = stringResource(id = R.string.symbol_degree)
    Column(
        modifier = Modifier
            .width(80.dp)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = date,
            color = MaterialTheme.colorScheme.onSurface,
            style = typographyM3.bodyMedium.copy(
                fontSize = Extensions.getTextDp(14),
                fontWeight = FontWeight.Medium
            )
        )
        // The passed onClick runs on each tap of the badge.
        IconButton(onClick = { onClick() }) {
            // Color.Unspecified leaves the drawable's own colors untinted.
            Icon(
                painterResource(id = R.drawable.known_premium),
                contentDescription = "Premium",
                modifier = Modifier.size(56.dp),
                tint = Color.Unspecified
            )
        }

        // The bullet takes the temperature's place, keeping the cell the same shape as a normal
        // day cell.
        Text(
            "•",
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.W500,
            style = typographyM3.labelLarge.copy(
                fontSize = Extensions.getTextDp(14),
            )
        )
    }
}

/**
 * Has no fixed width, so its size comes from the caller's modifier plus the 16dp padding appended
 * to it.
 */
@Composable
fun WeeklyWeatherItem(
    modifier: Modifier = Modifier,
    dayOfWeek: String = "Tue",
    icon: String = "",
    iconId: Int = -1,
    dayNight: String = "",
    highTemperature: String = "26.00",
    lowTemperature: String = "20.00",
) {
    val degreeSymbol = stringResource(id = R.string.symbol_degree)
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = dayOfWeek,
            color = lightText,
            style = typographyM3.bodyMedium.copy(
                fontSize = Extensions.getTextDp(14),
                fontWeight = FontWeight.Medium
            )
        )
        LottieIcon(
            modifier = Modifier
                .padding(top = 14.dp, bottom = 14.dp)
                .height(50.dp)
                .width(50.dp),
            iconId = iconId,
            dayNight = dayNight
        )

        // Lays out the high temperature, a divider and the low temperature side by side,
        // vertically centered.
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        )
        {
            Text(
                text = highTemperature + degreeSymbol,
                modifier = Modifier.padding(end = 2.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.SemiBold,
                style = typographyM3.labelLarge.copy(
                    fontSize = Extensions.getTextDp(14),
                )
            )
            // Because the padding comes before the size, the divider takes 8 + 1 + 8 = 17dp
            // horizontally. Only the 1dp by 16dp bar is painted grey.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .width(1.dp)
                    .height(16.dp)
                    .background(Color.Gray)
            )
            // The low value is drawn in outlineVariant, while the high value uses onBackground.
            Text(
                text = lowTemperature + degreeSymbol,
                color = MaterialTheme.colorScheme.outlineVariant,
                modifier = Modifier.padding(start = 2.dp),
                fontWeight = FontWeight.SemiBold,
                style = typographyM3.labelLarge.copy(
                    fontSize = Extensions.getTextDp(14),
                )
            )
        }
    }
}

/*
 * Shows a compact bar with the place name, a weather animation and the temperature, expanded into
 * view only once a scroll offset passes a fixed threshold. Everything shown comes from one
 * CardWeatherNewData, and the offset comes through a lambda, so the caller decides what it
 * measures. The location text sits in a weighted column that takes the leftover width, while the
 * icon and temperature keep fixed sizes at the end of the row. The unit letter is read from the
 * shared Constants.settings each time this composes.
 */
package com.torsatro.pakweather.weathertoday.compose.home.components

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.components.CardData
import com.torsatro.pakweather.weathertoday.compose.components.customShadow
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.dialogs.LottieIcon
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * scrollState is a lambda rather than an Int, so the offset is read inside this composable. With
 * the default that returns 0, the bar stays hidden.
 */
@Composable
fun WeatherInfoOverlay(
    modifier: Modifier = Modifier,
    data: CardData.CardWeatherNewData,
    scrollState: () -> Int = { 0 }
) {
    // Visibility flips when the offset crosses 670. At 670 the bar is hidden, at 671 it expands
    // downward, and scrolling back to 670 or less shrinks it away.
    AnimatedVisibility(
        visible = scrollState() > 670,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        // Only the bottom corners are rounded, so the card looks attached to the top edge. The
        // negative spread and 30.dp downward offset draw a soft shadow below it in place of card
        // elevation, which is set to zero.
        Card(
            modifier = modifier
                .padding(bottom = 26.dp)
                .customShadow(
                    color = Color(0x30000000),
                    spread = (-4).dp,
                    shadowOffsetX = 0.dp,
                    shadowRadius = 13.dp,
                    shadowOffsetY = 30.dp,
                ),
            shape = RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp),
            backgroundColor = MaterialTheme.colorScheme.background,
            elevation = 0.dp
        ) {
            // The Row clips with a 22.dp radius, slightly larger than the card's 20.dp, so its
            // contents stay inside the card's rounded bottom.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(bottomEnd = 22.dp, bottomStart = 22.dp))
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Aligned to the top of the row with a 4.dp nudge, so the pin sits beside the
                // first location line rather than at the vertical center.
                Image(
                    painter = painterResource(R.drawable.ic_location_pin_figma_100),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 24.dp, top = 4.dp)
                        .align(Alignment.Top)
                        .size(20.dp)
                )

                // Add some spacing between the image and text
                Spacer(modifier = Modifier.width(12.dp))
                // Column for the two location lines
                Column(
                    modifier =
                        Modifier
                            .height(IntrinsicSize.Min)
                            .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Inside the IntrinsicSize.Min column, weight(1f) gives this line the height
                    // the second line leaves free. basicMarquee animates the text sideways when it
                    // is wider than its slot.
                    Text(
                        text = data.locationPartA,
                        modifier = Modifier
                            .padding(vertical = 0.dp)
                            .weight(1f)
                            .basicMarquee(),
                        color = MaterialTheme.colorScheme.onBackground,
                        maxLines = 2,
                        style = typographyM3.titleMedium.copy(
                            fontSize = Extensions.getTextDp(16)
                        )
                    )

                    Text(
                        text = data.locationPartB,
                        style = typographyM3.labelSmall.copy(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = Extensions.getTextDp(12),
                            fontWeight = FontWeight.W500
                        )
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // A null iconId is turned into -1, so LottieIcon always receives an Int.
                LottieIcon(
                    modifier = Modifier.size(45.dp),
                    iconId = data.iconId ?: -1,
                    dayNight = data.dayNight
                )

                // Only the letter is chosen here. data.temperature is appended as given, with no
                // conversion.
                val unit = if (Constants.settings.isUnitCelcius) {
                    "C"
                } else {
                    "F"
                }
                // The number and degree sign are semibold, and the unit follows in a smaller size.
                // For example, temperature "31" with the Celsius setting renders as 31° followed
                // by a small C.
                Text(
                    modifier = Modifier.padding(start = 6.dp, end = 24.dp),
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                            append(data.temperature + "°")
                        }
                        // BaselineShift(0.2f) raises the unit letter above the number's baseline,
                        // so it reads like a superscript.
                        withStyle(
                            SpanStyle(
                                fontSize = Extensions.getTextDp(12),
                                baselineShift = BaselineShift(0.2f)
                            )
                        ) {
                            append(unit)
                        }
                    },
                    color = MaterialTheme.colorScheme.onBackground,
                    style = typographyM3.titleMedium.copy(fontSize = Extensions.getTextDp(16))
                )
            }
        }
    }
}


@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun PreviewWeatherInfoOverlay() {
    // scrollState keeps its default of 0 here, so both the night and day previews render the bar
    // hidden.
    WeatherInfoOverlay(
        data = CardData.CardWeatherNewData.empty()
    )
}

/*
 * Renders a shareable weather card for one location, wrapped in a ScreenshotBox that is driven by
 * the caller's ScreenshotState. CardShare reads everything it shows from a single WeatherDetails
 * value: address and city from miniLocation, and current, high, low and feels-like temperatures
 * from miniStats. The isGradient flag drives two derived values, the text color and the background
 * modifier, and every text and divider uses that one shared color. TemperatureInfo is the small
 * value-over-label block that the bottom row repeats three times.
 */
package com.torsatro.pakweather.weathertoday.compose.share

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.selletra.screenshot.ScreenshotBox
import com.selletra.screenshot.ScreenshotState
import com.selletra.screenshot.rememberScreenshotState
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.utils.ResponsiveText
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.dialogs.LottieUrls
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails
import com.torsatro.pakweather.weathertoday.utills.DateUtils
import com.torsatro.pakweather.weathertoday.utills.Extensions.textDp
import com.torsatro.pakweather.weathertoday.utills.NumericUtils.toSingleDecimal
import com.torsatro.pakweather.weathertoday.utills.WeatherUtils.toSetUnit
import java.util.Calendar
import kotlin.math.roundToInt

@Composable
fun CardShare(
    modifier: Modifier = Modifier,
    isGradient: Boolean = false,
    screenshotState: ScreenshotState,
    location: WeatherDetails = WeatherDetails()
) {

    // Kept in its own value so the city text can use it; the address text reads the same path
    // again through location.
    val locality = location.miniLocation.locality
    // Dark text on white would disappear on the dark gradient, so the flag switches the text color
    // along with the background.
    val textColor = if (isGradient) Color.White else Color(0xff7B7E97)

    // Padding comes after background in each chain, so the fill covers the padded area. This
    // modifier goes on the inner Column, while the caller's modifier goes on the Card.
    val backgroundModifier = if (isGradient) {
        Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    listOf(Color(0xff183788), Color(0xff6EA7EB))
                )
            )
            .padding(horizontal = 32.dp, vertical = 16.dp)
    } else {
        Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 32.dp, vertical = 16.dp)
    }

    // The Spacer and the ScreenshotBox sit side by side in this Row, so the Spacer only pushes the
    // card 16dp from the start edge.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Spacer(modifier = Modifier.size(16.dp))

        // Only the Card inside this box is handed to screenshotState; the surrounding Row and
        // Spacer stay outside it.
        ScreenshotBox(
            screenshotState = screenshotState,
        ) {
            Card(
                modifier = modifier,
                shape = RectangleShape
            ) {
                Column(
                    modifier = backgroundModifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Branding header: the logo at 30dp, then the app name 8dp to its right,
                    // vertically centered against each other.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_torsatro_logo),
                            contentDescription = null,
                            modifier = Modifier.size(30.dp)
                        )
                        Text(
                            text = stringResource(R.string.torsatro),
                            color = textColor,
                            style = typographyM3.labelSmall.copy(
                                fontSize = 11.textDp
                            )
                        )
                    }
                    
                    // The weighted left column takes all the width the right column does not need,
                    // so long addresses wrap inside it.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The address may take up to three lines before ResponsiveText has to
                            // fit it.
                            ResponsiveText(
                                text = location.miniLocation.locality?.address.toString(),
                                color = textColor,
                                style = typographyM3.titleMedium,
                                maxLines = 3
                            )
                            Text(
                                text = locality?.city.toString(),
                                style = typographyM3.labelSmall.copy(
                                    color = textColor,
                                    fontSize = 12.textDp,
                                    fontWeight = FontWeight.W400
                                ),
                            )
                            // The number comes from temp with one decimal, but the unit suffix is
                            // picked from the global Constants.settings flag at render time. The
                            // value itself is not converted here.
                            ResponsiveText(
                                text = "${location.miniStats.temp?.toSingleDecimal()}°" +
                                        if (Constants.settings.isUnitCelcius) stringResource(R.string.celcius_unit) else stringResource(
                                            R.string.farenheit_unit
                                        ),
                                color = textColor,
                                style = typographyM3.displayLarge.copy(
                                    fontSize = 40.sp,
                                    fontWeight = FontWeight.SemiBold
                                ),
                            )
                        }

                        // No weight here, so this column is only as wide as its content needs.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            // The animation is fetched from the URL that LottieUrls.getLink picks
                            // for these stats. rememberLottieComposition keys on the spec, so a
                            // different link triggers a new load.
                            val composition by rememberLottieComposition(
                                LottieCompositionSpec.Url(LottieUrls.getLink(location.miniStats))
                            )
                            // Set to loop forever and not to restart when play resumes.
                            val progress by animateLottieCompositionAsState(
                                composition,
                                isPlaying = true,
                                restartOnPlay = false,
                                iterations = LottieConstants.IterateForever,
                            )
                        }

                    }

                    // IntrinsicSize.Min gives the Row a bounded height equal to its tallest child.
                    // That is why the vertical Divider below can use fillMaxHeight without taking
                    // the whole screen.
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Min),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // toInt truncates toward zero, so a maxTemp of 31.8 shows as 31°.
                        TemperatureInfo(
                            temperature = location.miniStats.maxTemp?.toInt().toString(),
                            info = stringResource(R.string.high),
                            textColor = textColor
                        )

                        TemperatureInfo(
                            temperature = location.miniStats.minTemp?.toInt().toString(),
                            info = stringResource(R.string.low),
                            textColor = textColor
                        )

                        // A thin vertical rule, as tall as the Row because of the intrinsic
                        // height, with 4dp trimmed at each end. It separates high and low from
                        // feels-like.
                        Divider(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(1.dp)
                                .padding(vertical = 4.dp),
                            color = textColor
                        )

                        // feelsLike goes through toSetUnit before rounding. roundToInt rounds to
                        // the nearest whole number, so 24.6 becomes 25, unlike the truncation used
                        // for high and low.
                        TemperatureInfo(
                            temperature = location.miniStats.feelsLike?.toSetUnit()?.roundToInt()
                                .toString(),
                            info = stringResource(R.string.feels_like),
                            textColor = textColor
                        )
                        // A horizontal line whose weight makes it fill the gap between feels-like
                        // and the date. It is aligned to the bottom and lifted 6dp so it sits near
                        // the date text.
                        Divider(
                            modifier = Modifier
                                .padding(bottom = 6.dp)
                                .height(1.dp)
                                .weight(1f)
                                .align(Alignment.Bottom),
                            color = textColor
                        )
                        // The date is today's date at composition time, in the device's default
                        // Calendar, not a date taken from location. orEmpty turns a null formatter
                        // result into an empty string.
                        ResponsiveText(
                            text = with(DateUtils) { Calendar.getInstance().time.formatString("MMM dd, yyyy") }.orEmpty(),
                            color = textColor,
                            style = typographyM3.labelLarge.copy(fontSize = 14.textDp),
                            maxLines = 1,
                            modifier = Modifier.align(Alignment.Bottom)
                        )
                    }

                }
            }

        }
    }

}

/**
 * Preview with the default empty WeatherDetails and a fresh screenshot state, showing the white
 * theme.
 */
@Preview(
    showBackground = true,
    showSystemUi = true,
)
@Composable
private fun PreviewCardShare() {
    CardShare(screenshotState = rememberScreenshotState())
}

/**
 * Shows a value with a degree sign above a small label, both centered in a column. Callers pass
 * temperature already as text, so rounding and unit choice happen before this call.
 */
@Composable
fun TemperatureInfo(
    modifier: Modifier = Modifier,
    temperature: String = "36",
    info: String = "High",
    textColor: Color
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "$temperature°",
            color = textColor,
            style = typographyM3.titleMedium.copy(fontSize = 16.textDp)
        )
        Text(
            text = info,
            color = textColor,
            style = typographyM3.labelMedium.copy(fontSize = 12.textDp)
        )
    }
}

/*
 * Takes a quick notification and splits its fields into one temperature field and a list for
 * everything else. It then builds a dialog card from them: location header, title, converted
 * temperature, a two-column grid of the other fields, and a footer, with a close icon laid over
 * the card. The dialog keeps no state of its own. The split is recomputed on each recomposition,
 * and closing goes only through the caller's onDismissRequest.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.popups

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.alerts.models.FieldRequest
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.components.MarqueeText
import com.torsatro.pakweather.weathertoday.compose.home.BaseDialog
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.utills.Extensions.getTextDp
import com.torsatro.pakweather.weathertoday.utills.NumericUtils.toSingleDecimal
import com.torsatro.pakweather.weathertoday.utills.WeatherUtils.toSetUnit

/**
 * Shows one quick notification: location, title, temperature, the remaining fields in a grid, and
 * a footer. Every part reads from a nullable notification, so the dialog still composes when none
 * is given.
 */
@Composable
fun DialogNotifyReport(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    quickNotification: QuickNotification? = null
) {
    // Nothing here is remembered, so the list and the temperature field are rebuilt from the
    // notification every time the dialog recomposes.
    val mNotification = quickNotification
    val mField = mNotification?.fields
    val mList = ArrayList<FieldRequest>()
    // If more than one field has param "temp", the last one seen is the one shown.
    var tempField: FieldRequest? = null
    // The temperature field is shown separately; every other field goes into the grid
    mField?.forEach {
        // The match is exact and case-sensitive: a field whose param is "Temp" or "temperature"
        // lands in the grid as an ordinary field.
        if (it.param != "temp") mList.add(it)
        else tempField = it

    }

    // Back press and outside taps cannot close this dialog, so the cancel icon is the only way the
    // user can dismiss it.
    BaseDialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        // The Box lets the close icon overlay the card instead of taking its own row.
        Box(contentAlignment = Alignment.TopStart) {
            // The background is drawn before the 24dp padding, so the surface colour fills the
            // whole rounded card and the content sits inset within it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = androidx.compose.material3.MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(24.dp)
                    .clip(RoundedCornerShape(12.dp))
            ) {
                // This header row puts the location pin beside the address and city lines.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // align(Top) overrides the row's vertical centring for this icon alone, so the
                    // pin lines up with the first line of the address rather than the middle of
                    // the two lines.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_location_pin_figma_100),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp, top = 4.dp)
                            .size(16.dp)
                            .align(Alignment.Top),
                        tint = androidx.compose.material3.MaterialTheme.colorScheme.onPrimaryContainer,
                    )

                    Column {
                        // The end padding keeps the scrolling address clear of the top-right
                        // corner, where the close icon is drawn over the card.
                        MarqueeText(
                            text = mNotification?.location?.locality?.address.toString(),
                            color = androidx.compose.material3.MaterialTheme.colorScheme.onBackground,
                            modifier = Modifier.padding(end = 24.dp),
                            style = typographyM3.titleSmall.copy(
                                fontWeight = FontWeight.SemiBold
                            )
                        )

                        // City is shown in smaller, lighter text under the address.
                        Text(
                            text = mNotification?.location?.locality?.city.toString(),
                            style = typographyM3.labelMedium.copy(
                                color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
                                fontSize = 12.getTextDp(),
                                fontWeight = FontWeight.W500
                            )
                        )
                    }
                }
                // This divider separates the location header from the title and temperature block.
                Divider(modifier = Modifier.padding(top = 16.dp))
                
                // The title is centred in the column on its own line below the header divider.
                Text(
                    text = mNotification?.title.toString(),
                    color = androidx.compose.material3.MaterialTheme.colorScheme.onBackground,
                    style = typographyM3.titleMedium.copy(
                        fontSize = 16.getTextDp(),
                        fontWeight = FontWeight.SemiBold
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 16.dp)
                )
                val tempFieldT = tempField?.value?.toDouble()?.toSetUnit()?.toSingleDecimal()
                // Only the unit letter follows the setting. The number itself is converted by
                // toSetUnit.
                val unitC = if (Constants.settings.isUnitCelcius) "C" else "F"
                // For example, a result of 31.5 with the Celsius setting reads 31.5ºC. A null
                // result shows an empty line that still keeps its 8dp vertical padding.
                Text(
                    text = tempFieldT?.let { "$it" + "º" + unitC }.orEmpty(),
                    color = androidx.compose.material3.MaterialTheme.colorScheme.onBackground,
                    style = typographyM3.headlineMedium.copy(
                        fontSize = 28.getTextDp(),
                        fontWeight = FontWeight.SemiBold
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 8.dp)
                )
                // This divider is always drawn, even when the grid below is left out.
                Divider(modifier = Modifier.padding(top = 16.dp))

                // The grid and its divider are left out entirely when the notification has only a
                // temperature field or no fields.
                if (mList.isNotEmpty()) {
                    // Two fixed columns inside a fixed height of 100dp. With the 16dp row spacing,
                    // more than a couple of rows must scroll inside the grid rather than grow the
                    // dialog.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp)
                            .height(100.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Each field becomes its own grid item in the notification's order,
                        // filling the two columns left to right.
                        mList.forEach {
                            item {
                                // The subtitle joins the raw value and its unit with one space,
                                // for example "12" and "km/h" give "12 km/h". Unlike temperature,
                                // these values are not converted.
                                TitleSubTitleItem(title = it.title.toString(), subTitle = it.value + " " + it.unit)
                            }
                        }
                    }
                    // This divider closes off the grid, so it is skipped together with the grid
                    // when the list is empty.
                    Divider()
                }

                // A missing footer becomes an empty string, so no text shows.
                Text(
                    text = mNotification?.footer.orEmpty(),
                    color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 20.dp),
                    style = typographyM3.labelSmall.copy(
                        letterSpacing = 0.2.sp,
                    )
                )
            }
            // Drawn after the Column inside the Box, so it sits on top of the card at the
            // top-right corner and receives the tap.
            Icon(
                painter = painterResource(id = R.drawable.ic_figma_cancel),
                contentDescription = null,
                modifier = Modifier
                    .padding(12.dp)
                    .size(24.dp)
                    .align(Alignment.TopEnd)
                    .clickable(onClick = onDismissRequest),
                tint = androidx.compose.material3.MaterialTheme.colorScheme.onPrimaryContainer
            )
        }

    }
}

/**
 * Built with no notification, so it covers the all-null path.
 */
@Composable
private fun PreviewDialogNotifyRepor() {
    // Every text here comes from the nullable chain with no notification behind it.
    DialogNotifyReport()
}
